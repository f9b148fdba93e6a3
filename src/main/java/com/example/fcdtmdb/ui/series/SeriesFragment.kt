/*
 * Shows TV series in a grid under a row of genres, both fed by the activity-scoped MainViewModel.
 * Once the view exists, it wires both adapters and subscribes to the view model's LiveData. Then,
 * if an API key is stored in shared preferences, it requests "tv" genres and trending data.
 * Scrolling near the end asks for more items by genre, and tapping a genre restarts the list for
 * that genre. Each result arrives as a Set or Add update that replaces or extends the grid's data,
 * and item taps open a movie stream picker or a series detail screen.
 */
package com.example.fcdtmdb.ui.series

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
import com.example.fcdtmdb.databinding.FragmentSeriesBinding
import com.example.fcdtmdb.ui.search.SearchActivity

class SeriesFragment : Fragment() {

    private var _binding: FragmentSeriesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * The instance is shared with the host activity and any other fragment using
     * activityViewModels in it.
     */
    internal val viewModel: MainViewModel by activityViewModels()
    private lateinit var mediaAdapter: MediaAdapter
    private lateinit var genreAdapter: GenreAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSeriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        observeViewModel()

        val apiKey = requireActivity().getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE)
            .getString("TMDB_API_KEY", null)

        // With no stored key nothing is fetched and both lists stay empty.
        if (apiKey != null) {
            viewModel.fetchGenres(apiKey, "tv")
            viewModel.fetchTrendingData(apiKey, "tv")
        }
    }

    private fun setupRecyclerViews() {
        // The click listener decides where to navigate
        mediaAdapter = MediaAdapter { mediaItem ->
            // The presence of the 'title' field tells a movie from a series in search/genre results
            if (mediaItem.title != null) {
                val intent = StreamSelectionActivity.newIntentForMovie(requireContext(), mediaItem.id)
                startActivity(intent)
            } else {
                // It is a series
                val intent = SeriesDetailActivity.newIntent(requireContext(), mediaItem.id)
                startActivity(intent)
            }
        }
        binding.mediaRecyclerView.adapter = mediaAdapter
        val gridLayoutManager = GridLayoutManager(context, resources.getInteger(R.integer.media_grid_columns))
        binding.mediaRecyclerView.layoutManager = gridLayoutManager

        binding.mediaRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = gridLayoutManager.childCount
                val totalItemCount = gridLayoutManager.itemCount
                val firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition()

                val apiKey = requireActivity().getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE)
                    .getString("TMDB_API_KEY", null)

                // Fires when the last visible position comes within six items of the end: with 40
                // items, first visible 30 and 5 visible, 35 >= 34 triggers. It runs on every
                // scroll callback past that point, so fetchMoreMediaByGenre may be called
                // repeatedly. A first position of -1, which occurs when nothing is laid out, is
                // excluded.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 6 && firstVisibleItemPosition >= 0) {
                    if (apiKey != null) {
                        viewModel.fetchMoreMediaByGenre(apiKey)
                    }
                }
            }
        })

        // The grid scrolls to the top before the new genre is requested, so the replacement list
        // is shown from its start.
        genreAdapter = GenreAdapter(emptyList(), onGenreClicked = { genre ->
            binding.mediaRecyclerView.scrollToPosition(0)
            val apiKey = requireActivity().getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE)
                .getString("TMDB_API_KEY", null)
            if (apiKey != null) {
                viewModel.fetchMediaByGenre(apiKey, genre.id, "tv")
            }
        }, onSearchClicked = {
            val intent = SearchActivity.newIntent(requireContext(), "tv")
            startActivity(intent)
        })
        binding.genresRecyclerView.adapter = genreAdapter
    }

    private fun observeViewModel() {
        // Observing through viewLifecycleOwner drops these observers when the view is destroyed,
        // matching the lifetime of the binding they touch.
        viewModel.seriesListUpdate.observe(viewLifecycleOwner) { update ->
            when (update) {
                is MediaListUpdate.Set -> mediaAdapter.setData(update.items)
                is MediaListUpdate.Add -> mediaAdapter.addData(update.items)
            }
        }
        viewModel.seriesGenres.observe(viewLifecycleOwner) { genres ->
            genreAdapter.updateData(genres)
        }
        // Errors are ignored
        viewModel.error.observe(viewLifecycleOwner) { }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the old view hierarchy be collected while the fragment
        // instance itself survives.
        _binding = null
    }
}
