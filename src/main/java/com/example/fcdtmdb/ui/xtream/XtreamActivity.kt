/*
 * Shows a grid of Xtream movies or series, picked by a media-type extra, with a category strip and
 * a search field that take turns on screen. onCreate reads the type, sets up the adapters, search,
 * LiveData observers and back handling, then asks the view model to fetch categories and streams.
 * Category clicks and search text are passed to the view model, and its LiveData results go into
 * the media adapter that matches the type. Only one of vodAdapter and seriesAdapter is ever set
 * up, so code that touches them checks the type first.
 */
package com.example.fcdtmdb.ui.xtream

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.example.fcdtmdb.PlayerActivity
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.ActivityXtreamBinding
import com.example.fcdtmdb.model.XtreamLiveCategory

class XtreamActivity : AppCompatActivity() {

    private lateinit var binding: ActivityXtreamBinding
    private val viewModel: XtreamViewModel by viewModels()

    private lateinit var categoryAdapter: XtreamCategoryAdapter
    private lateinit var vodAdapter: XtreamVodAdapter
    private lateinit var seriesAdapter: XtreamSeriesAdapter

    /**
     * Set once in onCreate from the intent. Later code uses !! on it because onCreate finishes
     * early when the extra is missing.
     */
    private var mediaType: String? = null

    companion object {
        private const val EXTRA_MEDIA_TYPE = "EXTRA_MEDIA_TYPE"

        /**
         * The value becomes the activity's media type. "movie" selects the movie grid, and any
         * other string selects the series grid.
         */
        fun newIntent(context: Context, mediaType: String): Intent {
            return Intent(context, XtreamActivity::class.java).apply {
                putExtra(EXTRA_MEDIA_TYPE, mediaType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityXtreamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mediaType = intent.getStringExtra(EXTRA_MEDIA_TYPE)
        // Without the extra there is nothing to load, so the activity closes before any setup
        // runs. Every setup method relies on mediaType being non-null.
        if (mediaType == null) {
            finish()
            return
        }

        // Any value other than "movie", including an unexpected one, gets the series title.
        title = if (mediaType == "movie") getString(R.string.movies) else getString(R.string.series)

        setupRecyclerViews()
        setupSearch()
        observeViewModel()
        setupOnBackPressed()

        // Runs last, so the adapters and observers already exist when results arrive.
        viewModel.fetchCategoriesAndAllStreams(mediaType!!)
    }

    private fun setupRecyclerViews() {
        categoryAdapter = XtreamCategoryAdapter(
            categories = emptyList(),
            onCategoryClicked = { category ->
                viewModel.filterStreamsForCategory(mediaType!!, category.categoryId)
            },
            onSearchClicked = {
                showSearch()
            }
        )
        binding.genresRecyclerView.adapter = categoryAdapter

        // Only the matching adapter is built here. The other lateinit field stays uninitialized,
        // so the observers below check mediaType before touching an adapter.
        if (mediaType == "movie") {
            vodAdapter = XtreamVodAdapter(emptyList()) { vodItem ->
                val intent = PlayerActivity.newIntentForVod(
                    this,
                    streamId = vodItem.streamId!!,
                    containerExtension = vodItem.containerExtension,
                    type = "movie"
                )
                startActivity(intent)
            }
            binding.mediaRecyclerView.adapter = vodAdapter
        } else { // "series"
            seriesAdapter = XtreamSeriesAdapter(emptyList()) { seriesItem ->
                val intent = XtreamSeriesDetailActivity.newIntent(this, seriesItem)
                startActivity(intent)
            }
            binding.mediaRecyclerView.adapter = seriesAdapter
        }

        val spanCount = resources.getInteger(R.integer.media_grid_columns)
        binding.mediaRecyclerView.layoutManager = GridLayoutManager(this, spanCount)
    }

    private fun setupSearch() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each change starts a search with the whole current text. A non-blank query also
            // clears the highlighted category in the strip.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.searchStreams(mediaType!!, s.toString())
                if (s.toString().isNotBlank()) {
                    categoryAdapter.clearSelection()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // The keyboard's search action only hides the keyboard, since results already update while
        // typing. Returning true consumes that action, and any other action is left to the default
        // handling.
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun setupOnBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back closes an open search first, so a second back press is needed to leave the
                // activity.
                if (binding.searchEditText.visibility == View.VISIBLE) {
                    hideSearch()
                } else {
                    finish()
                }
            }
        })
    }

    private fun showSearch() {
        binding.genresRecyclerView.visibility = View.GONE
        binding.searchEditText.visibility = View.VISIBLE
        binding.searchEditText.requestFocus()
        showKeyboard()
    }

    private fun hideSearch() {
        // Clearing the text fires onTextChanged with an empty string, so the view model gets one
        // more search call before the field is hidden.
        binding.searchEditText.setText("")
        binding.searchEditText.visibility = View.GONE
        binding.genresRecyclerView.visibility = View.VISIBLE
        hideKeyboard()
    }

    private fun showKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
    }

    private fun observeViewModel() {
        viewModel.isLoading.observe(this) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Each emitted error is shown as a long toast.
        viewModel.error.observe(this) { error ->
            Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        }

        viewModel.categories.observe(this) { categories ->
            // The category adapter works on the live-category model, so VOD categories are mapped onto it
            categoryAdapter.updateData(categories.map { XtreamLiveCategory(0, it.categoryId, it.categoryName, it.parentId) })
        }

        // The guard keeps updates away from vodAdapter on a series screen, where that field was
        // never initialized.
        viewModel.vodItems.observe(this) { vodItems ->
            if (mediaType == "movie") {
                vodAdapter.updateData(vodItems)
            }
        }

        // Same guard as above for seriesAdapter. It only matches the exact string "series", so an
        // unexpected type shows the series grid but never fills it.
        viewModel.seriesItems.observe(this) { seriesItems ->
            if (mediaType == "series") {
                seriesAdapter.updateData(seriesItems)
            }
        }
    }
}
