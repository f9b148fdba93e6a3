/*
 * Plays one URL at a time, first with ExoPlayer inside exoPlayerView and, if ExoPlayer reports an
 * error, again with LibVLC drawing into vlcSurfaceView. Only the view of the running engine is
 * visible. onExoFailure receives the ExoPlayer error before the switch, and onPlaying receives the
 * engine's name once playback starts. Each play call begins with release, so a new URL replaces
 * whatever ran before, and the owner calls release when playback ends.
 */
package com.example.fcdtmdb.player

import android.content.Context
import android.net.Uri
import android.view.SurfaceView
import android.view.View

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

/** Plays a URL with ExoPlayer and, when ExoPlayer fails on it, with LibVLC on the surface view. */
class PlayerManager(
    private val context: Context,
    private val exoPlayerView: PlayerView,
    private val vlcSurfaceView: SurfaceView,
    private val onExoFailure: (PlaybackException) -> Unit,
    private val onPlaying: (String) -> Unit
) {
    private var exoPlayer: ExoPlayer? = null
    private var libVlc: LibVLC? = null
    private var vlcPlayer: MediaPlayer? = null

    fun play(url: String) {
        release()
        vlcSurfaceView.visibility = View.GONE
        exoPlayerView.visibility = View.VISIBLE
        val player = ExoPlayer.Builder(context).build()
        exoPlayer = player
        exoPlayerView.player = player
        player.addListener(object : Player.Listener {
            // onIsPlayingChanged fires again after every pause or stall, so this flag limits the
            // ExoPlayer announcement to the first start of this player.
            private var announced = false
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying && !announced) {
                    announced = true
                    onPlaying("ExoPlayer")
                }
            }

            // The ExoPlayer instance is released before VLC starts, so only one engine holds the
            // media at a time.
            override fun onPlayerError(error: PlaybackException) {
                onExoFailure(error)
                releaseExo()
                playWithVlc(url)
            }
        })
        player.setMediaItem(MediaItem.fromUri(url))
        player.playWhenReady = true
        player.prepare()
    }

    private fun playWithVlc(url: String) {
        exoPlayerView.visibility = View.GONE
        vlcSurfaceView.visibility = View.VISIBLE
        val vlc = LibVLC(context)
        libVlc = vlc
        val player = MediaPlayer(vlc)
        vlcPlayer = player
        player.vlcVout.setVideoView(vlcSurfaceView)
        player.vlcVout.attachViews()
        player.setEventListener { event ->
            if (event.type == MediaPlayer.Event.Playing) onPlaying("VLC")
        }
        val media = Media(vlc, Uri.parse(url))
        player.media = media
        media.release()
        player.play()
    }

    private fun releaseExo() {
        exoPlayerView.player = null
        exoPlayer?.release()
        exoPlayer = null
    }

    fun release() {
        releaseExo()
        // The event listener is cleared before stop so the stop's events reach no callback; the
        // views are detached before the player is released, and LibVLC goes last.
        vlcPlayer?.let {
            it.setEventListener(null)
            it.stop()
            it.vlcVout.detachViews()
            it.release()
        }
        vlcPlayer = null
        libVlc?.release()
        libVlc = null
    }
}
