/*
 * Builds the home screen from the activity-scoped view model and handles D-pad focus for it. Each
 * xtreamConfig emission rebuilds the app banner row and the sliding banner pager, and the pager
 * then runs an auto-advance timer. Key listeners pass focus between the row, the pager and
 * MainActivity's tab. The slider's runnable and page callback are shared state: startAutoSlider
 * installs them, onPause and onDestroyView remove them, and onResume reinstalls them. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.example.fcdtmdb.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.example.fcdtmdb.MainActivity
import com.example.fcdtmdb.MainViewModel
import com.example.fcdtmdb.databinding.FragmentHomeBinding
import com.example.fcdtmdb.ui.xtream.XtreamActivity

/**
 * Home Fragment - displays app banners, sliding banners, and RSS feed.
 */
class HomeFragment : Fragment(), MainActivity.BackPressHandler {

    /**
     * Set to null in onDestroyView, so reading binding outside the view lifetime throws. For that
     * reason the slider is stopped before the field is cleared.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this fragment reads the same MainViewModel instance as
     * MainActivity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var homeBannerAdapter: HomeBannerAdapter
    /**
     * Stays null until a non-empty banner list arrives. onResume reads it to decide whether to
     * restart the timer.
     */
    private var slidingBannerAdapter: SlidingBannerAdapter? = null
    /**
     * Bound to the main looper, so the runnable runs on the UI thread and can touch the pager.
     */
    private val sliderHandler = Handler(Looper.getMainLooper())
    /**
     * Both this and pageChangeCallback are kept so stopAutoSlider can remove exactly the instances
     * that were posted and registered.
     */
    private var sliderRunnable: Runnable? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupFocusNavigation()
    }

    /**
     * Uses binding, so it only works while the fragment's view exists.
     */
    fun requestFocusOnContent() {
        // Request focus on the app banners
        binding.appBannersRecyclerView.requestFocus()
    }

    private fun setupFocusNavigation() {
        // Handle app banners RecyclerView - UP goes back to tabs, DOWN goes to sliding banners
        binding.appBannersRecyclerView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Returning true consumes the key. Returning false leaves the RecyclerView's
                // normal focus search in place, for example LEFT and RIGHT between banners.
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Go back to the selected tab
                        (activity as? MainActivity)?.requestFocusOnForYouTab()
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Go to sliding banners
                        binding.slidingBannersViewPager.requestFocus()
                        true
                    }
                    else -> false // Let normal RecyclerView handling work
                }
            } else false
        }

        // Handle sliding banners ViewPager - UP goes back to app banners
        binding.slidingBannersViewPager.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Go back to app banners
                        binding.appBannersRecyclerView.requestFocus()
                        true
                    }
                    // On the first page, LEFT moves focus to the tab instead of leaving the pager
                    // with nowhere to go. The key is consumed in both cases.
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        val currentItem = binding.slidingBannersViewPager.currentItem
                        if (currentItem > 0) {
                            binding.slidingBannersViewPager.setCurrentItem(currentItem - 1, true)
                            // ViewPager2 clears focus on a page change: the key came from the pager, so focus goes back to it.
                            binding.slidingBannersViewPager.requestFocus()
                        } else {
                            // Allow focus to move to tabs
                            (activity as? MainActivity)?.requestFocusOnForYouTab()
                        }
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        val adapter = binding.slidingBannersViewPager.adapter
                        if (adapter != null) {
                            val currentItem = binding.slidingBannersViewPager.currentItem
                            // With 3 pages, RIGHT on page 1 moves to page 2. RIGHT on page 2
                            // returns false, so default focus search decides where focus goes.
                            // Manual paging does not wrap, unlike the timer.
                            if (currentItem < adapter.itemCount - 1) {
                                binding.slidingBannersViewPager.setCurrentItem(currentItem + 1, true)
                                binding.slidingBannersViewPager.requestFocus()
                                true
                            } else false
                        } else false
                    }
                    else -> false
                }
            } else false
        }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop with the view and binding is valid inside.
        // When icons is null nothing is rebuilt and the previous banners stay on screen.
        mainViewModel.xtreamConfig.observe(viewLifecycleOwner) { config ->
            config.icons?.let { icons ->
                val appBanners = mutableListOf<AppBannerItem>()

                // The order of these adds sets the display order, and null icons are skipped. The
                // type string is what setupAppBanners switches on; note that the catchup2 icon
                // gets type "catchup".
                icons.movie?.let { appBanners.add(AppBannerItem(it, "movie")) }
                icons.series?.let { appBanners.add(AppBannerItem(it, "series")) }
                icons.catchup2?.let { appBanners.add(AppBannerItem(it, "catchup")) }
                icons.multiscreen?.let { appBanners.add(AppBannerItem(it, "multiscreen")) }
                icons.options?.let { appBanners.add(AppBannerItem(it, "options")) }

                setupAppBanners(appBanners)

                // Setup sliding banners (up to 5 banners)
                val slidingBanners = listOfNotNull(
                    icons.banner?.let { SlidingBannerItem(it, icons.bannerUrl) },
                    icons.banner2?.let { SlidingBannerItem(it, icons.bannerUrl2) },
                    icons.banner3?.let { SlidingBannerItem(it, icons.bannerUrl3) },
                    icons.banner4?.let { SlidingBannerItem(it, icons.bannerUrl4) },
                    icons.banner5?.let { SlidingBannerItem(it, icons.bannerUrl5) }
                )
                // listOfNotNull drops empty slots. For example, if only banner and banner3 are
                // set, the pager gets 2 pages, and the second one uses bannerUrl3.
                setupSlidingBanners(slidingBanners)
            }
        }

        // Observe RSS feed
        mainViewModel.rssFeed.observe(viewLifecycleOwner) { feed ->
            if (feed != null && !feed.title.isNullOrEmpty() && !feed.description.isNullOrEmpty()) {
                // Text is shown only when both title and description are non-empty. Otherwise the
                // view is hidden in the else branch.
                binding.rssFeedTextView.text = "${feed.title}: ${feed.description}"
                binding.rssFeedTextView.visibility = View.VISIBLE
                // Start marquee animation
                binding.rssFeedTextView.isSelected = true
            } else {
                binding.rssFeedTextView.visibility = View.GONE
            }
        }
    }

    private fun setupAppBanners(banners: List<AppBannerItem>) {
        // Each config emission creates a new adapter that replaces the previous one.
        homeBannerAdapter = HomeBannerAdapter(banners) { banner ->
            when (banner.type) {
                "movie" -> {
                    // Only movie and series open XtreamActivity, each passing its own type. The
                    // other types only show a toast.
                    startActivity(XtreamActivity.newIntent(requireContext(), "movie"))
                }
                "series" -> {
                    startActivity(XtreamActivity.newIntent(requireContext(), "series"))
                }
                else -> {
                    // Other types (catchup, multiscreen, options)
                    Toast.makeText(requireContext(), "${banner.type} clicked", Toast.LENGTH_SHORT).show()
                }
            }
        }
        binding.appBannersRecyclerView.adapter = homeBannerAdapter
    }

    private fun setupSlidingBanners(banners: List<SlidingBannerItem>) {
        // With no banners, the pager and indicator are hidden and startAutoSlider is not reached.
        if (banners.isEmpty()) {
            binding.slidingBannersViewPager.visibility = View.GONE
            binding.slidingBannersIndicator.visibility = View.GONE
            return
        }

        binding.slidingBannersViewPager.visibility = View.VISIBLE
        slidingBannerAdapter = SlidingBannerAdapter(banners) { banner ->
            // Open clickUrl in browser
            banner.clickUrl?.let { url ->
                try {
                    // If clickUrl is null, a click does nothing. Any exception from parsing or
                    // starting the activity, such as no app handling the URI, becomes a toast.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(requireContext(), "Could not open link", Toast.LENGTH_SHORT).show()
                }
            }
        }
        binding.slidingBannersViewPager.adapter = slidingBannerAdapter

        // Start auto-slider
        startAutoSlider(banners.size)
    }

    /**
     * Calls stopAutoSlider first, because this runs on every config emission and on every
     * onResume. Without that, runnables and page callbacks would pile up and the pager would
     * advance several times per interval.
     */
    private fun startAutoSlider(bannerCount: Int) {
        // Stop any existing runnable to prevent duplicates
        stopAutoSlider()

        // With 0 or 1 banner there is nothing to rotate. Any earlier timer was already removed
        // above.
        if (bannerCount <= 1) return

        sliderRunnable = Runnable {
            // Wraps around the end. With 3 banners, index 2 becomes 3 and is reset to 0.
            var currentItem = binding.slidingBannersViewPager.currentItem + 1
            if (currentItem >= bannerCount) {
                currentItem = 0
            }
            // Refocus only if the pager had focus, so an automatic slide never pulls focus from
            // the banner row or the tabs.
            val hadFocus = binding.slidingBannersViewPager.hasFocus()
            binding.slidingBannersViewPager.setCurrentItem(currentItem, true)
            if (hadFocus) binding.slidingBannersViewPager.requestFocus()
        }

        // Set up page change callback to restart the timer after user swipe
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // This fires for user swipes, D-pad paging and the runnable's own setCurrentItem.
            // Removing and re-posting means the 20 s delay always counts from the latest page
            // change, which keeps the rotation going.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Restart timer after page change (either by user swipe or auto-slide)
                sliderRunnable?.let { runnable ->
                    sliderHandler.removeCallbacks(runnable)
                    sliderHandler.postDelayed(runnable, 20000) // 20 seconds
                }
            }
        }
        binding.slidingBannersViewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        // The first post. Later posts come from onPageSelected each time the page changes.
        sliderHandler.postDelayed(sliderRunnable!!, 20000) // 20 seconds
    }

    /**
     * Reads binding, so it must run before _binding is cleared. onDestroyView keeps that order.
     */
    private fun stopAutoSlider() {
        sliderRunnable?.let { runnable ->
            sliderHandler.removeCallbacks(runnable)
        }
        pageChangeCallback?.let { binding.slidingBannersViewPager.unregisterOnPageChangeCallback(it) }
    }

    /**
     * Stops the timer so pages don't change while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        stopAutoSlider()
    }

    /**
     * Reuses the adapter from the last setup, so the restarted timer uses that banner count.
     */
    override fun onResume() {
        super.onResume()
        // Restart auto-slider if there are banners
        slidingBannerAdapter?.let { adapter ->
            if (adapter.itemCount > 1) {
                startAutoSlider(adapter.itemCount)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is cleared, since stopAutoSlider reads binding. It also keeps a
        // pending runnable from firing after the view is gone.
        stopAutoSlider()
        _binding = null
    }

    /**
     * findFocus is non-null when the view itself or a descendant holds focus. Returning true tells
     * MainActivity the back press was handled by moving focus to the tab. Returning false leaves
     * the press to the activity.
     */
    override fun handleBackPressed(): Boolean {
        // Check if any element in Home has focus
        val hasFocusInAppBanners = binding.appBannersRecyclerView.findFocus() != null
        val hasFocusInViewPager = binding.slidingBannersViewPager.findFocus() != null

        return if (hasFocusInAppBanners || hasFocusInViewPager) {
            // Key focus is in Home - move it to the selected tab
            (activity as? MainActivity)?.requestFocusOnForYouTab()
            true
        } else {
            // No focus in Home - allow app to exit
            false
        }
    }
}
