/*
 * Drives StreamSelectionActivity for movies and series against StubServer's sample catalogue, with
 * the keys written by logIn before each test. Screens are built from the activity's own intent
 * factories or from raw intents. Each test waits with settle for the asynchronous stream lookup
 * before it reads views or StreamSelectionViewModel. The cases cover a full result list and the
 * click into PlayerActivity, the no-result and missing-id messages, a failed episode lookup that
 * must not throw, and screens that close at once when keys or extras are missing.
 */
package com.example.fcdtmdb

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.fcdtmdb.stubs.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** StreamSelectionActivity for a TMDB movie, against the sample catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class StreamSelectionActivityTest {

    @Before
    fun setUp() {
        StubServer.start()
        // The activity reads its keys from these preferences in onCreate, so they are written
        // before any screen is built.
        logIn()
    }

    /**
     * setup() runs create, start and resume, so the activity's intent and key checks have already
     * run when it returns.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(StreamSelectionActivity::class.java, intent).setup().get()

    private fun movie(tmdbId: Int) = open(StreamSelectionActivity.newIntentForMovie(appContext, tmdbId))

    /**
     * Returns the text as a plain String so it can be compared with string literals.
     */
    private fun StreamSelectionActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun movieDetailsAndStreamsOfTheThreeSourcesInOrder() {
        val activity = movie(1001)
        val list = activity.findViewById<RecyclerView>(R.id.streams_recycler_view)
        // The first row exists only after the lookup has filled the adapter, so its appearance
        // marks the end of loading.
        settle { list.findViewHolderForAdapterPosition(0) != null }

        // The details are read from five text views in this order: rating with a star prefix,
        // year, certification, runtime as hours and minutes, and title.
        assertEquals(
            listOf("\u2605 5.5", "2010", "PG-13", "1h 28m", "Iron Harbor"),
            listOf(R.id.movie_rating_text_view, R.id.movie_release_date_text_view, R.id.movie_certification_text_view,
                R.id.movie_runtime_text_view, R.id.title_text_view).map { activity.text(it) }
        )
        // The view model's list gives the merge order: the first source's two entries come first,
        // each with a quality line after a newline, then two entries from each of the other
        // sources.
        val streams = ViewModelProvider(activity)[StreamSelectionViewModel::class.java].streams.value!!
        assertEquals(
            listOf("[PM+] Torrentio\n1080p", "[PM+] Torrentio\n720p", "SolidTorrents", "SolidTorrents", "Pirate Bay", "Pirate Bay"),
            streams.map { it.name }
        )
        // The adapter shows every stream the view model holds, with none filtered out.
        assertEquals(streams.size, list.adapter!!.itemCount)
        assertEquals(streams[0].title, (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())

        // A stream opens the player with its URL.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The click starts PlayerActivity, and the stream's URL must travel in the
        // EXTRA_STREAM_URL extra.
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals(streams[0].url, player.getStringExtra("EXTRA_STREAM_URL"))
    }

    @Test
    fun noStreamsAreTold() {
        // An IMDb id but no torrents anywhere.
        val none = movie(1004)
        // settle stops as soon as the message appears; the assertEquals then reports the actual
        // text if it never did.
        settle { none.text(R.id.empty_view) == "No streams found." }
        assertEquals("No streams found.", none.text(R.id.empty_view))
        // No IMDb id: Torrentio is skipped and the missing id is told.
        val noImdb = movie(1099)
        settle { noImdb.text(R.id.empty_view) == "Could not find IMDb ID for this title." }
        assertEquals("Could not find IMDb ID for this title.", noImdb.text(R.id.empty_view))
    }

    @Test
    fun aFailedEpisodeLookupIsToldAndEscapesNowhere() {
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val uncaught = mutableListOf<Throwable>()
        // Uncaught exceptions on the test thread, which also runs Robolectric's main looper, are
        // recorded here instead of ending the run, so a crash in a callback becomes a visible
        // failure.
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            // Northern Lights has no episode 9 in season 1: TMDB answers 404.
            val tv = open(StreamSelectionActivity.newIntentForSeries(appContext, 2001, "tt9002001", 1, 9))
            // Series 2001 has no episode 9 in season 1 in the catalogue, so the lookup fails and
            // the empty view shows the failure prefix.
            assertTrue(settle { tv.text(R.id.empty_view).startsWith("Failed to fetch streams") })
            // The looper runs 300 ms more, so an exception posted after the message still has time
            // to surface.
            settle(300)
        } finally {
            // The handler is restored in finally, so a failed assertion does not leave the
            // recording handler in place for later tests.
            thread.uncaughtExceptionHandler = handler
        }
        // On a device an uncaught exception ends the app.
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun missingKeysOrExtrasCloseTheScreen() {
        // A null key removes TMDB_API_KEY, because SharedPreferences treats putString with null as
        // a removal.
        logIn(tmdbKey = null)
        // Without the key, the activity finishes during setup and explains why in a toast.
        assertTrue(movie(1001).isFinishing)
        assertEquals("API keys not found", ShadowToast.getTextOfLatestToast())

        // The keys are written again, so the second case fails only on its missing extras.
        logIn()
        // An episode without its IMDb id, season and episode.
        val tv = open(Intent(appContext, StreamSelectionActivity::class.java)
            .putExtra("EXTRA_MEDIA_TYPE", "tv").putExtra("EXTRA_TMDB_ID", 2001))
        // A tv item needs its IMDb id, season and episode; with only a type and TMDB id, the
        // activity rejects the item and finishes.
        assertTrue(tv.isFinishing)
        assertEquals("Invalid media item", ShadowToast.getTextOfLatestToast())
    }
}
