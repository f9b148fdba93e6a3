// Stand-in for the libVLC interfaces that the VLC stand-in (../LibVLCStandIn.kt) needs, with the same
// names and JVM signatures as in org.videolan.android:libvlc-all 3.6.0, cut down to what
// PlayerManager reaches. The real libVLC's native code can't load under Robolectric.
package org.videolan.libvlc.interfaces

import android.net.Uri
import android.view.SurfaceView

interface ILibVLC

interface IMedia {
    val uri: Uri
}

interface IVLCVout {
    fun setVideoView(view: SurfaceView)
    fun attachViews()
    fun detachViews()
}
