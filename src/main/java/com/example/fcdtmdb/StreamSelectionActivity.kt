/*
 * Shows one movie or TV episode with its artwork and details and lists the streams found for it,
 * opening the player when a stream with a URL is tapped. onCreate reads the media type and IDs
 * from an intent built by the companion factories and reads two API keys from shared preferences.
 * It then asks StreamSelectionViewModel to fetch details and streams. The list and the LiveData
 * observers are set up before any fetch starts. The observers fill the shared header views from
 * movie or episode details and swap the progress bar for the list, a "no streams" message or an
 * error text.
 */
package com.example.fcdtmdb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import coil.load
import com.example.fcdtmdb.databinding.ActivityStreamSelectionBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class StreamSelectionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStreamSelectionBinding
    /**
     * Scoped to this activity through viewModels(), so it is created lazily on first access, which
     * first happens in observeViewModel.
     */
    private val viewModel: StreamSelectionViewModel by viewModels()
    /**
     * Created in setupRecyclerView with an empty list; the streams observer later passes data
     * through updateData, so setupRecyclerView must run before any stream result is observed.
     */
    private lateinit var streamAdapter: StreamAdapter

    companion object {
        // --- Intent Extras ---
        private const val EXTRA_MEDIA_TYPE = "EXTRA_MEDIA_TYPE" // e.g., "movie", "tv"
        private const val EXTRA_STREAM_TYPE = "EXTRA_STREAM_TYPE"
        private const val EXTRA_STREAM_ID = "EXTRA_STREAM_ID"
        private const val EXTRA_TMDB_ID = "EXTRA_TMDB_ID"
        private const val EXTRA_IMDB_ID = "EXTRA_IMDB_ID"
        private const val EXTRA_SEASON_NUMBER = "EXTRA_SEASON_NUMBER"
        private const val EXTRA_EPISODE_NUMBER = "EXTRA_EPISODE_NUMBER"

        /**
         * Movies need only the TMDB id; onCreate reads it with -1 as the default and treats -1 as
         * invalid input that closes the screen.
         */
        fun newIntentForMovie(context: Context, tmdbId: Int): Intent {
            return Intent(context, StreamSelectionActivity::class.java).apply {
                putExtra(EXTRA_MEDIA_TYPE, "movie")
                putExtra(EXTRA_TMDB_ID, tmdbId)
            }
        }

        /**
         * onCreate rejects the intent if any of the three ints is -1 or the IMDB id is null, so -1
         * cannot be passed as a real season or episode number.
         */
        fun newIntentForSeries(context: Context, tmdbId: Int, imdbId: String, season: Int, episode: Int): Intent {
            return Intent(context, StreamSelectionActivity::class.java).apply {
                putExtra(EXTRA_MEDIA_TYPE, "tv")
                putExtra(EXTRA_TMDB_ID, tmdbId)
                putExtra(EXTRA_IMDB_ID, imdbId)
                putExtra(EXTRA_SEASON_NUMBER, season)
                putExtra(EXTRA_EPISODE_NUMBER, episode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStreamSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.title_activity_stream_selection)

        // A null value, or any value other than "movie" or "tv", ends in handleInvalidData.
        val mediaType = intent.getStringExtra(EXTRA_MEDIA_TYPE)

        // The adapter and observers are attached before the key check and fetch, so any result the
        // view model posts finds streamAdapter initialized.
        setupRecyclerView()
        observeViewModel()

        val sharedPref = getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE)
        val tmdbApiKey = sharedPref.getString("TMDB_API_KEY", null)
        val premiumizeApiKey = sharedPref.getString("PREMIUMIZE_API_KEY", null)

        // If either key is absent, the screen closes before the loading state is shown or any
        // fetch starts.
        if (tmdbApiKey == null || premiumizeApiKey == null) {
            Toast.makeText(this, "API keys not found", Toast.LENGTH_SHORT).show()
            // finish() does not end onCreate by itself, so the return is needed to keep the code
            // below from running.
            finish()
            return
        }

        // Show a loading indicator at the start of the process. It will be hidden
        // by the observers once the data loads or an error occurs.
        binding.progressBar.visibility = View.VISIBLE
        binding.streamsRecyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE

        if (mediaType == "movie") {
            // -1 is the sentinel for an absent extra.
            val tmdbId = intent.getIntExtra(EXTRA_TMDB_ID, -1)
            if (tmdbId != -1) {
                viewModel.fetchMovieDetailsAndStreams(tmdbId, tmdbApiKey, premiumizeApiKey)
            } else {
                handleInvalidData()
            }
        } else if (mediaType == "tv") {
            val tmdbId = intent.getIntExtra(EXTRA_TMDB_ID, -1)
            val imdbId = intent.getStringExtra(EXTRA_IMDB_ID)
            val season = intent.getIntExtra(EXTRA_SEASON_NUMBER, -1)
            val episode = intent.getIntExtra(EXTRA_EPISODE_NUMBER, -1)

            if (tmdbId != -1 && imdbId != null && season != -1 && episode != -1) {
                // Pass the IMDB ID to the ViewModel
                viewModel.fetchEpisodeDetailsAndStreams(tmdbId, season, episode, imdbId, tmdbApiKey, premiumizeApiKey)
            } else {
                handleInvalidData()
            }
        } else {
            handleInvalidData()
        }
    }

    /**
     * Shared by every bad-intent case: the user sees why the screen closed, and no fetch is
     * started.
     */
    private fun handleInvalidData() {
        Toast.makeText(this, "Invalid media item", Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun setupRecyclerView() {
        // The click lambda runs once per tapped stream; a null url shows a toast instead of
        // starting PlayerActivity.
        streamAdapter = StreamAdapter(emptyList()) { stream ->
            stream.url?.let { streamUrl ->
                val playerIntent = PlayerActivity.newIntent(this, streamUrl)
                startActivity(playerIntent)
            } ?: run {
                Toast.makeText(this, "Stream URL not available", Toast.LENGTH_SHORT).show()
            }
        }

        // Rows wrap, so stream items flow left to right and start a new row when a row is full,
        // rather than stacking in one column.
        val layoutManager = FlexboxLayoutManager(this).apply {
            // Set the direction to row, which is the default
            flexDirection = FlexDirection.ROW
            // Enable wrapping to create multiple rows if needed
            flexWrap = FlexWrap.WRAP
            // Align items to the start of the row
            justifyContent = JustifyContent.FLEX_START
        }

        binding.streamsRecyclerView.apply {
            this.layoutManager = layoutManager
            adapter = streamAdapter
        }
    }

    private fun observeViewModel() {
        // Runs each time the view model posts movie details. It shows the overview, loads the
        // backdrop and poster, and picks the logo or the text title. It then builds the rating,
        // year, certification and runtime row.
        viewModel.movieDetails.observe(this) { movieDetails ->
            // Make the overview section visible
            binding.overviewTitleTextView.visibility = View.VISIBLE
            binding.overviewScrollview.visibility = View.VISIBLE
            binding.overviewTextView.text = movieDetails.overview

            // Image URLs are built by appending the relative path from the details to a fixed TMDB
            // size prefix: w1280 for the fanart, w500 for the poster and the logo.
            val fanartUrl = "https://image.tmdb.org/t/p/w1280${movieDetails.backdropPath}"
            binding.fanartImageView.load(fanartUrl) {
                crossfade(true)
                placeholder(R.drawable.ic_launcher_background)
                error(R.drawable.ic_launcher_foreground)
            }

            binding.posterImageView.load("https://image.tmdb.org/t/p/w500${movieDetails.posterPath}") {
                crossfade(true)
                placeholder(R.drawable.ic_launcher_background)
                error(R.drawable.ic_launcher_foreground)
            }

            // Prefers a logo tagged "en", otherwise takes the first logo in any language; with no
            // logos at all, the text title is shown instead.
            val clearlogo = movieDetails.images?.logos?.find { it.iso_639_1 == "en" }
                ?: movieDetails.images?.logos?.firstOrNull()
            val clearlogoPath = clearlogo?.filePath

            if (clearlogoPath != null) {
                binding.clearlogoImageView.visibility = View.VISIBLE
                binding.titleTextView.visibility = View.GONE
                val clearlogoUrl = "https://image.tmdb.org/t/p/w500$clearlogoPath"
                binding.clearlogoImageView.load(clearlogoUrl)
            } else {
                binding.clearlogoImageView.visibility = View.GONE
                binding.titleTextView.visibility = View.VISIBLE
                binding.titleTextView.text = movieDetails.title
            }

            binding.movieDetailsLayout.visibility = View.VISIBLE

            // Tracks whether an earlier item in the row is shown, so each separator appears only
            // between two visible items. Example: rating 0 hides the rating; "2019-05-31" then
            // shows "2019" with separator1 hidden; certification "PG-13" shows separator2.
            var hasPreviousVisibleSibling = false

            // 1. Rating
            movieDetails.voteAverage?.let {
                // A null voteAverage skips this block and leaves the view's visibility untouched;
                // zero or below hides it. Shown to one decimal, e.g. 7.84 becomes "★ 7.8".
                if (it > 0) {
                    binding.movieRatingTextView.text = "\u2605 %.1f".format(it)
                    binding.movieRatingTextView.visibility = View.VISIBLE
                    hasPreviousVisibleSibling = true
                } else {
                    binding.movieRatingTextView.visibility = View.GONE
                }
            }

            // 2. Release Year
            movieDetails.releaseDate?.let {
                if (it.isNotEmpty()) {
                    // Only the text before the first hyphen is shown, e.g. "2019-05-31" gives
                    // "2019".
                    binding.movieReleaseDateTextView.text = it.split("-").firstOrNull() ?: ""
                    binding.movieReleaseDateTextView.visibility = View.VISIBLE

                    // If there was a visible element before this one, show the separator.
                    binding.movieDetailsSeparator1.visibility = if (hasPreviousVisibleSibling) View.VISIBLE else View.GONE
                    hasPreviousVisibleSibling = true
                } else {
                    binding.movieReleaseDateTextView.visibility = View.GONE
                    binding.movieDetailsSeparator1.visibility = View.GONE // Also hide separator if this view is gone
                }
            }

            // 3. Certification (US)
            val certification = movieDetails.releaseDates?.results
                ?.find { it.country == "US" }
                ?.releaseDates
                ?.find { !it.certification.isNullOrEmpty() }
                ?.certification

            // Uses the first US release entry that has a non-empty certification; if there is
            // none, both the label and separator2 are hidden.
            if (!certification.isNullOrEmpty()) {
                binding.movieCertificationTextView.text = certification
                binding.movieCertificationTextView.visibility = View.VISIBLE

                binding.movieDetailsSeparator2.visibility = if (hasPreviousVisibleSibling) View.VISIBLE else View.GONE
                hasPreviousVisibleSibling = true
            } else {
                binding.movieCertificationTextView.visibility = View.GONE
                binding.movieDetailsSeparator2.visibility = View.GONE
            }

            // 4. Runtime
            movieDetails.runtime?.let { // Use runtime directly from the movieDetails object
                if (it > 0) {
                    // Runtime is in minutes: 135 gives hours 2 and minutes 15, shown as "2h 15m".
                    // It is the last item, so the visibility flag is not updated.
                    val hours = it / 60
                    val minutes = it % 60
                    binding.movieRuntimeTextView.text = "${hours}h ${minutes}m"
                    binding.movieRuntimeTextView.visibility = View.VISIBLE

                    binding.movieDetailsSeparator3.visibility = if (hasPreviousVisibleSibling) View.VISIBLE else View.GONE

                } else {
                    binding.movieRuntimeTextView.visibility = View.GONE
                    binding.movieDetailsSeparator3.visibility = View.GONE
                }
            }
        }

        // Episode details reuse the title, overview and fanart views and load the still at w780.
        // The movie-only detail row is hidden, and the logo and overview visibility are not
        // changed here.
        viewModel.episodeDetails.observe(this) { episodeDetails ->
            binding.titleTextView.text = episodeDetails.name
            binding.overviewTextView.text = episodeDetails.overview

            val stillUrl = "https://image.tmdb.org/t/p/w780${episodeDetails.stillPath}"
            binding.fanartImageView.load(stillUrl) {
                crossfade(true)
                placeholder(R.drawable.ic_launcher_background)
                error(R.drawable.ic_launcher_foreground)
            }

            // Hide movie-specific elements for episodes
            binding.movieDetailsLayout.visibility = View.GONE
        }

        // Any stream result ends the loading state. An empty list shows the message and leaves the
        // adapter's earlier data in place; otherwise the adapter is refilled and input focus moves
        // to the list.
        viewModel.streams.observe(this) { streamResponse ->
            binding.progressBar.visibility = View.GONE
            binding.streamsRecyclerView.visibility = View.VISIBLE
            if (streamResponse.isEmpty()) {
                binding.emptyView.text = "No streams found."
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
                streamAdapter.updateData(streamResponse)
                binding.streamsRecyclerView.requestFocus()
            }
        }

        // Errors hide the spinner and show the message in the empty view but leave the list's
        // visibility unchanged, so if no streams arrived earlier the list stays hidden.
        viewModel.error.observe(this) { errorMessage ->
            binding.progressBar.visibility = View.GONE
            binding.emptyView.text = errorMessage
            binding.emptyView.visibility = View.VISIBLE
        }
    }
}
