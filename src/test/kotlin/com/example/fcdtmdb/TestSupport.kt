/*
 * Shared helpers for the Robolectric tests. settle waits on the paused main looper while
 * StubServer answers on other threads, and logIn writes the preferences a finished login leaves.
 * The other helpers save screenshots, find list rows and measure view bounds. settle is the base
 * the others build on: row scrolls and then settles until a view holder exists, and texts reads
 * each row through row.
 */
package com.example.fcdtmdb

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.example.fcdtmdb.stubs.StubServer
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Runs the main looper while the stand-in server answers, until [done] holds or [ms] pass. */
fun settle(ms: Long = 10000, done: () -> Boolean = { false }): Boolean {
    // The deadline is in wall-clock time because the server replies on real threads, which looper
    // time alone would not wait for.
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        // Runs all main-looper tasks that are due now, then checks done; the 20 ms sleep gives
        // server threads time between rounds.
        ShadowLooper.idleMainLooper()
        if (done()) return true
        Thread.sleep(20)
    }
    // One last idle and check after the deadline, so a result posted during the final sleep still
    // counts. With the default done, settle only runs the looper for ms and returns false.
    ShadowLooper.idleMainLooper()
    return done()
}

val appContext: Context get() = RuntimeEnvironment.getApplication()

/** Preferences as a finished login leaves them, against the stand-in server's sample catalogue. */
fun logIn(tmdbKey: String? = "stub-tmdb-key") {
    // commit writes synchronously, so activities built right after this call see the values; the
    // host points at StubServer's /xtream path.
    appContext.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).edit()
        .putBoolean("isLoggedIn", true).putString("username", "stubuser").putString("password", "stubpass")
        .putString("xtreamHostUrl", "${StubServer.baseUrl}/xtream").putString("customerName", "stubcustomer").commit()
    appContext.getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE).edit()
        .putString("TMDB_API_KEY", tmdbKey).putString("PREMIUMIZE_API_KEY", "stub-pm-key").commit()
}

/** Draws the activity's window into target/screenshots/NAME.png. */
fun screenshot(activity: Activity, name: String): File {
    ShadowLooper.idleMainLooper()
    val root = activity.window.decorView
    // coerceAtLeast(1) keeps createBitmap from rejecting a zero size when the window has not been
    // laid out yet.
    val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bmp))
    // The path is relative to the working directory, and mkdirs creates the folder on first use.
    val out = File("target/screenshots/$name.png")
    out.parentFile!!.mkdirs()
    out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return out
}

/** The activity's layout root. */
fun Activity.content(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/** The view of row [position], scrolled into place. */
fun RecyclerView.row(position: Int): View {
    // Scrolling lays out a row that is off screen; requireNotNull names the position if the row
    // has not appeared within settle's 10 s.
    scrollToPosition(position)
    settle { findViewHolderForAdapterPosition(position) != null }
    return requireNotNull(findViewHolderForAdapterPosition(position)) { "row $position not laid out" }.itemView
}

/** Where [view] lies within this view, in pixels. */
fun View.boundsOf(view: View): Rect {
    // Both locations are in window coordinates, so subtracting this view's origin gives the offset
    // within this view. Example: a view at (300, 120) inside an origin at (100, 20) gives
    // Rect(200, 100, 200 + width, 100 + height).
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val origin = IntArray(2).also { getLocationInWindow(it) }
    return Rect(at[0] - origin[0], at[1] - origin[1], at[0] - origin[0] + view.width, at[1] - origin[1] + view.height)
}

/**
 * Each row is read in adapter order and scrolled into place first, so lists longer than the screen
 * are read in full.
 */
fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

/**
 * Bundle.get is deprecated but returns values of any type, which lets the extras of two intents be
 * compared as plain maps.
 */
@Suppress("DEPRECATION")
fun Intent.extrasMap() = extras!!.keySet().associateWith { extras!!.get(it) }
