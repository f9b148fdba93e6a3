/*
 * Plays one stream full screen. Three factory intents exist: a ready-made URL, a live channel
 * together with its channel list, or a VOD id with an extension and a type. onCreate turns
 * whichever extras are present into a single URL. Live and VOD URLs are built from the host,
 * username and password stored in LoginPrefs. If no URL can be formed, the activity shows a Toast
 * and finishes. Otherwise it creates a PlayerManager, and that manager plays the URL in onStart
 * and is released in onStop.
 */
package com.example.fcdtmdb

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.example.fcdtmdb.databinding.ActivityPlayerBinding
import com.example.fcdtmdb.model.XtreamLiveChannel
import com.example.fcdtmdb.player.PlayerManager

class PlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPlayerBinding
    /**
     * This stays null until a URL has been resolved, so the safe calls in onStart and onStop do
     * nothing when onCreate exits early.
     */
    private var playerManager: PlayerManager? = null
    private var streamUrl: String? = null

    companion object {
        private const val EXTRA_STREAM_URL = "EXTRA_STREAM_URL"
        private const val EXTRA_CURRENT_CHANNEL = "EXTRA_CURRENT_CHANNEL"
        private const val EXTRA_CHANNEL_LIST = "EXTRA_CHANNEL_LIST"
        private const val EXTRA_VOD_STREAM_ID = "EXTRA_VOD_STREAM_ID"
        private const val EXTRA_VOD_CONTAINER_EXTENSION = "EXTRA_VOD_CONTAINER_EXTENSION"
        private const val EXTRA_VOD_TYPE = "EXTRA_VOD_TYPE"

        fun newIntent(context: Context, streamUrl: String): Intent {
            return Intent(context, PlayerActivity::class.java).apply {
                putExtra(EXTRA_STREAM_URL, streamUrl)
            }
        }
        fun newIntentForVod(context: Context, streamId: Int, containerExtension: String?, type: String): Intent {
            return Intent(context, PlayerActivity::class.java).apply {
                putExtra(EXTRA_VOD_STREAM_ID, streamId)
                putExtra(EXTRA_VOD_CONTAINER_EXTENSION, containerExtension)
                putExtra(EXTRA_VOD_TYPE, type)
            }
        }
        fun newIntent(context: Context, channel: XtreamLiveChannel, channelList: ArrayList<XtreamLiveChannel>): Intent {
            return Intent(context, PlayerActivity::class.java).apply {
                putExtra(EXTRA_CURRENT_CHANNEL, channel)
                putParcelableArrayListExtra(EXTRA_CHANNEL_LIST, channelList)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUi()
        // The URL has to be resolved before the PlayerManager is built; a null result ends the
        // activity before any player exists.
        streamUrl = determineStreamUrl()
        if (streamUrl == null) {
            Toast.makeText(this, "Stream URL not found.", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Both callbacks go through runOnUiThread, so their Toasts appear on the main thread
        // whichever thread calls them.
        playerManager = PlayerManager(
            context = this,
            exoPlayerView = binding.exoPlayerView,
            vlcSurfaceView = binding.vlcSurface,
            onExoFailure = { error ->
                runOnUiThread {
                    Toast.makeText(this, "ExoPlayer failed. Fallback to VLC.\n${error.message}", Toast.LENGTH_LONG).show()
                }
            },
            onPlaying = { engine ->
                runOnUiThread {
                    Toast.makeText(this, "Playing via $engine", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * The checks run in a fixed order: direct URL, then live channel, then VOD, and the first
     * extra found wins. A VOD intent also needs the type extra, or the method returns null.
     */
    private fun determineStreamUrl(): String? {
        if (intent.hasExtra(EXTRA_STREAM_URL)) {
            return intent.getStringExtra(EXTRA_STREAM_URL)
        } else if (intent.hasExtra(EXTRA_CURRENT_CHANNEL)) {
            // From API 33 the typed getter is used; older versions fall back to the deprecated
            // untyped getter.
            val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_CURRENT_CHANNEL, XtreamLiveChannel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<XtreamLiveChannel>(EXTRA_CURRENT_CHANNEL)
            }
            // A missing channel gives a null streamId, and buildLiveStreamUrl then returns null.
            return buildLiveStreamUrl(channel?.streamId, channel?.containerExtension ?: "")
        } else if (intent.hasExtra(EXTRA_VOD_STREAM_ID) && intent.hasExtra(EXTRA_VOD_TYPE)) {
            // The default of -1 marks the id as absent, so a stored id of -1 is treated as
            // missing.
            val streamId = intent.getIntExtra(EXTRA_VOD_STREAM_ID, -1)
            val containerExtension = intent.getStringExtra(EXTRA_VOD_CONTAINER_EXTENSION)
            val type = intent.getStringExtra(EXTRA_VOD_TYPE)
            if (streamId != -1 && type != null) {
                return buildVodStreamUrl(streamId, containerExtension, type)
            }
        }
        return null
    }

    /**
     * For host "H/", user "u", password "p", id "42" and extension "ts", the result is
     * "H/live/u/p/42.ts". If any of the three preferences is missing, it returns null.
     */
    private fun buildLiveStreamUrl(streamId: String?, containerExtension: String): String? {
        if (streamId == null) return null
        val sharedPref = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
        val username = sharedPref.getString("username", null)
        val password = sharedPref.getString("password", null)
        val hostUrl = sharedPref.getString("xtreamHostUrl", null)
        if (username == null || password == null || hostUrl == null) return null
        // Trailing slashes are trimmed so the path does not start with a double slash.
        val cleanHostUrl = hostUrl.trimEnd('/')
        return "$cleanHostUrl/live/$username/$password/$streamId.${containerExtension}"
    }

    /**
     * The type is used as the first path segment. Type "movie", id 7 and extension "mkv" give
     * "H/movie/u/p/7.mkv" for the same stored host and login.
     */
    private fun buildVodStreamUrl(streamId: Int?, containerExtension: String?, type: String): String? {
        streamId ?: return null
        val sharedPref = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
        val username = sharedPref.getString("username", null)
        val password = sharedPref.getString("password", null)
        val hostUrl = sharedPref.getString("xtreamHostUrl", null)
        if (username == null || password == null || hostUrl == null) return null
        val cleanHostUrl = hostUrl.trimEnd('/')
        val extension = containerExtension ?: ""
        return "$cleanHostUrl/$type/$username/$password/$streamId.$extension"
    }

    private fun hideSystemUi() {
        // The layout draws behind the system bars, the bars are hidden, and a swipe brings them
        // back only for a short time.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    override fun onStart() {
        super.onStart()
        // Playback starts each time the activity becomes visible again, and it is paired with the
        // release in onStop.
        streamUrl?.let { playerManager?.play(it) }
    }

    override fun onStop() {
        super.onStop()
        playerManager?.release()
    }
}
