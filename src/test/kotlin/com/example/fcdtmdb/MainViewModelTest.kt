/*
 * Tests MainViewModel directly, recording every value its LiveData emits through observeForever
 * into lists, against StubServer. Each check counts StubServer.requests first and looks only at
 * later requests. failing makes requests to a path fail and held keeps them waiting until cleared;
 * tearDown empties both and restarts the server so the next test gets normal answers. It covers
 * genre paging with a failed page retried, late pages for an earlier choice being dropped, and the
 * update check's version comparison.
 */
package com.example.fcdtmdb

import com.example.fcdtmdb.model.AppUpdate
import com.example.fcdtmdb.stubs.StubServer
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** MainViewModel's genre paging and update check against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    /**
     * The key goes into every request URL, so the exact page-2 path built below must include it.
     */
    private val key = "stub-tmdb-key"

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        StubServer.failing.clear()
        StubServer.held.clear()
        StubServer.start()
    }

    @Test
    fun genrePagingAppendsNextPageRetriesAFailedPageAndStopsAtTotalPages() {
        val asked = StubServer.requests.size
        fun pages() = StubServer.requests.drop(asked).filter { it.startsWith("/tmdb/3/discover/movie?") }
            .onEach { assertTrue(it, "with_genres=28" in it) }.map { Regex("page=(\\d+)").find(it)!!.groupValues[1].toInt() }
        val vm = MainViewModel()
        val updates = mutableListOf<MediaListUpdate>()
        val errors = mutableListOf<String>()
        vm.movieListUpdate.observeForever { updates += it }
        vm.error.observeForever { errors += it }

        // Genre 28 gives 20 movies on page 1, delivered as a single Set update.
        vm.fetchMediaByGenre(key, 28, "movie")
        assertTrue(settle { updates.size == 1 })
        val first = (updates[0] as MediaListUpdate.Set).items
        assertEquals(20, first.size)

        // Page 2 fails: the error is posted and nothing is appended.
        StubServer.failing += "/tmdb/3/discover/movie"
        vm.fetchMoreMediaByGenre(key)
        assertTrue(settle { errors.isNotEmpty() })
        assertTrue(errors.last(), errors.last().startsWith("Failed to fetch more movies"))
        StubServer.failing.clear()

        // The same page is asked again and appended: the 4 movies page 1 did not have.
        vm.fetchMoreMediaByGenre(key)
        assertTrue(settle { updates.size == 2 })
        val second = (updates[1] as MediaListUpdate.Add).items
        assertEquals(4, second.size)
        assertTrue(second.none { m -> first.any { it.id == m.id } })
        assertEquals(listOf(1, 2, 2), pages())

        // total_pages is 2: no further request.
        vm.fetchMoreMediaByGenre(key)
        // This settle only gives time for a request that must not come; the page list and update
        // count stay the same.
        settle(500)
        assertEquals(listOf(1, 2, 2), pages())
        assertEquals(2, updates.size)
    }

    @Test
    fun aPageStillOnItsWayForAnEarlierChoiceIsDropped() {
        val asked = StubServer.requests.size
        fun pages() = StubServer.requests.drop(asked).filter { it.startsWith("/tmdb/3/discover/movie?") }
            .map { Regex("page=(\\d+)").find(it)!!.groupValues[1].toInt() }
        val vm = MainViewModel()
        val updates = mutableListOf<MediaListUpdate>()
        val errors = mutableListOf<String>()
        vm.movieListUpdate.observeForever { updates += it }
        vm.error.observeForever { errors += it }
        val page2 = "/tmdb/3/discover/movie?api_key=$key&with_genres=28&page=2"
        // pickAction picks genre 28 again and waits for exactly one more update.
        fun pickAction() = updates.size.let { n -> vm.fetchMediaByGenre(key, 28, "movie"); assertTrue(settle { updates.size == n + 1 }) }
        // page2OnItsWay holds page 2 at the server, asks for more and waits until the server has
        // received that request, so its answer is still pending.
        fun page2OnItsWay() = StubServer.requests.size.let { n ->
            StubServer.held += page2
            vm.fetchMoreMediaByGenre(key)
            assertTrue(settle { page2 in StubServer.requests.drop(n) })
        }

        // Action is picked again while its page 2 is on its way: the late page is not appended,
        // and paging goes on from page 2 of the new list.
        pickAction()
        page2OnItsWay()
        // Updates so far: 1 from the first pick and 2 from the repeat pick; page 2 of the first
        // pick is released afterwards and must add none.
        pickAction()
        StubServer.held.clear()
        settle(500)
        assertEquals(2, updates.size)
        // Paging restarts with the new list, so the next page asked for is 2 again: requests 1, 2,
        // 1, 2.
        vm.fetchMoreMediaByGenre(key)
        assertTrue(settle { updates.size == 3 })
        assertEquals(listOf(1, 2, 1, 2), pages())

        // A search made while page 2 is on its way keeps its results.
        pickAction()
        page2OnItsWay()
        // Update 4 is the pick and update 5 is this search's Set; the held page 2, released
        // afterwards, must not follow it as a sixth update.
        vm.searchMedia(key, "Iron", "movie")
        assertTrue(settle { updates.size == 5 })
        StubServer.held.clear()
        settle(500)
        assertEquals(5, updates.size)
        assertEquals(listOf("Iron Harbor", "Iron Harbor 2"), (updates.last() as MediaListUpdate.Set).items.map { it.title })
        assertEquals(emptyList<String>(), errors)
    }

    /** The update check run by a new MainViewModel, with the stand-in offering [version] (null: the server fails). */
    private fun updateCheck(version: String?): Pair<AppUpdate?, String?> {
        val cat = JsonParser.parseString(File("stubs/catalogue.json").readText()).asJsonObject
        version?.let { cat.getAsJsonObject("app_update").addProperty("version", it) } ?: StubServer.failing.add("/update/")
        StubServer.start(cat.toString())
        val asked = StubServer.requests.size
        val vm = MainViewModel()
        var update: AppUpdate? = null
        var error: String? = null
        vm.updateAvailable.observeForever { update = it }
        vm.error.observeForever { error = it }
        assertTrue(settle { StubServer.requests.drop(asked).any { it.startsWith("/update/app_update.json") } })
        // The result of this wait is not asserted, since an equal or older version posts neither
        // an update nor an error.
        settle(1000) { update != null || error != null }
        // failing is cleared here so one call's failure does not carry into the next.
        StubServer.failing.clear()
        return update to error
    }

    @Test
    fun updateCheckPostsOnlyANewerVersionAndAFailedCheckReachesError() {
        // 1.0.2 is newer than the app's 1.0.1, so it is posted and no error is.
        val (newer, newerError) = updateCheck("1.0.2")
        assertEquals("1.0.2", newer?.version)
        assertNull(newerError)
        assertEquals(null to null, updateCheck("1.0.1"))
        // Older, though a later part is larger.
        assertEquals(null to null, updateCheck("0.9.9"))
        val (none, error) = updateCheck(null)
        assertNull(none)
        assertTrue(error.toString(), error!!.startsWith("Update check failed"))
    }
}
