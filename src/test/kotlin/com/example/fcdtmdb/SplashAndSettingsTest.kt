/*
 * Checks the splash screen's timed hand-off and the settings side panel of MainActivity under
 * Robolectric, against StubServer. Each test starts StubServer first, and the logged-in tests then
 * write the login preferences with logIn before any activity is built, because the activities read
 * those preferences during setup. splashLeadsTo moves the paused looper clock and returns the
 * class the splash started. The settings test opens the panel from MainActivity, checks its layout
 * and account dialog, then watches the view model's refresh event.
 */
package com.example.fcdtmdb

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.example.fcdtmdb.stubs.StubServer
import com.example.fcdtmdb.ui.login.LoginActivity
import com.example.fcdtmdb.ui.login.SplashActivity
import com.example.fcdtmdb.ui.settings.SettingsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.util.concurrent.TimeUnit

/** The splash screen and the Settings dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class SplashAndSettingsTest {

    @Before
    fun setUp() {
        // StubServer must be running before any screen is built, because the screens send requests
        // to it while they set up.
        StubServer.start()
    }

    /**
     * Builds SplashActivity and runs check on the fresh screen. It then moves the looper clock to
     * pin the hand-off: nothing has started at 2900 ms, and at 3000 ms the splash is finishing and
     * has started an activity. The class name of that activity is returned, so callers can compare
     * it with LoginActivity or MainActivity.
     */
    private fun splashLeadsTo(check: (Activity) -> Unit = {}): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        check(splash)
        // This advances looper time, not wall time: only tasks due within these 2900 ms run.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        // The extra 100 ms reaches the 3000 ms mark, by which the next activity must have been
        // started.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(splash.isFinishing)
        // nextStartedActivity takes the recorded intent off the queue; the !! fails the test if
        // the intent names no component.
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun splashOpensLoginAfterThreeSecondsWhenLoggedOut() {
        // Without a configuration the default logo shows.
        assertEquals(LoginActivity::class.java.name, splashLeadsTo { assertNotNull(it.findViewById<ImageView>(R.id.appLogo).drawable) })
    }

    @Test
    fun splashFetchesConfigAndOpensMainWhenLoggedIn() {
        logIn()
        // Only requests made from here on are searched, so a config request sent earlier cannot
        // satisfy the check.
        val seen = StubServer.requests.size
        assertEquals(MainActivity::class.java.name, splashLeadsTo())
        // The config request may complete after the hand-off, so settle polls for it for up to its
        // default 10 s.
        assertTrue(settle { "/panel/config?customer=stubcustomer" in StubServer.requests.drop(seen) })
    }

    @Test
    fun settingsShowAccountInfoAndRefreshFiresOneEpgEvent() {
        logIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[MainViewModel::class.java]
        // MainActivity loads the Xtream config asynchronously and the panel shows data from it, so
        // the test waits until the value is set.
        assertTrue(settle { vm.xtreamConfig.value != null })

        activity.findViewById<android.view.View>(R.id.settings_icon).performClick()
        settle(100)
        // The cast fails the test if nothing under this tag is a DialogFragment.
        val settings = activity.supportFragmentManager.findFragmentByTag(SettingsDialogFragment.TAG) as DialogFragment
        val view = settings.requireView()
        assertEquals("stubuser", view.findViewById<TextView>(R.id.account_username).text.toString())
        // The side panel has a width of its own, and every part of it shows within it.
        assertTrue("panel ${view.width} px", view.width >= 400 * view.resources.displayMetrics.density)
        // Each control must have a non-zero width and end inside the panel's right edge; boundsOf
        // measures relative to the panel's root view.
        for (id in listOf(R.id.account_layout, R.id.refresh_button, R.id.system_settings_button, R.id.app_settings_button, R.id.multiscreen_button)) {
            val bounds = view.boundsOf(view.findViewById(id))
            assertTrue("${view.resources.getResourceEntryName(id)} at $bounds", bounds.width() > 0 && bounds.right <= view.width)
        }

        view.findViewById<android.view.View>(R.id.account_layout).performClick()
        settle(100)
        // The account info opens as a dialog, and android.R.id.message is the view holding its
        // text.
        val info = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        // The labels come from string resources, so the check does not depend on the wording; the
        // values come from StubServer's account data.
        assertTrue(info, info.contains("${activity.getString(R.string.account_connections)}: 2"))
        assertTrue(info, info.contains("${activity.getString(R.string.account_expiration)}: 2030-12-31"))
        assertTrue(info, info.contains("${activity.getString(R.string.account_message)}: Welcome to the stand-in panel."))

        // Each delivery is recorded, so a list of exactly one Unit means the observer got one
        // unhandled event and no repeat.
        val handled = mutableListOf<Unit?>()
        vm.refreshEpgEvent.observe(activity) { handled += it.getContentIfNotHandled() }
        view.findViewById<android.view.View>(R.id.refresh_button).performClick()
        settle(100)
        assertEquals(listOf<Unit?>(Unit), handled)
        // Refresh also dismisses the panel, which is then either being removed or already
        // detached.
        assertTrue(settings.isRemoving || !settings.isAdded)
    }
}
