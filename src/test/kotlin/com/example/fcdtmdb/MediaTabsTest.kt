/*
 * Opens MainActivity on the Movies tab (page 2) or the Series tab (page 3) and checks both through
 * one shared checkTab. It checks the genre list and trending items, filtering by a genre, the
 * detail screen the first item opens, and the search tile. Each test starts StubServer and logs
 * in; the expected titles, counts and ids come from the sample catalogue. mainOnPage is internal
 * so other tests can use it; texts collects the visible strings of a row.
 */
package com.example.fcdtmdb

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.fcdtmdb.stubs.StubServer
import com.example.fcdtmdb.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Movies and Series tabs of MainActivity (pages 2 and 3), against the sample catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class MediaTabsTest {

    @Before
    fun setUp() {
        StubServer.start()
        logIn()
    }

    @Test
    fun moviesTab() = checkTab(
        page = 2, type = "movie", genres = listOf("Action", "Comedy", "Drama", "Science Fiction", "Documentary"),
        trending = listOf("Iron Harbor", "Steel Horizon"), trendingCount = 20,
        genre = "Comedy", genreTitles = listOf("Weekend at Grandma's", "The Wrong Wedding", "Office Plant", "Lucky Socks"),
        firstId = 1025, opens = StreamSelectionActivity::class.java
    )

    @Test
    fun seriesTab() = checkTab(
        page = 3, type = "tv", genres = listOf("Drama", "Comedy", "Sci-Fi & Fantasy"),
        trending = listOf("Northern Lights", "Office Hours"), trendingCount = 4,
        genre = "Comedy", genreTitles = listOf("Office Hours"),
        firstId = 2002, opens = SeriesDetailActivity::class.java
    )

    /**
     * Genres (after the search tile) and trending shown; a genre click (through the search-row
     * offset) shows that genre's first page; its first item opens [opens]; the tile opens a typed search.
     */
    private fun checkTab(
        page: Int, type: String, genres: List<String>, trending: List<String>, trendingCount: Int,
        genre: String, genreTitles: List<String>, firstId: Int, opens: Class<*>
    ) {
        val (activity, fragment) = mainOnPage(page)
        val genreList = fragment.requireView().findViewById<RecyclerView>(R.id.genres_recycler_view)
        val media = fragment.requireView().findViewById<RecyclerView>(R.id.media_recycler_view)
        // Genre rows number one more than the genres because row 0 is the search tile; this wait's
        // result is not asserted.
        settle { genreList.adapter!!.itemCount == genres.size + 1 && media.adapter!!.itemCount == trendingCount }
        // Each row must show exactly one visible TextView, otherwise single() throws.
        assertEquals(genres, genres.indices.map { genreList.row(it + 1).texts().single() })
        assertEquals(trending, trending.indices.map { media.row(it).texts().single() })

        // The row for a genre sits one below its index in genres, because of the search tile in
        // row 0.
        genreList.row(genres.indexOf(genre) + 1).performClick()
        settle { media.adapter!!.itemCount == genreTitles.size }
        assertEquals(genreTitles, genreTitles.indices.map { media.row(it).texts().single() })

        media.row(0).performClick()
        // nextStartedActivity takes the intent off the queue, so the search intent below is read
        // as the next one.
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(opens.name, detail.component!!.className)
        // -1 is returned if the extra is missing, which fails the id check.
        assertEquals(firstId, detail.getIntExtra("EXTRA_TMDB_ID", -1))

        genreList.row(0).performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        // The search opened from the tile is typed with the tab's media type, "movie" or "tv".
        assertEquals(type, search.getStringExtra(SearchActivity.EXTRA_SEARCH_TYPE))
    }
}

/** MainActivity (logged in) showing view_pager page [page], with that page's fragment. */
internal fun mainOnPage(page: Int): Pair<MainActivity, Fragment> {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Jumps straight to the page without a scroll animation.
    activity.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(page, false)
    // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
    // position; the wait ends once that fragment's view exists.
    settle { activity.supportFragmentManager.findFragmentByTag("f$page")?.view != null }
    return activity to activity.supportFragmentManager.findFragmentByTag("f$page")!!
}

/** Texts of the visible TextViews in this view. */
private fun View.texts(): List<String> = when {
    // A view that is not VISIBLE gives nothing, and neither do its children; other views are
    // walked depth-first in child order.
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
