// Stand-in for libVLC (org.videolan.android:libvlc-all 3.6.0): main code compiles against the real
// AAR, but its native code can't load under Robolectric, so these plain classes (same package, names
// and JVM signatures, only the members PlayerManager calls) come first on the test class path and
// take its place. MediaPlayer "plays" the media it is given: it records the Uri (getMedia().uri and
// MediaPlayer.lastPlayedUri) and posts Event.Playing to its listener on the main looper, as libVLC does.
package org.videolan.libvlc

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import org.videolan.libvlc.interfaces.AbstractVLCEvent
import org.videolan.libvlc.interfaces.ILibVLC
import org.videolan.libvlc.interfaces.IMedia
import org.videolan.libvlc.interfaces.IVLCVout

class LibVLC(context: Context) : ILibVLC {
    fun release() {}
}

class Media(libVLC: ILibVLC, override val uri: Uri) : IMedia {
    fun release() {}
}

class MediaPlayer(libVLC: ILibVLC) {
    class Event(type: Int) : AbstractVLCEvent(type) {
        companion object {
            const val Playing = 260
        }
    }

    interface EventListener : AbstractVLCEvent.Listener<Event>

    companion object {
        /** The Uri of the last media any MediaPlayer was asked to play; tests may reset it. */
        var lastPlayedUri: Uri? = null
    }

    private var listener: EventListener? = null
    private val vout = object : IVLCVout {
        override fun setVideoView(view: SurfaceView) {}
        override fun attachViews() {}
        override fun detachViews() {}
    }

    var media: IMedia? = null

    fun getVLCVout(): IVLCVout = vout

    fun setEventListener(listener: EventListener?) {
        this.listener = listener
    }

    fun play() {
        lastPlayedUri = media?.uri
        Handler(Looper.getMainLooper()).post { listener?.onEvent(Event(Event.Playing)) }
    }

    fun stop() {}

    fun release() {
        listener = null
    }
}
