/*
 * Drives MainActivity under Robolectric on a 1280x720 landscape screen against StubServer. It
 * covers the Home banners and their remote-key focus, the five tab titles, the TMDB key dialog,
 * the update dialog and APK download, the install-permission detour, and Back handling. Tests that
 * must show no update dialog first call noNewerUpdate, which restarts the server with the offered
 * version equal to the app's. Each test then logs in, builds the activity with start and waits
 * with settle for network results. Dialogs, toasts and started activities are read back through
 * Robolectric shadows and ShadowDialog.
 */
package com.example.fcdtmdb

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.fcdtmdb.stubs.StubServer
import com.example.fcdtmdb.ui.home.HomeBannerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit

/** MainActivity, its update download and the Home tab's app banners. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class MainActivityTest {

    @Before
    fun setUp() {
        // Runs before every test with the default catalogue; a test needing other answers restarts
        // the server itself, which is why noNewerUpdate must be called before start.
        StubServer.start()
    }

    /** The stand-in's update at the app's own version "1.0.1": nothing newer to offer. */
    private fun noNewerUpdate() {
        // The path is relative to the test's working directory; only app_update.version is
        // changed, so every other stub answer stays as in the file.
        val cat = JsonParser.parseString(File("stubs/catalogue.json").readText()).asJsonObject
        cat.getAsJsonObject("app_update").addProperty("version", "1.0.1")
        StubServer.start(cat.toString())
    }

    /**
     * setup() takes the activity through create, start and resume; windowFocusChanged(true) also
     * gives the window focus, which the focus and key-press checks below depend on.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true).get()

    private fun string(id: Int) = appContext.getString(id)

    /**
     * getButton gives null when a dialog has no positive button, so callers that scan all shown
     * dialogs use ?. on its result.
     */
    private fun positive(d: Dialog) = (d as AlertDialog).getButton(Dialog.BUTTON_POSITIVE)

    /**
     * Depth-first: the view itself if it is an EditText, otherwise the first EditText found among
     * its children in order; null when the tree holds none.
     */
    private fun editTextIn(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editTextIn(g.getChildAt(it)) } }

    @Test
    fun showsFiveTabsAndHomeBannersAndNoDialogWithoutNewerUpdate() {
        noNewerUpdate()
        logIn()
        // Requests are counted before the activity starts, so the update-check wait below only
        // counts requests this activity made.
        val seen = StubServer.requests.size
        val activity = start()
        val banners = activity.findViewById<RecyclerView>(R.id.app_banners_recycler_view)
        // Five is the number of app banners in the sample catalogue.
        assertTrue(settle { (banners.adapter as? HomeBannerAdapter)?.itemCount == 5 })
        // By remote: one Down from a focused app banner lands on the sliding banners, and Right pages them with focus kept.
        val pager = activity.findViewById<ViewPager2>(R.id.sliding_banners_view_pager)
        // More than two pages are needed so two Right presses can reach page index 2.
        assertTrue(settle { (pager.adapter?.itemCount ?: 0) > 2 })
        // A remote key goes through the window (ViewRootImpl): it leaves touch mode and moves focus as a TV does.
        fun press(key: Int) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach {
            // Each press sends a down and then an up event, settling 50 ms after each, so focus
            // and paging have run before the next assertion.
            activity.window.decorView.viewRootImpl.dispatchInputEvent(KeyEvent(it, key)); settle(50) }
        press(KeyEvent.KEYCODE_DPAD_DOWN) // leaves touch mode, if the window is in it
        activity.requestFocusOnForYouTab()
        // From the focused For You tab, one Down must land inside the app banners.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(banners.hasFocus())
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(pager.isFocused)
        // With focus on the pager, Right and Left change the page and the pager keeps focus each
        // time: 0 to 1 to 2, then back to 1.
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(1, pager.currentItem)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(2, pager.currentItem)
        assertTrue(pager.isFocused)
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(1, pager.currentItem)
        assertTrue(pager.isFocused)
        // The auto-slider turns the page 20 s later, and focus stays on the banners.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        // After Left the page was 1, so one automatic turn gives 2.
        assertEquals(2, pager.currentItem)
        assertTrue(pager.isFocused)

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // Titles come from each tab's custom TextView; the !! fails the test if a tab position has
        // no tab.
        val titles = (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text }
        assertEquals(listOf(R.string.for_you, R.string.live, R.string.movies, R.string.series, R.string.discover).map(::string), titles)

        // Equal version: the update check answers, and no update dialog (nor key dialog) appears.
        assertTrue(settle { StubServer.requests.drop(seen).any { it.startsWith("/update/app_update.json") } })
        // The request being seen does not mean its answer was handled, so this extra settle gives
        // the response time to reach the activity before asserting that no dialog is shown.
        settle(300)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }

    @Test
    fun tmdbKeyDialogRefusesEmptyKeyAndSavesAKey() {
        noNewerUpdate()
        // With no TMDB key saved, starting the activity shows the key dialog, found below as the
        // latest dialog.
        logIn(tmdbKey = null)
        val prefs = appContext.getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE)

        start()
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals(string(R.string.api_key_hint), editTextIn(dialog.window!!.decorView)!!.hint)
        // A key of only spaces is refused: after Submit, nothing is stored under TMDB_API_KEY.
        editTextIn(dialog.window!!.decorView)!!.setText("   ")
        positive(dialog).performClick()
        settle(100)
        assertNull(prefs.getString("TMDB_API_KEY", null))

        // Not saved, so the next start asks again.
        start()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals(string(R.string.submit_button_text), positive(dialog).text)
        // The spaces around the key are trimmed before saving, so " my-key " is stored as
        // "my-key".
        editTextIn(dialog.window!!.decorView)!!.setText(" my-key ")
        positive(dialog).performClick()
        settle(100)
        assertEquals("my-key", prefs.getString("TMDB_API_KEY", null))
    }

    @Test
    fun newerUpdateDownloadsApkAndHandsInstallerAContentUri() {
        logIn()
        // Installs are allowed here, so the download goes to the installer rather than to the
        // settings screen.
        shadowOf(appContext.packageManager).setCanRequestPackageInstalls(true)
        val activity = start()
        // The default catalogue offers a newer version than the app's, so a dialog whose positive
        // button reads update_button appears.
        assertTrue(settle { ShadowDialog.getShownDialogs().any { positive(it)?.text == string(R.string.update_button) } })
        val dialog = ShadowDialog.getShownDialogs().first { positive(it)?.text == string(R.string.update_button) }
        positive(dialog).performClick()
        settle(50)
        assertTrue(ShadowToast.showedToast(string(R.string.downloading_update)))

        val shadow = shadowOf(activity)
        // The installer intent is started only after the download finishes, hence the wait for it.
        assertTrue(settle { shadow.peekNextStartedActivity() != null })
        val intent = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // The APK is saved in the app's external Downloads directory as fcdtmdb-1.0.2.apk, and
        // must match byte for byte what the stub serves at that path.
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "fcdtmdb-1.0.2.apk")
        val served = URL("${StubServer.baseUrl}/files/fcdtmdb-1.0.2.apk").readBytes()
        assertTrue(file.readBytes().contentEquals(served))
        // The intent's data must be the FileProvider content URI for that file, with the authority
        // packageName + ".provider", rather than a file path.
        assertEquals(FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file), intent.data)
    }

    @Test
    fun downloadWithoutInstallPermissionOpensItsSettingsScreen() {
        noNewerUpdate()
        logIn()
        // A static in Robolectric that its reset leaves as the last test set it.
        shadowOf(appContext.packageManager).setCanRequestPackageInstalls(false)
        val activity = start()
        // Called directly with a stub player APK, without any dialog.
        activity.requestStoragePermissionAndDownload("${StubServer.baseUrl}/files/stub-player-2.1.apk", "stub-player-2.1.apk", "2.1")
        assertTrue(ShadowToast.showedToast(string(R.string.downloading_app)))

        val shadow = shadowOf(activity)
        assertTrue(settle { shadow.peekNextStartedActivity() != null })
        val intent = shadow.nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, intent.action)
        assertEquals("package:${activity.packageName}", intent.dataString)
        // The permission toast comes after the downloading_app toast checked above, so it is the
        // latest.
        assertEquals(string(R.string.permission_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backGoesToHomeFirstThenAsksToExit() {
        noNewerUpdate()
        logIn()
        val activity = start()
        val banners = activity.findViewById<RecyclerView>(R.id.app_banners_recycler_view)
        // The result of this wait is not asserted; the requestFocus assertion that follows fails
        // instead if no banner row appeared.
        settle { banners.childCount > 0 }
        assertTrue(banners.getChildAt(0).requestFocus())
        assertTrue(banners.findFocus() != null)

        // Home has focus: its handler takes Back and moves focus to the For You tab.
        activity.onBackPressedDispatcher.onBackPressed()
        settle(100)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        assertTrue(activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.view.hasFocus())

        // Now no fragment handles it: the exit confirmation; Yes finishes.
        activity.onBackPressedDispatcher.onBackPressed()
        settle(100)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(string(R.string.exit_confirmation_message), dialog.findViewById<TextView>(android.R.id.message).text)
        assertEquals(string(R.string.yes), positive(dialog).text)
        // Only the Yes button ends the activity; showing the dialog alone does not.
        assertFalse(activity.isFinishing)
        positive(dialog).performClick()
        settle(50)
        assertTrue(activity.isFinishing)
    }
}
