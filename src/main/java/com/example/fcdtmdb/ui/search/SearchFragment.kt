/*
 * Provides a search screen with one text field and six result sections: live channels, TMDB
 * movies, TMDB series, Xtream movies, Xtream series and installed apps. Pressing the keyboard's
 * search action reads the TMDB key from shared preferences and hands the trimmed query, the key
 * and the search type to SearchViewModel. The fragment observes the view model's LiveData, feeds
 * each list to its adapter and hides a section's title and list while that list is empty. Tapping
 * an item starts the matching activity or launches the app. The search type comes from the
 * arguments set by newInstance and picks the hint text.
 */
package com.example.fcdtmdb.ui.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.example.fcdtmdb.MediaAdapter
import com.example.fcdtmdb.PlayerActivity
import com.example.fcdtmdb.R
import com.example.fcdtmdb.SeriesDetailActivity
import com.example.fcdtmdb.StreamSelectionActivity
import com.example.fcdtmdb.databinding.FragmentSearchBinding
import com.example.fcdtmdb.ui.appdrawer.AppDrawerAdapter
import com.example.fcdtmdb.ui.live.LiveChannelAdapter
import com.example.fcdtmdb.ui.xtream.XtreamSeriesAdapter
import com.example.fcdtmdb.ui.xtream.XtreamSeriesDetailActivity
import com.example.fcdtmdb.ui.xtream.XtreamVodAdapter

class SearchFragment : Fragment() {

    private var _binding: FragmentSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window and the !! would throw.
     */
    private val binding get() = _binding!!

    /**
     * The viewModels() delegate scopes the view model to this fragment, so results survive
     * configuration changes.
     */
    private val viewModel: SearchViewModel by viewModels()

    // Adapters for the result lists
    private lateinit var liveChannelAdapter: LiveChannelAdapter
    private lateinit var tmdbMoviesAdapter: MediaAdapter
    private lateinit var tmdbSeriesAdapter: MediaAdapter
    private lateinit var xtreamVodAdapter: XtreamVodAdapter
    private lateinit var xtreamSeriesAdapter: XtreamSeriesAdapter
    private lateinit var appDrawerAdapter: AppDrawerAdapter

    // The search type
    private var searchType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the fragment was not built through newInstance, or null was passed, searchType
            // stays null and setupSearch treats the screen as a global search.
            searchType = it.getString(ARG_SEARCH_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters must exist before observeViewModel runs, because LiveData that already
        // holds a value delivers it right away and the observers call into these lateinit
        // adapters.
        setupRecyclerViews()
        setupSearch()
        observeViewModel()
        binding.searchEditText.requestFocus() // Focus the search bar
    }

    private fun setupRecyclerViews() {
        liveChannelAdapter = LiveChannelAdapter(emptyList(), { channel ->
            val intent = PlayerActivity.newIntent(requireContext(), channel, ArrayList(viewModel.liveResults.value ?: emptyList()))
            startActivity(intent)
        }, {})
        binding.liveResultsRecyclerView.adapter = liveChannelAdapter

        tmdbMoviesAdapter = MediaAdapter { movie ->
            val intent = StreamSelectionActivity.newIntentForMovie(requireContext(), movie.id)
            startActivity(intent)
        }
        binding.tmdbMoviesResultsRecyclerView.adapter = tmdbMoviesAdapter

        tmdbSeriesAdapter = MediaAdapter { series ->
            val intent = SeriesDetailActivity.newIntent(requireContext(), series.id)
            startActivity(intent)
        }
        binding.tmdbSeriesResultsRecyclerView.adapter = tmdbSeriesAdapter

        xtreamVodAdapter = XtreamVodAdapter(emptyList()) { vod ->
            val intent = PlayerActivity.newIntentForVod(requireContext(), vod.streamId!!, vod.containerExtension, "movie")
            startActivity(intent)
        }
        binding.xtreamMoviesResultsRecyclerView.adapter = xtreamVodAdapter

        xtreamSeriesAdapter = XtreamSeriesAdapter(emptyList()) { series ->
            val intent = XtreamSeriesDetailActivity.newIntent(requireContext(), series)
            startActivity(intent)
        }
        binding.xtreamSeriesResultsRecyclerView.adapter = xtreamSeriesAdapter

        appDrawerAdapter = AppDrawerAdapter(emptyList()) { app -> 
            val launchIntent = requireActivity().packageManager.getLaunchIntentForPackage(app.packageName)
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // so a toast is shown instead of crashing.
            if (launchIntent != null) {
                startActivity(launchIntent)
            } else {
                Toast.makeText(requireContext(), "Could not open app", Toast.LENGTH_SHORT).show()
            }
        }
        binding.appsResultsRecyclerView.adapter = appDrawerAdapter
    }

    private fun setupSearch() {
        // Only "live", "movie" and "tv" get the generic hint. Any other value, including null,
        // gets the combined live/movies/series hint.
        when (searchType) {
            "live", "movie", "tv" -> {
                binding.searchEditText.hint = getString(R.string.search_hint)
            }
            else -> { // Global search
                binding.searchEditText.hint = getString(R.string.search_live_movies_series)
            }
        }

        // Returning true consumes the search action. Other editor actions return false and keep
        // their default behaviour.
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else {
                false
            }
        }
    }

    private fun performSearch() {
        // The query is trimmed but not checked, so an empty string is still sent to the view
        // model.
        val query = binding.searchEditText.text.toString().trim()
        // The key is read again on every search, so a key saved later takes effect without
        // recreating the fragment.
        val apiKey = requireActivity().getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE).getString("TMDB_API_KEY", null)
        if (apiKey != null) {
            viewModel.search(query, apiKey, searchType)
        } else {
            Toast.makeText(requireContext(), "API Key not found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeViewModel() {
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so none of
        // them touches binding after it has been cleared.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.isVisible = isLoading
        }

        viewModel.error.observe(viewLifecycleOwner) { errorMsg ->
            Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_LONG).show()
        }

        // For example, an empty channel list hides both the "live" title and its list, and a
        // non-empty list shows them again.
        viewModel.liveResults.observe(viewLifecycleOwner) {
            binding.liveResultsTitle.isVisible = it.isNotEmpty()
            binding.liveResultsRecyclerView.isVisible = it.isNotEmpty()
            liveChannelAdapter.updateData(it, emptySet())
        }

        viewModel.xtreamMovieResults.observe(viewLifecycleOwner) {
            binding.xtreamMoviesResultsTitle.isVisible = it.isNotEmpty()
            binding.xtreamMoviesResultsRecyclerView.isVisible = it.isNotEmpty()
            xtreamVodAdapter.updateData(it)
        }

        viewModel.xtreamSeriesResults.observe(viewLifecycleOwner) {
            binding.xtreamSeriesResultsTitle.isVisible = it.isNotEmpty()
            binding.xtreamSeriesResultsRecyclerView.isVisible = it.isNotEmpty()
            xtreamSeriesAdapter.updateData(it)
        }

        viewModel.tmdbMovieResults.observe(viewLifecycleOwner) {
            binding.tmdbMoviesResultsTitle.isVisible = it.isNotEmpty()
            binding.tmdbMoviesResultsRecyclerView.isVisible = it.isNotEmpty()
            // The two TMDB MediaAdapter instances take data through setData, while the other
            // adapters use updateData.
            tmdbMoviesAdapter.setData(it)
        }

        viewModel.tmdbSeriesResults.observe(viewLifecycleOwner) {
            binding.tmdbSeriesResultsTitle.isVisible = it.isNotEmpty()
            binding.tmdbSeriesResultsRecyclerView.isVisible = it.isNotEmpty()
            tmdbSeriesAdapter.setData(it)
        }

        viewModel.appResults.observe(viewLifecycleOwner) {
            binding.appsResultsTitle.isVisible = it.isNotEmpty()
            binding.appsResultsRecyclerView.isVisible = it.isNotEmpty()
            appDrawerAdapter.updateData(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped here to stop holding the destroyed view tree.
        _binding = null
    }

    companion object {
        private const val ARG_SEARCH_TYPE = "search_type"

        /**
         * Storing the type in the arguments bundle rather than in a constructor lets the framework
         * restore it when it recreates the fragment, and onCreate reads it back.
         */
        fun newInstance(searchType: String?): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            args.putString(ARG_SEARCH_TYPE, searchType)
            fragment.arguments = args
            return fragment
        }
    }
}
