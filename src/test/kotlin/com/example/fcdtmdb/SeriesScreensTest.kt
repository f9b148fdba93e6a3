/*
 * Builds the series screens one at a time and checks what each shows. The Xtream series detail is
 * built from an XtreamSeriesItem. The TMDB chain runs from SeriesDetailActivity for id 2001
 * through EpisodeSelectionActivity to the intent for StreamSelectionActivity. Each next activity
 * is built from the intent its predecessor started, read off the shadow. Views are reached by
 * binding the generated view-binding classes to the activity's content, and image loads are judged
 * by which paths StubServer received.
 */
package com.example.fcdtmdb

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.fcdtmdb.databinding.ActivityEpisodeSelectionBinding
import com.example.fcdtmdb.databinding.ActivitySeriesDetailBinding
import com.example.fcdtmdb.databinding.ActivityXtreamSeriesDetailBinding
import com.example.fcdtmdb.model.XtreamSeriesItem
import com.example.fcdtmdb.stubs.StubServer
import com.example.fcdtmdb.ui.xtream.XtreamSeriesDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The Xtream series detail, and TMDB series -> seasons -> episodes -> stream selection. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class SeriesScreensTest {

    @Before
    fun setUp() {
        StubServer.start()
        logIn()
    }

    @Test
    fun xtreamSeriesDetailShowsTitlePlotAndBackdrop() {
        val base = StubServer.baseUrl
        val item = XtreamSeriesItem("Northern Lights", "$base/files/series6001.png",
            "Northern Lights: a stand-in panel series.", listOf("$base/files/series6001_bd.png"), "20")
        // Cleared so the image checks below see only this activity's requests.
        StubServer.requests.clear()
        val activity = Robolectric.buildActivity(XtreamSeriesDetailActivity::class.java,
            XtreamSeriesDetailActivity.newIntent(appContext, item)).setup().get()
        val b = ActivityXtreamSeriesDetailBinding.bind(activity.content())

        assertEquals("Northern Lights", b.seriesTitleTextView.text.toString())
        assertEquals("Northern Lights: a stand-in panel series.", b.seriesOverviewTextView.text.toString())
        // The first backdrop is shown rather than the cover.
        assertTrue(settle { "/files/series6001_bd.png" in StubServer.requests })
        assertFalse("/files/series6001.png" in StubServer.requests)
    }

    @Test
    fun tmdbSeriesSeasonAndEpisodeLeadToStreamSelection() {
        val detail = Robolectric.buildActivity(SeriesDetailActivity::class.java, SeriesDetailActivity.newIntent(appContext, 2001)).setup().get()
        val d = ActivitySeriesDetailBinding.bind(detail.content())
        assertTrue(settle { d.seasonsRecyclerView.adapter!!.itemCount > 0 })
        assertEquals("Northern Lights: a stand-in series.", d.seriesOverviewTextView.text.toString())
        assertEquals(listOf("Season 1", "Season 2"), d.seasonsRecyclerView.texts(R.id.season_title_text_view))

        // Row 1 is Season 2, so the episode titles below read 2x1 and 2x2.
        d.seasonsRecyclerView.row(1).performClick()
        val episodes = Robolectric.buildActivity(EpisodeSelectionActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val e = ActivityEpisodeSelectionBinding.bind(episodes.content())
        assertTrue(settle { e.episodesRecyclerView.adapter!!.itemCount > 0 })
        assertEquals(listOf("E1 - Northern Lights 2x1", "E2 - Northern Lights 2x2"), e.episodesRecyclerView.texts(R.id.episode_title_text_view))
        // Each row fits the list, with the title and overview beside the still.
        val first = e.episodesRecyclerView.row(0)
        // The row must be shorter than the list, so a whole row fits on screen.
        assertTrue(first.height < e.episodesRecyclerView.height)
        val stillRight = first.boundsOf(first.findViewById(R.id.episode_fanart_image_view)).right
        for (id in listOf(R.id.episode_title_text_view, R.id.episode_overview_text_view)) {
            val bounds = first.boundsOf(first.findViewById(id))
            // Title and overview each need a nonzero width, must start at or right of the still's
            // right edge, and must end inside the row.
            assertTrue("$bounds", bounds.width() > 0 && bounds.left >= stillRight && bounds.right <= first.width)
        }

        // Row 1 is episode 2 of season 2, so the expected intent carries 2001, "tt9002001", 2, 2.
        e.episodesRecyclerView.row(1).performClick()
        val started = shadowOf(episodes).nextStartedActivity
        val expected = StreamSelectionActivity.newIntentForSeries(appContext, 2001, "tt9002001", 2, 2)
        assertEquals(expected.component, started.component)
        // Component and extras are compared separately, since Intent has no value equality.
        assertEquals(expected.extrasMap(), started.extrasMap())
    }
}
