/*
 * Exercises the Live tab inside a real MainActivity. openLiveTab builds the activity, switches the
 * pager to page 1 and waits until the categories are bound and the first channel list has loaded,
 * so each test starts from a settled screen. Favourites are kept in the Live view model's own
 * preference file, which a test can fill before it opens the tab. The category list puts a search
 * row at position 0, so categories are read from position 1. waitFor polls the rendered channel
 * names, because clicks and long presses update the list asynchronously.
 */
package com.example.fcdtmdb.ui.live

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import com.example.fcdtmdb.MainActivity
import com.example.fcdtmdb.R
import com.example.fcdtmdb.appContext
import com.example.fcdtmdb.boundsOf
import com.example.fcdtmdb.databinding.FragmentLiveBinding
import com.example.fcdtmdb.logIn
import com.example.fcdtmdb.row
import com.example.fcdtmdb.settle
import com.example.fcdtmdb.stubs.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The Live tab, page 1 of MainActivity's pager, against the stand-in's sample catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class LiveFragmentTest {

    @Before
    fun setUp() {
        StubServer.start()
        // MainActivity and the Live view model read host, user and password from the preferences
        // logIn writes, and build their request URLs from them.
        logIn()
    }

    /**
     * Favourites are stored in the Live view model's own preference file, which is separate from
     * the login preferences.
     */
    private fun livePrefs() = appContext.getSharedPreferences(LiveViewModel.PREFS_NAME, Context.MODE_PRIVATE)

    /** Opens MainActivity on the Live tab and waits for its categories. */
    private fun openLiveTab(): FragmentLiveBinding {
        // Requests sent so far are counted, so only the channel request made by this opening is
        // awaited.
        val sent = StubServer.requests.size
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 1 is the Live tab; passing false switches without the scroll animation.
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        var binding: FragmentLiveBinding? = null
        settle {
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so
            // "f1" is the Live page. The binding is built again on each poll until the view
            // exists.
            binding = activity.supportFragmentManager.findFragmentByTag("f1")?.view?.let { FragmentLiveBinding.bind(it) }
            // Five rows are the search row and the four categories read later from positions 1 to
            // 4.
            binding?.liveCategoriesRecyclerView?.adapter?.itemCount == 5
        }
        // The first category's channels (Favorites, filtered from the whole list) land before the test acts.
        settle { synchronized(StubServer.requests) { StubServer.requests.drop(sent).any { "get_live_streams" in it } } && binding!!.channelsProgressBar.visibility == View.GONE }
        return binding!!
    }

    /**
     * Unlike the shared texts helper, this one reads only rows that are already laid out and gives
     * null for the rest, so it never scrolls.
     */
    private fun RecyclerView.texts(id: Int): List<String?> = (0 until adapter!!.itemCount).map {
        findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString()
    }

    /**
     * Polls until the rows show expected, then returns what they actually show, so a mismatch
     * appears in the assertion message.
     */
    private fun waitFor(rv: RecyclerView, id: Int, expected: List<String>): List<String?> {
        settle { rv.texts(id) == expected }
        return rv.texts(id)
    }

    @Test
    fun favoritesFirstThenAClickPlaysTheChannelWithItsEpg() {
        // Channel 201 is saved as a favourite before the tab opens, so the Favorites category
        // holds it.
        livePrefs().edit().putStringSet(LiveViewModel.KEY_FAVORITES, setOf("201")).commit()
        val b = openLiveTab()
        // Position 0 is the search row, so the four categories are read from positions 1 to 4,
        // with Favorites first.
        assertEquals(listOf("Favorites", "News", "Sports", "Kids"),
            (1..4).map { b.liveCategoriesRecyclerView.row(it).findViewById<TextView>(R.id.category_name_text_view).text.toString() })
        // A favourite's name is shown with a star prefix.
        assertEquals(listOf("★ Sport One"), waitFor(b.liveChannelsRecyclerView, R.id.channel_name_text_view, listOf("★ Sport One")))

        b.liveChannelsRecyclerView.row(0).performClick()
        // The click starts playback and loads that channel's EPG; the current programme's title
        // appearing shows that the load is done.
        settle { b.currentProgramTitle.text.toString() == "Match Day Live" }
        val player: Player = b.playerView.player!!
        // The stream URL is the host, then live, user, password and the stream id with .ts; for
        // example, channel 201 becomes .../live/stubuser/stubpass/201.ts.
        assertEquals("${StubServer.baseUrl}/xtream/live/stubuser/stubpass/201.ts",
            player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("Match Day Live", b.currentProgramTitle.text.toString())
        assertEquals(View.VISIBLE, b.epgGroup.visibility)
        // The playing row shows its name, programme and progress beside the logo, in a colour of its own.
        val row = b.liveChannelsRecyclerView.row(0)
        // Activation marks the playing row and is applied after the click, so the test waits for
        // it.
        settle { row.isActivated }
        assertEquals("Match Day Live", row.findViewById<TextView>(R.id.program_name_text_view).text.toString())
        // A row shorter than the list shows that the playing row does not fill the whole list.
        assertTrue(row.height < b.liveChannelsRecyclerView.height)
        val logoRight = row.boundsOf(row.findViewById(R.id.channel_icon_image_view)).right
        // The name, programme and progress bar must each have width, begin at or right of the
        // logo's right edge and end inside the row.
        for (id in listOf(R.id.channel_name_text_view, R.id.program_name_text_view, R.id.program_progress_bar)) {
            val bounds = row.boundsOf(row.findViewById(id))
            assertTrue("${row.resources.getResourceEntryName(id)} at $bounds", bounds.width() > 0 && bounds.left >= logoRight && bounds.right <= row.width)
        }
        // With an empty state set, the selector's current drawable is its idle look; the playing
        // row's current background must differ from it in colour.
        val idle = appContext.getDrawable(R.drawable.item_background_selector)!!.apply { state = intArrayOf() }.current
        assertNotEquals((idle as GradientDrawable).color, (row.background.current as GradientDrawable).color)
        // The programmes after the current one; only the first row fits the list's height.
        settle { b.epgRecyclerView.adapter!!.itemCount == 2 }
        assertEquals(2, b.epgRecyclerView.adapter!!.itemCount)
        assertEquals("Goals Recap", b.epgRecyclerView.row(0).findViewById<TextView>(R.id.epg_title).text.toString())
    }

    @Test
    fun aLongPressAddsAndRemovesAFavourite() {
        val b = openLiveTab()
        val categories = b.liveCategoriesRecyclerView
        val channels = b.liveChannelsRecyclerView
        // Row 2 is News: the search row is at 0 and Favorites at 1.
        categories.row(2).performClick() // News
        waitFor(channels, R.id.channel_name_text_view, listOf("Stub News 24", "World Report"))

        // A long press on World Report adds it to the favourites, confirms with a toast and stars
        // the row.
        channels.row(1).performLongClick()
        assertEquals(appContext.getString(R.string.added_to_favorites), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Stub News 24", "★ World Report"),
            waitFor(channels, R.id.channel_name_text_view, listOf("Stub News 24", "★ World Report")))

        // Favorites now lists only the channel that was just added.
        categories.row(1).performClick() // Favorites
        assertEquals(listOf("★ World Report"), waitFor(channels, R.id.channel_name_text_view, listOf("★ World Report")))
        // A second long press removes the favourite: the toast confirms it, and the row remains in
        // the list without its star.
        channels.row(0).performLongClick()
        assertEquals(appContext.getString(R.string.removed_from_favorites), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("World Report"), waitFor(channels, R.id.channel_name_text_view, listOf("World Report")))
    }

    @Test
    fun theSearchFieldFiltersChannels() {
        val b = openLiveTab()
        // Clicking the search row at position 0 shows the search field.
        b.liveCategoriesRecyclerView.row(0).performClick()
        assertEquals(View.VISIBLE, b.searchEditText.visibility)
        // "sport" matches "Sport One" regardless of case, and the other channels are filtered out.
        b.searchEditText.setText("sport")
        assertEquals(listOf("Sport One"), waitFor(b.liveChannelsRecyclerView, R.id.channel_name_text_view, listOf("Sport One")))
    }
}
