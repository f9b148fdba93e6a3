/*
 * Shows the episodes of one season. onCreate reads the show id, season number and IMDb id from the
 * intent built by newIntent, then runs setupRecyclerView and observeViewModel before starting the
 * fetch, so the adapter exists when LiveData results arrive. The TMDB key comes from private
 * shared preferences and is passed to the view model, whose episodes or error LiveData hide the
 * progress bar and fill either the list or the empty view. Tapping an episode opens
 * StreamSelectionActivity for that episode.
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
import com.example.fcdtmdb.databinding.ActivityEpisodeSelectionBinding

class EpisodeSelectionActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_TMDB_ID = "EXTRA_TMDB_ID"
        private const val EXTRA_SEASON_NUMBER = "EXTRA_SEASON_NUMBER"
        private const val EXTRA_IMDB_ID = "EXTRA_IMDB_ID"

        /**
         * Builds an intent carrying the three extras that onCreate reads; callers must pass real
         * ids, because -1 is treated as missing.
         */
        fun newIntent(context: Context, tmdbId: Int, seasonNumber: Int, imdbId: String): Intent {
            return Intent(context, EpisodeSelectionActivity::class.java).apply {
                putExtra(EXTRA_TMDB_ID, tmdbId)
                putExtra(EXTRA_SEASON_NUMBER, seasonNumber)
                putExtra(EXTRA_IMDB_ID, imdbId)
            }
        }
    }

    private lateinit var binding: ActivityEpisodeSelectionBinding
    private lateinit var episodeAdapter: EpisodeAdapter
    private val viewModel: EpisodeSelectionViewModel by viewModels()

    /**
     * -1 and null act as "not supplied" markers that onCreate checks; the click handler reads
     * these fields later, so they must be set before any row can be tapped.
     */
    private var tvShowId: Int = -1
    private var seasonNumber: Int = -1
    private var imdbId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEpisodeSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle(R.string.title_activity_episode_selection)

        tvShowId = intent.getIntExtra(EXTRA_TMDB_ID, -1)
        seasonNumber = intent.getIntExtra(EXTRA_SEASON_NUMBER, -1)
        imdbId = intent.getStringExtra(EXTRA_IMDB_ID)

        // Any missing extra ends the screen before the list or the fetch is set up, so later code
        // can rely on all three values.
        if (tvShowId == -1 || seasonNumber == -1 || imdbId == null) {
            Toast.makeText(this, "Invalid series data", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        setupRecyclerView()
        observeViewModel()

        // Get API Key and fetch episodes
        val sharedPreferences = getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE)
        val tmdbApiKey = sharedPreferences.getString("TMDB_API_KEY", null)
        // A missing key also finishes the activity; the progress bar is shown only when a fetch
        // actually starts, and either observer hides it.
        if (tmdbApiKey != null) {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.fetchEpisodes(tvShowId, seasonNumber, tmdbApiKey)
        } else {
            Toast.makeText(this, "API key not found", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun setupRecyclerView() {
        episodeAdapter = EpisodeAdapter(emptyList()) { episode ->
            // On episode click, start StreamSelectionActivity for series
            val validImdbId = imdbId ?: return@EpisodeAdapter // Should not happen due to check in onCreate
            val intent = StreamSelectionActivity.newIntentForSeries(
                this,
                tvShowId,
                validImdbId,
                episode.seasonNumber, // Pass season number from the episode object itself
                episode.episodeNumber
            )
            startActivity(intent)
        }

        binding.episodesRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@EpisodeSelectionActivity)
            adapter = episodeAdapter
        }
    }

    private fun observeViewModel() {
        // The observers are tied to this activity's lifecycle; an empty list shows the empty view
        // and does not call updateData.
        viewModel.episodes.observe(this) { episodes ->
            binding.progressBar.visibility = View.GONE
            if (episodes.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
                episodeAdapter.updateData(episodes)
            }
        }

        // Errors reuse the empty view as a message label, replacing whatever text it held.
        viewModel.error.observe(this) { errorMessage ->
            binding.progressBar.visibility = View.GONE
            binding.emptyView.text = errorMessage
            binding.emptyView.visibility = View.VISIBLE
        }
    }
}
