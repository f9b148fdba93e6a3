/*
 * Shows one TV series: reads a series ID from the launch Intent and an API key from private
 * preferences, asks the view model for details, then fills the backdrop, the logo or title, the
 * overview and the seasons when they arrive. Tapping a season opens episode selection once the
 * loaded details carry an IMDb ID; view-model errors replace the spinner with a message.
 */
package com.example.fcdtmdb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.example.fcdtmdb.databinding.ActivitySeriesDetailBinding

class SeriesDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySeriesDetailBinding
    private val viewModel: SeriesDetailViewModel by viewModels()
    private lateinit var seasonAdapter: SeasonAdapter
    /**
     * -1 marks a missing ID and matches the default read in onCreate.
     */
    private var tvShowId: Int = -1

    companion object {
        private const val EXTRA_TMDB_ID = "EXTRA_TMDB_ID"
        /**
         * Callers should start the screen through this so the ID lands under the key onCreate
         * reads.
         */
        fun newIntent(context: Context, tmdbId: Int): Intent {
            return Intent(context, SeriesDetailActivity::class.java).apply {
                putExtra(EXTRA_TMDB_ID, tmdbId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeriesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tvShowId = intent.getIntExtra(EXTRA_TMDB_ID, -1)
        // No ID was passed, so the screen closes; return stops setup from running on a finishing
        // activity.
        if (tvShowId == -1) {
            Toast.makeText(this, "Invalid TV Show ID", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // The adapter and observers are set up before the fetch, so results find the list and
        // views ready.
        setupRecyclerView()
        observeViewModel()

        val sharedPreferences = getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE)
        val tmdbApiKey = sharedPreferences.getString("TMDB_API_KEY", null)

        if (tmdbApiKey != null) {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.fetchTvShowDetails(tvShowId, tmdbApiKey)
        } else {
            Toast.makeText(this, "API key not found", Toast.LENGTH_SHORT).show()
            // Without a key nothing is fetched and the screen closes.
            finish()
        }
    }

    private fun setupRecyclerView() {
        seasonAdapter = SeasonAdapter(emptyList()) { season ->
            val externalIds = viewModel.tvShowDetails.value?.externalIds
            if (externalIds?.imdbId != null) {
                val intent = EpisodeSelectionActivity.newIntent(this, tvShowId, season.seasonNumber, externalIds.imdbId)
                startActivity(intent)
            } else {
                Toast.makeText(this, "IMDb ID not found", Toast.LENGTH_SHORT).show()
            }
        }
        binding.seasonsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.seasonsRecyclerView.adapter = seasonAdapter
    }

    private fun observeViewModel() {
        viewModel.tvShowDetails.observe(this) { details ->
            binding.progressBar.visibility = View.GONE
            binding.seriesOverviewTextView.text = details.overview

            // The backdrop path is appended to a fixed-width image base; the request shows a
            // placeholder while loading and another drawable on failure.
            val backdropUrl = "https://image.tmdb.org/t/p/w1280${details.backdropPath}"
            val imageLoader = Coil.imageLoader(binding.fanartImageView.context)
            val request = ImageRequest.Builder(binding.fanartImageView.context)
                .data(backdropUrl)
                .target(binding.fanartImageView)
                .crossfade(true)
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_launcher_foreground)
                .build()
            imageLoader.enqueue(request)

            // Prefer the English logo, otherwise fall back to the first one
            val logo = details.images?.logos?.firstOrNull { it.iso_639_1 == "en" } ?: details.images?.logos?.firstOrNull()

            // Example: logos tagged fr then en pick en; fr then de pick fr; no logos gives null,
            // so the plain title text is shown instead of an image.
            if (logo?.filePath != null) {
                binding.clearlogoImageView.visibility = View.VISIBLE
                binding.seriesTitleTextView.visibility = View.GONE
                val logoUrl = "https://image.tmdb.org/t/p/w500${logo.filePath}"
                val imageLoader = Coil.imageLoader(binding.clearlogoImageView.context)
                val request = ImageRequest.Builder(binding.clearlogoImageView.context)
                    .data(logoUrl)
                    .target(binding.clearlogoImageView)
                    .build()
                imageLoader.enqueue(request)
            } else {
                binding.clearlogoImageView.visibility = View.GONE
                binding.seriesTitleTextView.visibility = View.VISIBLE
                binding.seriesTitleTextView.text = details.name
            }

            // An empty season list hides the list and shows the empty view; otherwise the adapter
            // receives the new seasons.
            if (details.seasons.isEmpty()) {
                binding.seasonsRecyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.seasonsRecyclerView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                seasonAdapter.updateData(details.seasons)
            }
        }

        // Hides the spinner and shows the message in the same view used for the empty state.
        viewModel.error.observe(this) { errorMessage ->
            binding.progressBar.visibility = View.GONE
            binding.emptyView.text = errorMessage
            binding.emptyView.visibility = View.VISIBLE
        }
    }
}
