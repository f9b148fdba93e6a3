/*
 * Builds PlayerActivity from the intents made by newIntent and newIntentForVod. It checks the
 * stream URL made from the saved login in LoginPrefs, and that an ExoPlayer failure falls back to
 * VLC. MediaPlayer.lastPlayedUri records the URI handed to VLC, and shown toasts report each step.
 * It also checks that the activity finishes with a toast when it has no stream or no login.
 */
package com.example.fcdtmdb

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.example.fcdtmdb.model.XtreamLiveChannel
import com.example.fcdtmdb.stubs.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.videolan.libvlc.MediaPlayer
import java.time.Duration

/** PlayerActivity builds the stream URL from the saved login; PlayerManager falls back to VLC. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    @Before
    fun setUp() {
        StubServer.start()
        // Requests and lastPlayedUri are cleared so every check sees only this test's playback.
        StubServer.requests.clear()
        MediaPlayer.lastPlayedUri = null
        logIn()
    }

    /**
     * Reads each toast's text through its shadow's "text" field.
     */
    private fun toasts() = shadowOf(appContext as android.app.Application).shownToasts
        .map { ReflectionHelpers.getField<CharSequence>(shadowOf(it), "text").toString() }

    /** Starts the player and moves the clock until VLC has been handed a URL; returns it. */
    private fun playUntilVlc(intent: Intent): String? {
        Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        // The loop stops after 5 s of wall-clock time; in each round it moves the main looper 100
        // ms of fake time and sleeps 10 ms of real time.
        val end = System.currentTimeMillis() + 5000
        // Both the VLC URI and the "Playing via VLC" toast are needed; on timeout the URI may
        // still be null.
        while (MediaPlayer.lastPlayedUri == null || toasts().none { it == "Playing via VLC" }) {
            if (System.currentTimeMillis() > end) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return MediaPlayer.lastPlayedUri?.toString()
    }

    @Test
    fun liveChannelUrlGoesToExoPlayerThenVlcWhenExoFails() {
        val channel = XtreamLiveChannel("Stub News 24", "101", null, "ts")
        val url = playUntilVlc(PlayerActivity.newIntent(appContext, channel, arrayListOf(channel)))

        // The path is built from host, "live", username, password, then stream id 101 with the
        // extension "ts".
        val path = "/xtream/live/stubuser/stubpass/101.ts"
        assertTrue(StubServer.requests.toString(), path in StubServer.requests) // ExoPlayer fetched it
        assertEquals("${StubServer.baseUrl}$path", url)
        val shown = toasts()
        assertTrue(shown.toString(), shown.any { it.startsWith("ExoPlayer failed. Fallback to VLC.\n") })
        assertTrue(shown.toString(), "Playing via VLC" in shown)
    }

    @Test
    fun vodItemUrlUsesTypeAndTrimsHostSlash() {
        // A host saved with a trailing slash must not produce a double slash in the URL.
        appContext.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).edit()
            .putString("xtreamHostUrl", "${StubServer.baseUrl}/xtream/").commit()
        val url = playUntilVlc(PlayerActivity.newIntentForVod(appContext, 5001, "mp4", "movie"))

        // Path order for VOD: host, the type "movie", credentials, then 5001.mp4.
        assertEquals("${StubServer.baseUrl}/xtream/movie/stubuser/stubpass/5001.mp4", url)
    }

    @Test
    fun closesWithToastWithoutStreamOrLogin() {
        // An intent with no extras has no stream, so the activity finishes at once.
        val bare = Robolectric.buildActivity(PlayerActivity::class.java, Intent(appContext, PlayerActivity::class.java)).setup().get()
        assertTrue(bare.isFinishing)
        assertEquals("Stream URL not found.", ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // Without a saved login the URL cannot be built, so the same toast shows and VLC is never
        // handed a URL.
        appContext.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).edit().clear().commit()
        val channel = XtreamLiveChannel("Stub News 24", "101", null, "ts")
        val noLogin = Robolectric.buildActivity(PlayerActivity::class.java,
            PlayerActivity.newIntent(appContext, channel, arrayListOf(channel))).setup().get()
        assertTrue(noLogin.isFinishing)
        assertEquals("Stream URL not found.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, MediaPlayer.lastPlayedUri)
    }
}
