/*
 * Robolectric tests of the Discover tab on a landscape 1280x720 dp screen, with the stub server
 * started and a user logged in before each test. The first test checks the button label each store
 * app gets from its installed version code, and what a tap on Open does. The second test gives the
 * download box an unknown code, a malformed URL and a known code. It follows the known code to a
 * downloaded APK and an install intent.
 */
package com.example.fcdtmdb

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.fcdtmdb.stubs.StubServer
import com.example.fcdtmdb.ui.discover.DiscoverViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Discover tab (MainActivity page 4), against the sample catalogue's store and short links. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class DiscoverTabTest {

    @Before
    fun setUp() {
        StubServer.start()
        logIn()
    }

    @Test
    fun storeAppsLabelledFromInstalledVersionCodes() {
        // Store: com.example.stubplayer version_code 21, com.example.fcdtmdb 99, com.example.nourl none.
        val pm = shadowOf(appContext.packageManager)
        // Stub Player is installed at version 21, the same as the store's, so its row expects
        // Open. It has only an ApplicationInfo and no launcher activity.
        pm.installPackage(PackageInfo().apply {
            packageName = "com.example.stubplayer"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.stubplayer" }
            longVersionCode = 21
        })
        // The app itself is set one version below the store's, so its row expects Update; No Url
        // App is not installed and expects Install.
        pm.getInternalMutablePackageInfo(appContext.packageName).longVersionCode = 98

        val list = mainOnPage(4).second.requireView().findViewById<RecyclerView>(R.id.store_apps_recycler_view)
        settle { list.adapter!!.itemCount == 3 }
        assertEquals(
            listOf("Stub Player" to "Open", "FCD TMDB" to "Update", "No Url App" to "Install"),
            (0 until 3).map { list.row(it).run { text(R.id.app_name) to text(R.id.install_button) } }
        )

        // A tap on the Open button acts as the row does: Stub Player has no launcher activity here.
        val row = list.row(0)
        val button = row.boundsOf(row.findViewById(R.id.install_button))
        // A down and an up at the button's centre, dispatched to the row, make a tap that passes
        // through the row's own touch handling.
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            row.dispatchTouchEvent(MotionEvent.obtain(now, now, action, button.exactCenterX(), button.exactCenterY(), 0))
        }
        settle(100)
        assertEquals("Could not open app.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadBoxTellsUnknownCodeAndBadUrlAndDownloadsKnownCode() {
        val (activity, fragment) = mainOnPage(4)
        val input = fragment.requireView().findViewById<EditText>(R.id.url_edit_text)
        val download = fragment.requireView().findViewById<View>(R.id.download_button)
        // The short links must be loaded before the codes below are looked up.
        settle { ViewModelProvider(fragment)[DiscoverViewModel::class.java].shortLinks.value != null }

        // 99999 names no short link and is expected to give code_not_found; "bad url.apk" is
        // expected to give invalid_url.
        input.setText("99999")
        download.performClick()
        assertEquals(activity.getString(R.string.code_not_found), ShadowToast.getTextOfLatestToast())
        input.setText("bad url.apk")
        download.performClick()
        assertEquals(activity.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast())

        // Short code 12345 names {base}/files/stub-player-2.1.apk.
        shadowOf(appContext.packageManager).setCanRequestPackageInstalls(true)
        input.setText("12345")
        download.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        // The install intent is a VIEW of the APK MIME type on a content URI from the app's own
        // provider. The file sits in the app's external Downloads folder under the name taken from
        // the URL, and the stub server logged its request.
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("${appContext.packageName}.provider", install.data!!.authority)
        val apk = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "stub-player-2.1.apk")
        assertTrue(apk.length() > 0)
        assertTrue(StubServer.requests.contains("/files/stub-player-2.1.apk"))
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
