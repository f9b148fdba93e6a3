/*
 * Covers three screens reached from the main screen: AppDrawerActivity, SearchActivity and
 * XtreamActivity, each built with Robolectric after StubServer starts and logIn writes the
 * preferences. The drawer test registers extra launcher activities in Robolectric's package
 * manager and passes the config's apps in the intent. It then checks the sorting, the banner
 * downloads and the launch on click. search() builds the search screen for one media type, waits
 * until preloading ends and submits a query, so the movie and live tests only check which result
 * sections fill. The Xtream test checks the first category's items and the PlayerActivity intent
 * that a click builds.
 */
package com.example.fcdtmdb.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.fcdtmdb.PlayerActivity
import com.example.fcdtmdb.R
import com.example.fcdtmdb.appContext
import com.example.fcdtmdb.boundsOf
import com.example.fcdtmdb.databinding.ActivityXtreamBinding
import com.example.fcdtmdb.databinding.FragmentSearchBinding
import com.example.fcdtmdb.logIn
import com.example.fcdtmdb.network.XtreamConfigApiClient
import com.example.fcdtmdb.settle
import com.example.fcdtmdb.content
import com.example.fcdtmdb.extrasMap
import com.example.fcdtmdb.row
import com.example.fcdtmdb.stubs.StubServer
import com.example.fcdtmdb.texts
import com.example.fcdtmdb.ui.appdrawer.AppDrawerActivity
import com.example.fcdtmdb.ui.search.SearchActivity
import com.example.fcdtmdb.ui.xtream.XtreamActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The app drawer, a typed search and the Xtream VOD browser. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class DrawerSearchXtreamTest {

    @Before
    fun setUp() {
        StubServer.start()
        // The screens here send StubServer requests that carry the user, password and customer
        // written by logIn.
        logIn()
    }

    @Test
    fun appDrawerListsLauncherAppsSortedWithConfigBannersAndLaunchesClickedOne() {
        // Robolectric's package manager starts with only this app, so two more launcher activities
        // are added for the drawer to list and sort.
        val pm = shadowOf(appContext.packageManager)
        val launcher = IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        for ((pkg, label) in listOf("com.example.stubplayer" to "Stub Player", "com.example.notes" to "alpha Notes")) {
            val component = ComponentName(pkg, "$pkg.Main")
            // nonLocalizedLabel is the name the drawer shows; the lower-case first letter of one
            // label tests case-insensitive sorting.
            pm.addActivityIfNotPresent(component).nonLocalizedLabel = label
            pm.addIntentFilterForActivity(component, launcher)
        }
        // The config's apps, as MainActivity passes them on.
        val apps = runBlocking { XtreamConfigApiClient.apiService.getConfig("stubcustomer") }.apps!!
        val intent = Intent(appContext, AppDrawerActivity::class.java)
            .putParcelableArrayListExtra(AppDrawerActivity.EXTRA_XTREAM_APPS, ArrayList(apps))
        // Clearing the log lets the banner check see only the requests the drawer makes.
        StubServer.requests.clear()
        val activity = Robolectric.buildActivity(AppDrawerActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.apps_recycler_view)

        // Three rows: the two added apps plus this app.
        assertTrue(settle { list.adapter!!.itemCount == 3 })
        // Sorted ignoring case; this app itself is a launcher app too.
        assertEquals(listOf("alpha Notes", "FCD TMDB", "Stub Player"), list.texts(R.id.app_name))
        // The config's apps (this one and Stub Player) show their banners.
        assertTrue(settle { StubServer.requests.containsAll(listOf("/files/banner_stubplayer.png", "/files/banner_fcdtmdb.png")) })

        // Row 2 is Stub Player after the sort, and clicking it must start that package's launcher
        // component.
        list.row(2).performClick()
        assertEquals(ComponentName("com.example.stubplayer", "com.example.stubplayer.Main"), shadowOf(activity).nextStartedActivity.component)
    }

    /** The search screen of [type], with [query] submitted once the Xtream lists and apps are loaded. */
    private fun search(type: String, query: String): FragmentSearchBinding {
        val activity = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.newIntent(appContext, type)).setup().get()
        // The search screen holds exactly one fragment, and single() fails the test otherwise;
        // binding its view gives typed access to the fields and lists.
        val b = FragmentSearchBinding.bind(activity.supportFragmentManager.fragments.single().requireView())
        // The Xtream lists and apps are loaded first, so a typed search could match them.
        assertTrue(settle { b.progressBar.visibility != View.VISIBLE })
        // The query is typed first, then onEditorAction with IME_ACTION_SEARCH calls the field's
        // editor-action listener, as the keyboard's search key does.
        b.searchEditText.setText(query)
        b.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return b
    }

    @Test
    fun movieSearchShowsTmdbMoviesOnly() {
        val b = search("movie", "harbor")
        // Results arrive asynchronously, so the test waits until the movie list has any rows.
        assertTrue(settle { b.tmdbMoviesResultsRecyclerView.adapter!!.itemCount > 0 })
        // texts scrolls through all rows, so every matching movie title is read, in the order the
        // list holds them.
        assertEquals(listOf("Iron Harbor", "Iron Harbor 2", "Quiet Harbor"), b.tmdbMoviesResultsRecyclerView.texts(R.id.media_title_text_view))
        assertEquals(View.VISIBLE, b.tmdbMoviesResultsTitle.visibility)
        // The field comes first, the section's title above its list, and the three results show side by side.
        val field = b.root.boundsOf(b.searchEditText)
        val title = b.root.boundsOf(b.tmdbMoviesResultsTitle)
        // An edge may touch the next one; the field, the title and then the list must follow top
        // to bottom.
        assertTrue("$field above $title", field.bottom <= title.top && title.bottom <= b.root.boundsOf(b.tmdbMoviesResultsRecyclerView).top)
        // row scrolls each of the first three results into view before its bounds are read.
        val rows = (0..2).map { b.root.boundsOf(b.tmdbMoviesResultsRecyclerView.row(it)) }
        // An equal top means all three share one row, and the right and bottom limits keep them
        // inside the screen.
        assertTrue("$rows", rows.all { it.top == rows[0].top && it.right <= b.root.width && it.bottom <= b.root.height })
        // "Harbor Town" (TMDB series) and the Xtream "Iron Harbor"/"Quiet Harbor" are not looked up.
        for ((list, title) in listOf(b.tmdbSeriesResultsRecyclerView to b.tmdbSeriesResultsTitle,
                b.xtreamMoviesResultsRecyclerView to b.xtreamMoviesResultsTitle, b.liveResultsRecyclerView to b.liveResultsTitle)) {
            // Each other section stays empty with its title gone, even where its titles would
            // match the query.
            assertEquals(0, list.adapter!!.itemCount)
            assertEquals(View.GONE, title.visibility)
        }
    }

    @Test
    fun liveSearchShowsChannelsOnly() {
        val b = search("live", "sport")
        // The live search fills only the channel list, and "sport" matches one channel name.
        assertTrue(settle { b.liveResultsRecyclerView.adapter!!.itemCount > 0 })
        assertEquals(listOf("Sport One"), b.liveResultsRecyclerView.texts(R.id.channel_name_text_view))
        assertEquals(View.VISIBLE, b.liveResultsTitle.visibility)
        // The movie section stays empty for a live search.
        assertEquals(0, b.tmdbMoviesResultsRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun xtreamMoviesShowFirstCategoryAndClickStartsPlayerForThatItem() {
        val activity = Robolectric.buildActivity(XtreamActivity::class.java, XtreamActivity.newIntent(appContext, "movie")).setup().get()
        // content() is the layout root the activity inflated, so the generated binding can bind to
        // it.
        val b = ActivityXtreamBinding.bind(activity.content())
        // The search field waits behind the search tile.
        assertEquals(View.GONE, b.searchEditText.visibility)

        // The first category's items load asynchronously after setup, so the test waits for any
        // rows.
        assertTrue(settle { b.mediaRecyclerView.adapter!!.itemCount > 0 })
        assertEquals(listOf("Iron Harbor", "Night Runner", "Edge of Fire"), b.mediaRecyclerView.texts(R.id.media_title_text_view))

        // Row 1 is the second item of the first category.
        b.mediaRecyclerView.row(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        // The expected intent comes from PlayerActivity's own factory, so comparing the component
        // and every extra checks that the click passed the item's id, extension and type.
        val expected = PlayerActivity.newIntentForVod(appContext, 5002, "mkv", "movie")
        assertEquals(expected.component, started.component)
        assertEquals(expected.extrasMap(), started.extrasMap())

        // One Back leaves the browser.
        activity.onBackPressedDispatcher.onBackPressed()
        // A single back dispatch must finish the screen directly.
        assertTrue(activity.isFinishing)
    }
}
