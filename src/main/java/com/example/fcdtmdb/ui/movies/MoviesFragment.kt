/*
 * Shows movies in a grid next to a genre list, with both lists fed by the activity-scoped
 * MainViewModel. When the view is created, it reads the stored TMDB API key and asks the view
 * model for movie genres and trending movies. The view model sends its answers back through
 * LiveData, and the adapters render them. Picking a genre jumps to the top and requests that
 * genre, scrolling near the end requests another page, and tapping an item opens a stream or
 * series screen.
 */
package com.example.fcdtmdb.ui.movies

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.fcdtmdb.GenreAdapter
import com.example.fcdtmdb.MainViewModel
import com.example.fcdtmdb.MediaAdapter
import com.example.fcdtmdb.MediaListUpdate
import com.example.fcdtmdb.R
import com.example.fcdtmdb.SeriesDetailActivity
import com.example.fcdtmdb.StreamSelectionActivity
import com.example.fcdtmdb.databinding.FragmentMoviesBinding
import com.example.fcdtmdb.ui.search.SearchActivity

class MoviesFragment : Fragment() {

    private var _binding: FragmentMoviesBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!

    // Shared with the host activity
    private val viewModel: MainViewModel by activityViewModels()
    private lateinit var mediaAdapter: MediaAdapter
    private lateinit var genreAdapter: GenreAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoviesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters are built before observing because the observers write into the lateinit
        // adapters.
        setupRecyclerViews()
        observeViewModel()

        val sharedPreferences = requireActivity().getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE)
        val apiKey = sharedPreferences.getString("TMDB_API_KEY", null)

        // With no stored key, nothing is fetched and both lists stay empty.
        apiKey?.let {
            viewModel.fetchGenres(it, "movie")
            viewModel.fetchTrendingData(it, "movie")
        }
    }

    private fun setupRecyclerViews() {
        mediaAdapter = MediaAdapter { media ->
            if (media.title != null) {
                val intent = StreamSelectionActivity.newIntentForMovie(requireContext(), media.id)
                startActivity(intent)
            } else {
                val intent = SeriesDetailActivity.newIntent(requireContext(), media.id)
                startActivity(intent)
            }
        }

        binding.mediaRecyclerView.adapter = mediaAdapter

        // Column count comes from resources, so it can differ per device configuration.
        val spanCount = resources.getInteger(R.integer.media_grid_columns)
        val layoutManager = GridLayoutManager(context, spanCount)
        binding.mediaRecyclerView.layoutManager = layoutManager

        binding.mediaRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, with 20 items, 6 laid out and the first visible at position 8, 8 +
                // 6 = 14 >= 20 - 6, so a fetch is requested. An empty list reports position -1,
                // which the check rejects.
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val apiKey = requireActivity().getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE).getString("TMDB_API_KEY", null)

                // Load the next page once the list is scrolled close to its end
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 6 && firstVisibleItemPosition >= 0 && apiKey != null) {
                    viewModel.fetchMoreMediaByGenre(apiKey)
                }
            }
        })

        // Starts empty and is filled by the movieGenres observer. The second callback opens search
        // restricted to movies.
        genreAdapter = GenreAdapter(emptyList(), { genre ->
            binding.mediaRecyclerView.scrollToPosition(0)
            // The key is read again on each click, so a key saved after the view was created is
            // still used.
            val apiKey = requireActivity().getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE).getString("TMDB_API_KEY", null)
            apiKey?.let { viewModel.fetchMediaByGenre(it, genre.id, "movie") }
        }, {
            val intent = SearchActivity.newIntent(requireContext(), "movie")
            startActivity(intent)
        })
        binding.genresRecyclerView.adapter = genreAdapter
    }

    private fun observeViewModel() {
        // Observe the event-based LiveData
        viewModel.movieListUpdate.observe(viewLifecycleOwner) { update ->
            when (update) {
                is MediaListUpdate.Set -> mediaAdapter.setData(update.items)
                is MediaListUpdate.Add -> mediaAdapter.addData(update.items)
            }
        }

        viewModel.movieGenres.observe(viewLifecycleOwner) { genres ->
            genreAdapter.updateData(genres)
        }

        viewModel.error.observe(viewLifecycleOwner) { }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they can be freed while the fragment instance lives on.
        _binding = null
    }
}
