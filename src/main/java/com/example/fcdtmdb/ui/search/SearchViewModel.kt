/*
 * Backs a search screen that combines TMDB API lookups with in-memory filtering of an Xtream
 * catalog and the device's launchable apps. At construction it reads credentials and the host URL
 * from the "LoginPrefs" shared preferences and loads live channels, VOD items, series and apps
 * concurrently into private lists. search then filters those cached lists and queries TMDB,
 * posting each category to its own LiveData alongside shared isLoading and error streams. The
 * cached lists start empty, so a search made before preloading finishes matches only what has
 * loaded so far.
 */
package com.example.fcdtmdb.ui.search

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.fcdtmdb.model.MediaItem
import com.example.fcdtmdb.model.XtreamLiveChannel
import com.example.fcdtmdb.model.XtreamSeriesItem
import com.example.fcdtmdb.model.XtreamVodItem
import com.example.fcdtmdb.network.ApiClient
import com.example.fcdtmdb.network.XtreamLiveApiClient
import com.example.fcdtmdb.ui.appdrawer.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel(application: Application) : AndroidViewModel(application) {

    private val _tmdbMovieResults = MutableLiveData<List<MediaItem>>()
    val tmdbMovieResults: LiveData<List<MediaItem>> = _tmdbMovieResults

    private val _tmdbSeriesResults = MutableLiveData<List<MediaItem>>()
    val tmdbSeriesResults: LiveData<List<MediaItem>> = _tmdbSeriesResults

    private val _liveResults = MutableLiveData<List<XtreamLiveChannel>>()
    val liveResults: LiveData<List<XtreamLiveChannel>> = _liveResults

    private val _xtreamMovieResults = MutableLiveData<List<XtreamVodItem>>()
    val xtreamMovieResults: LiveData<List<XtreamVodItem>> = _xtreamMovieResults

    private val _xtreamSeriesResults = MutableLiveData<List<XtreamSeriesItem>>()
    val xtreamSeriesResults: LiveData<List<XtreamSeriesItem>> = _xtreamSeriesResults

    private val _appResults = MutableLiveData<List<AppInfo>>()
    val appResults: LiveData<List<AppInfo>> = _appResults

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    /**
     * Set by the preload and read by the Xtream fetch methods, which skip their request while
     * either value is null.
     */
    private var username: String? = null
    private var password: String? = null

    /**
     * Full catalogs, each replaced whole by its fetch method; they stay empty if the host URL is
     * missing or a fetch fails.
     */
    private var allLiveChannels: List<XtreamLiveChannel> = emptyList()
    private var allVodItems: List<XtreamVodItem> = emptyList()
    private var allSeriesItems: List<XtreamSeriesItem> = emptyList()
    private var allApps: List<AppInfo> = emptyList()

    init {
        loadAllSearchableContent()
    }

    private fun loadAllSearchableContent() {
        // The same flag is cleared by search's finally block, so its value reflects whichever of
        // the preload or a search posted last.
        _isLoading.postValue(true)
        viewModelScope.launch {
            val sharedPref = getApplication<Application>().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
            username = sharedPref.getString("username", null)
            password = sharedPref.getString("password", null)
            val serverUrl = sharedPref.getString("xtreamHostUrl", null)

            // Without a host URL the client is not initialized and nothing is preloaded, not even
            // the app list.
            if (serverUrl != null) {
                XtreamLiveApiClient.initialize(serverUrl)

                // coroutineScope returns only after all four children finish, and the fetches run
                // in parallel; the three Xtream fetches catch their own exceptions, so one failing
                // leaves the others running.
                coroutineScope {
                    val liveChannelsJob = async { fetchAllLiveChannels() }
                    val vodItemsJob = async { fetchAllVodItems() }
                    val seriesItemsJob = async { fetchAllSeriesItems() }
                    val appsJob = async { fetchAllApps() }

                    // All four jobs are already running, so the order of these awaits does not
                    // change total time.
                    liveChannelsJob.await()
                    vodItemsJob.await()
                    seriesItemsJob.await()
                    appsJob.await()
                }
            }

            // Reached only after every fetch in the scope has completed.
            _isLoading.postValue(false)
        }
    }

    /**
     * Of the three Xtream fetches, only this one reports a failure through error; the VOD and
     * series fetches only log it and keep their previous (initially empty) list.
     */
    private suspend fun fetchAllLiveChannels() {
        if (username != null && password != null && XtreamLiveApiClient.apiService != null) {
            try {
                allLiveChannels = XtreamLiveApiClient.apiService!!.getLiveChannels(username!!, password!!, null)
            } catch (e: Exception) {
                Log.e("SearchViewModel", "Failed to fetch all live channels", e)
                _error.postValue("Could not load live channels for search.")
            }
        }
    }

    private suspend fun fetchAllVodItems() {
        if (username != null && password != null && XtreamLiveApiClient.apiService != null) {
            try {
                allVodItems = XtreamLiveApiClient.apiService!!.getVodStreams(username!!, password!!, null)
            } catch (e: Exception) {
                Log.e("SearchViewModel", "Failed to fetch all VOD items", e)
            }
        }
    }

    private suspend fun fetchAllSeriesItems() {
        if (username != null && password != null && XtreamLiveApiClient.apiService != null) {
            try {
                allSeriesItems = XtreamLiveApiClient.apiService!!.getSeries(username!!, password!!, null)
            } catch (e: Exception) {
                Log.e("SearchViewModel", "Failed to fetch all series items", e)
            }
        }
    }

    /**
     * Lists every activity matching MAIN with CATEGORY_LAUNCHER, one AppInfo per activity, so a
     * package with two launcher activities appears twice; the package manager work runs on the IO
     * dispatcher.
     */
    private suspend fun fetchAllApps() {
        allApps = withContext(Dispatchers.IO) {
            val pm = getApplication<Application>().packageManager
            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // API 33 and newer take the ResolveInfoFlags overload; older versions use the
            // int-flags overload.
            val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                pm.queryIntentActivities(intent, 0)
            }
            resolveInfos.map { AppInfo(it.loadLabel(pm).toString(), it.activityInfo.packageName, it.loadIcon(pm)) }
                .sortedBy { it.label.lowercase() }
        }
    }

    /**
     * A blank query clears all six result lists at once, with no network call and no change to
     * isLoading; otherwise the lookups chosen by searchType run in a coroutine.
     */
    fun search(query: String, apiKey: String, searchType: String?) {
        if (query.isBlank()) {
            _tmdbMovieResults.postValue(emptyList())
            _tmdbSeriesResults.postValue(emptyList())
            _liveResults.postValue(emptyList())
            _xtreamMovieResults.postValue(emptyList())
            _xtreamSeriesResults.postValue(emptyList())
            _appResults.postValue(emptyList())
            return
        }
        _isLoading.postValue(true)
        viewModelScope.launch {
            try {
                coroutineScope {
                    // An untyped search runs every lookup; "movie" and "tv" look up only their
                    // own TMDB type, and "live" only the channels.
                    if (searchType == null) {
                        // Local matches are case-insensitive substring checks, so "news" matches
                        // "World NEWS HD"; VOD and series names are nullable, and a null name
                        // never matches.
                        val liveJob = async { allLiveChannels.filter { it.name.contains(query, ignoreCase = true) } }
                        // Both TMDB lookups use the caller's apiKey; if either throws, the scope
                        // cancels its sibling jobs and control jumps to the catch block.
                        val movieJob = async { ApiClient.apiService.searchMovies(apiKey, query).results }
                        val seriesJob = async { ApiClient.apiService.searchTvShows(apiKey, query).results }
                        val xtreamMovieJob = async { allVodItems.filter { it.name?.contains(query, ignoreCase = true) == true } }
                        val xtreamSeriesJob = async { allSeriesItems.filter { it.name?.contains(query, ignoreCase = true) == true } }
                        val appJob = async { allApps.filter { it.label.contains(query, ignoreCase = true) } }

                        // Each list is posted as soon as its own await returns, in this fixed
                        // order, so a later failure can leave earlier lists already updated.
                        _liveResults.postValue(liveJob.await())
                        _tmdbMovieResults.postValue(movieJob.await())
                        _tmdbSeriesResults.postValue(seriesJob.await())
                        _xtreamMovieResults.postValue(xtreamMovieJob.await())
                        _xtreamSeriesResults.postValue(xtreamSeriesJob.await())
                        _appResults.postValue(appJob.await())
                    } else if (searchType == "movie") {
                        _tmdbMovieResults.postValue(ApiClient.apiService.searchMovies(apiKey, query).results)
                    } else if (searchType == "tv") {
                        _tmdbSeriesResults.postValue(ApiClient.apiService.searchTvShows(apiKey, query).results)
                    } else if (searchType == "live") {
                        _liveResults.postValue(allLiveChannels.filter { it.name.contains(query, ignoreCase = true) })
                    }
                }
            } catch (e: Exception) {
                Log.e("SearchViewModel", "Search failed", e)
                // e.message can be null, which yields the text "Search failed: null".
                _error.postValue("Search failed: ${e.message}")
                _tmdbMovieResults.postValue(emptyList())
                _tmdbSeriesResults.postValue(emptyList())
                _liveResults.postValue(emptyList())
                // Other lists retain their previous values
            } finally {
                // The finally block runs even when the coroutine is cancelled, so loading is
                // always cleared.
                _isLoading.postValue(false)
            }
        }
    }
}
