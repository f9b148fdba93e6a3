/*
 * Checks rules below the Live screen without building any activity. EPG titles come out readable
 * whether they are served encoded or plain. A channel list that arrives after the user has moved
 * on is dropped. Both category adapters put a search row before the categories. The view model
 * tests build LiveViewModel on the application and drive it directly, using StubServer's held
 * paths to delay one answer. restoreSample runs after each test, so a replaced catalogue or a held
 * path does not carry over.
 */
package com.example.fcdtmdb.ui.live

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.fcdtmdb.appContext
import com.example.fcdtmdb.logIn
import com.example.fcdtmdb.model.XtreamLiveCategory
import com.example.fcdtmdb.settle
import com.example.fcdtmdb.stubs.StubServer
import com.example.fcdtmdb.ui.xtream.XtreamCategoryAdapter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Rules the Live tab and the Xtream browser rest on. */
@RunWith(RobolectricTestRunner::class)
class LiveRulesTest {

    @After
    fun restoreSample() {
        // held is cleared first, so no delayed path stays blocked once StubServer starts again
        // with its sample catalogue.
        StubServer.held.clear()
        StubServer.start()
    }

    @Test
    fun epgTitlesAreBase64DecodedAndPlainTextKept() {
        // The sample catalogue is read from stubs/catalogue.json, relative to the working
        // directory, and an epg array is added to its first live stream.
        val cat = JsonParser.parseString(File("stubs/catalogue.json").readText()).asJsonObject
        // The first entry has no plain flag and the second sets it, so the guide covers both ways
        // a title can be served; both must read as written.
        val epg = JsonParser.parseString("""[
            {"title": "Morning Headlines", "offset_min": -20, "duration_min": 60},
            {"title": "Late Match", "plain": true, "offset_min": 40, "duration_min": 30}]""")
        (cat.getAsJsonObject("xtream").getAsJsonArray("live_streams")[0] as JsonObject).add("epg", epg)
        // StubServer restarts serving the edited catalogue instead of the sample.
        StubServer.start(cat.toString())
        logIn()
        // The view model is built on the application directly, with no fragment or activity.
        val vm = LiveViewModel(appContext as Application)
        vm.fetchEpgForStream("101")
        settle { vm.epgListings.value != null }
        assertEquals(listOf("Morning Headlines", "Late Match"), vm.epgListings.value!!.map { it.title })
    }

    @Test
    fun aLateListOfAnEarlierCategoryIsDropped() {
        StubServer.start()
        logIn()
        val vm = LiveViewModel(appContext as Application)
        val shown = mutableListOf<List<String>>()
        // observeForever needs no lifecycle owner; every value is appended, so the last entry is
        // what a screen would show.
        vm.liveChannels.observeForever { shown += it.map { c -> c.name } }
        // The exact path of News' channel request, used both to hold its answer and to find it in
        // the request log.
        val news = "/xtream/player_api.php?action=get_live_streams&username=stubuser&password=stubpass&category_id=1"
        // News is picked and, while its list is on its way, Sports is picked, then a search made,
        // then the search cleared (which reloads News) and Sports picked.
        for ((next, expected) in listOf({ vm.fetchLiveChannels("2") } to listOf("Sport One", "Arena HD"),
                { vm.searchLiveChannels("report") } to listOf("World Report"),
                { vm.searchLiveChannels(""); vm.fetchLiveChannels("2") } to listOf("Sport One", "Arena HD"))) {
            // Each round counts the requests so far, holds News' answer, then picks News.
            val asked = StubServer.requests.size
            // A path in held is not answered until held is cleared, as this test relies on.
            StubServer.held += news
            vm.fetchLiveChannels("1")
            // The test waits until the News request has reached the server, so the next action
            // happens while its answer is still pending.
            assertTrue(settle { news in StubServer.requests.drop(asked) })
            next()
            // The later action's result must be shown first.
            assertTrue(settle { shown.lastOrNull() == expected })
            // Releasing News' answer and running 500 ms more must leave the later result shown,
            // with the late News list dropped.
            StubServer.held.clear()
            settle(500)
            assertEquals(expected, shown.last())
        }
        // A dropped late answer must not be reported as an error.
        assertEquals(null, vm.error.value)
    }

    @Test
    fun categoryAdaptersPutTheSearchRowFirst() {
        val categories = listOf("News", "Sports", "Kids").mapIndexed { i, n -> XtreamLiveCategory(i, "${i + 1}", n, 0) }
        val picked = mutableListOf<String>()
        var searches = 0
        // Both adapters share the same callbacks: the second lambda counts search-row clicks and
        // the first records picked category names.
        val adapters = listOf<RecyclerView.Adapter<*>>(
            LiveCategoryAdapter(categories, { picked += it.categoryName }, { searches++ }),
            XtreamCategoryAdapter(categories, { picked += it.categoryName }, { searches++ }))
        for (adapter in adapters) {
            val rv = RecyclerView(appContext).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
            // The list is measured and laid out at 400 by 2000 px before each lookup, so every row
            // has a bound view holder, including after clicks change the selection.
            fun row(i: Int): View {
                rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
                rv.layout(0, 0, 400, 2000)
                return rv.findViewHolderForAdapterPosition(i)!!.itemView
            }
            // The search row is at position 0, so the first category at position 1 starts
            // selected.
            assertTrue(row(1).isSelected)
            // Clicking the search row calls the search callback, not the pick callback.
            row(0).performClick()
            // Row 3 is Kids, and clicking it moves the selection away from row 1.
            row(3).performClick()
            assertTrue(row(3).isSelected)
            assertFalse(row(1).isSelected)
        }
        // Each adapter gives one search and one Kids pick, so over both adapters there are two
        // searches and two Kids picks.
        assertEquals(2, searches)
        assertEquals(listOf("Kids", "Kids"), picked)
    }
}
