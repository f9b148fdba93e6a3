/*
 * Drives LoginActivity under Robolectric against the local StubServer. setUp starts the server,
 * which points the API clients at it, before building the activity, then binds the inflated views
 * so the tests can click and read them directly. The first test covers the customer-name step: a
 * blank name is refused, and a fetched configuration is refused. The second test pushes a config
 * and a Premiumize key into LoginViewModel's private LiveData by reflection. It then checks the
 * DNS spinner, the empty-password toast, the launch of MainActivity and the saved preferences.
 */
package com.example.fcdtmdb.ui.login

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.example.fcdtmdb.MainActivity
import com.example.fcdtmdb.R
import com.example.fcdtmdb.appContext
import com.example.fcdtmdb.databinding.ActivityLoginBinding
import com.example.fcdtmdb.network.XtreamConfigApiClient
import com.example.fcdtmdb.settle
import com.example.fcdtmdb.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The login's customer step and, behind the licence check, its credentials step. */
@RunWith(RobolectricTestRunner::class)
class LoginStepsTest {

    /**
     * Toast text for a configuration that is not active; the server never reports "active", so
     * every fetch here ends with it.
     */
    private val refused = "Configuration status is not active."
    private lateinit var activity: LoginActivity
    private lateinit var b: ActivityLoginBinding

    @Before
    fun setUp() {
        // Runs before the activity is built, so the client base URLs it sets are in place before
        // any fetch.
        StubServer.start()
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The content view's first child is the inflated layout root; binding it reuses the
        // activity's own views instead of inflating new ones.
        b = ActivityLoginBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    private fun fetchConfig(customer: String) {
        b.customerNameEditText.setText(customer)
        b.fetchConfigButton.performClick()
    }

    @Test
    fun customerStepRefusesEmptyNameAndInactiveConfig() {
        // A name of only spaces counts as empty: a toast appears and the progress bar never shows.
        fetchConfig("  ")
        assertEquals("Please enter a customer name", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, b.progressBar.visibility) // nothing fetched

        fetchConfig("stubcustomer")
        // The fetch is asynchronous, so the toast is waited for rather than read at once.
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == refused })
        // StubServer records the decoded path and query of each request, so this string matches
        // the request exactly.
        assertTrue("/panel/config?customer=stubcustomer" in StubServer.requests)
        assertEquals(View.VISIBLE, b.customerNameGroup.visibility)
        assertEquals(View.GONE, b.loginFormGroup.visibility)
        assertEquals(View.GONE, b.progressBar.visibility)
    }

    @Test
    fun credentialsStepListsDnsRefusesEmptyFieldsAndSavesLogin() {
        fetchConfig("stubcustomer")
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == refused })
        // The licence check stays in force: the stand-in's config is put into the view model as
        // if it had passed, with the customer's Premiumize key.
        val config = runBlocking { XtreamConfigApiClient.apiService.getConfig("stubcustomer") }
        val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        // The field names must match LoginViewModel's private backing fields, or getDeclaredField
        // throws NoSuchFieldException.
        viewModel.post("_config", config)
        viewModel.post("_premiumizeApiKey", "stub-pm-key")
        // Drains pending main-looper work so the views reflect the new LiveData values before they
        // are checked.
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, b.loginFormGroup.visibility)
        assertEquals(listOf("Main DNS", "Backup DNS"), (0 until b.dnsSpinner.count).map { b.dnsSpinner.getItemAtPosition(it) })

        b.usernameEditText.setText("stubuser")
        // The password is still empty, so the login is refused with a toast and no activity is
        // started.
        b.loginButton.performClick()
        assertEquals(activity.getString(R.string.enter_credentials), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        b.dnsSpinner.setSelection(1)
        ShadowLooper.idleMainLooper()
        b.passwordEditText.setText("stubpass")
        b.loginButton.performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The whole LoginPrefs map is compared, so any extra key written at login also fails the
        // test.
        assertEquals(mapOf("isLoggedIn" to true, "username" to "stubuser", "password" to "stubpass",
            "xtreamHostUrl" to "${StubServer.baseUrl}/xtream/", "customerName" to "stubcustomer"),
            appContext.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).all)
        assertEquals("stub-pm-key", appContext.getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE).getString("PREMIUMIZE_API_KEY", null))
    }

    /**
     * Uses setValue, not postValue, so the new value is delivered at once on the test's main
     * thread.
     */
    @Suppress("UNCHECKED_CAST")
    private fun LoginViewModel.post(field: String, value: Any?) =
        (LoginViewModel::class.java.getDeclaredField(field).apply { isAccessible = true }.get(this) as MutableLiveData<Any?>).setValue(value)
}
