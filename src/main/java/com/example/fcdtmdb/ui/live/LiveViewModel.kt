/*
 * Holds the state of a live TV screen. It reads the saved login and host values, fetches live
 * categories, channel lists and program guide entries from the Xtream API client, and exposes each
 * result, loading flag and error message as LiveData. A full channel list is fetched once with no
 * category and cached. That cache backs favorites filtering, name search and the lookup of the
 * last played and recent channels by stream id. Favorites, the last played id and the recent ids
 * persist in SharedPreferences. Credentials must be loaded first, which the init block does, and
 * each fetch checks them and the client before calling out.
 */
package com.example.fcdtmdb.ui.live

import android.app.Application
import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.fcdtmdb.model.EpgListing
import com.example.fcdtmdb.model.XtreamLiveCategory
import com.example.fcdtmdb.model.XtreamLiveChannel
import com.example.fcdtmdb.network.XtreamLiveApiClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class LiveViewModel(application: Application) : AndroidViewModel(application) {

    private val _liveCategories = MutableLiveData<List<XtreamLiveCategory>>()
    val liveCategories: LiveData<List<XtreamLiveCategory>> = _liveCategories

    private val _liveChannels = MutableLiveData<List<XtreamLiveChannel>>()
    val liveChannels: LiveData<List<XtreamLiveChannel>> = _liveChannels
    /**
     * Cache of every live channel, filled by a request with no category. Once it is non-empty it
     * is never fetched again. Favorites, search, last played and recent lookups all read it.
     */
    private var allLiveChannels: List<XtreamLiveChannel> = emptyList()

    private val _epgListings = MutableLiveData<List<EpgListing>>()
    val epgListings: LiveData<List<EpgListing>> = _epgListings

    /**
     * Keyed by stream id. A null value means the channel had no guide entry. A missing key means
     * its guide request failed.
     */
    private val _liveChannelsEpg = MutableLiveData<Map<String, EpgListing?>>()
    val liveChannelsEpg: LiveData<Map<String, EpgListing?>> = _liveChannelsEpg

    private val _isLoadingCategories = MutableLiveData<Boolean>()
    val isLoadingCategories: LiveData<Boolean> = _isLoadingCategories

    private val _isLoadingChannels = MutableLiveData<Boolean>()
    val isLoadingChannels: LiveData<Boolean> = _isLoadingChannels

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _lastPlayedChannel = MutableLiveData<XtreamLiveChannel?>()
    val lastPlayedChannel: LiveData<XtreamLiveChannel?> = _lastPlayedChannel

    private val _favoriteChannels = MutableLiveData<Set<String>>()
    val favoriteChannels: LiveData<Set<String>> = _favoriteChannels

    private val _recentChannels = MutableLiveData<List<XtreamLiveChannel>>()
    val recentChannels: LiveData<List<XtreamLiveChannel>> = _recentChannels

    private val _recentChannelsEpg = MutableLiveData<Map<String, EpgListing?>>()
    val recentChannelsEpg: LiveData<Map<String, EpgListing?>> = _recentChannelsEpg

    /**
     * Read once from LoginPrefs at construction and checked by every fetch before the client is
     * called.
     */
    private var username: String? = null
    private var password: String? = null
    private var xtreamHostUrl: String? = null
    /**
     * Remembered even when the credential check below fails, so a later blank search reloads this
     * category.
     */
    private var currentCategoryId: String? = null
    // The category load or search in flight, cancelled by the next one so that its late list
    // never replaces the newer one.
    private var channelsJob: Job? = null

    /**
     * Favorite stream ids. It is the single working copy that saveFavorites persists and
     * toggleFavorite edits.
     */
    private val favoritesSet = mutableSetOf<String>()

    companion object {
        const val KEY_LAST_CHANNEL_ID = "last_channel_id"
        const val KEY_FAVORITES = "favorites"
        const val KEY_RECENT_CHANNELS = "recent_channels"
        const val PREFS_NAME = "LivePrefs"
        // Upper bound on stored recent ids. When the list grows past it, saveRecentChannel drops
        // the oldest ids from the end.
        const val MAX_RECENT_CHANNELS = 10
        const val CATEGORY_ID_FAVORITES = "FAVORITES"
    }

    /**
     * Credentials come first because the last played and recent lookups need the client and login
     * to fetch the full channel list.
     */
    init {
        loadLoginCredentials()
        loadFavorites()
        loadLastPlayedChannel()
        loadRecentChannels()
    }

    /**
     * Initialises the API client with the saved host. If no host is saved, only an error is
     * posted, and fetches later stop at their own check if apiService is still null.
     */
    private fun loadLoginCredentials() {
        val sharedPref = getApplication<Application>().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
        username = sharedPref.getString("username", null)
        password = sharedPref.getString("password", null)
        xtreamHostUrl = sharedPref.getString("xtreamHostUrl", null)

        xtreamHostUrl?.let {
            XtreamLiveApiClient.initialize(it)
        } ?: run {
            _error.postValue("Xtream host URL not found. Please log in again.")
        }
    }

    /**
     * Posts the loading flag before launching, and the finally block clears it whether the request
     * succeeds or fails.
     */
    fun fetchLiveCategories() {
        if (username == null || password == null || XtreamLiveApiClient.apiService == null) {
            _error.postValue("Login credentials or Xtream API client not available.")
            return
        }

        _isLoadingCategories.postValue(true)
        viewModelScope.launch {
            try {
                val categories = XtreamLiveApiClient.apiService!!.getLiveCategories(username!!, password!!)
                val customCategories = mutableListOf<XtreamLiveCategory>()
                // Places a local Favorites entry first. It carries CATEGORY_ID_FAVORITES, the same
                // value fetchLiveChannels checks to filter cached channels instead of making a
                // request.
                customCategories.add(XtreamLiveCategory(-2, CATEGORY_ID_FAVORITES, "Favorites", 0))
                customCategories.addAll(categories.sortedBy { it.id })
                _liveCategories.postValue(customCategories)
            } catch (e: Exception) {
                Log.e("LiveViewModel", "Error fetching live categories", e)
                _error.postValue("Failed to load live categories: ${e.message}")
            } finally {
                _isLoadingCategories.postValue(false)
            }
        }
    }

    /**
     * Loads one category into liveChannels and then starts guide requests for the channels that
     * came back.
     */
    fun fetchLiveChannels(categoryId: String) {
        currentCategoryId = categoryId
        if (username == null || password == null || XtreamLiveApiClient.apiService == null) {
            _error.postValue("Login credentials or Xtream API client not available.")
            return
        }

        // Cancels a previous load or search, so only the newest request posts its list.
        channelsJob?.cancel()
        _isLoadingChannels.postValue(true)
        channelsJob = viewModelScope.launch {
            try {
                val channels = if (categoryId == CATEGORY_ID_FAVORITES) {
                    // Favorites need the full list because a favorite may come from any category.
                    // The filter keeps channels whose stream id is in favoritesSet.
                    if (allLiveChannels.isEmpty()) {
                        // Fetch all channels if not already loaded, to filter favorites
                        allLiveChannels = XtreamLiveApiClient.apiService!!.getLiveChannels(username!!, password!!, null) // Pass null to fetch all
                    }
                    allLiveChannels.filter { it.streamId in favoritesSet }
                } else {
                    XtreamLiveApiClient.apiService!!.getLiveChannels(username!!, password!!, categoryId)
                }

                _liveChannels.postValue(channels)
                // Launches its own coroutine in viewModelScope, so cancelling channelsJob does not
                // stop guide requests that have already started.
                fetchEpgForChannelList(channels)
            } catch (e: Exception) {
                // CancellationException is an Exception, so without this rethrow a cancel by the
                // next load would be logged and posted as a load error.
                if (e is CancellationException) throw e
                Log.e("LiveViewModel", "Error fetching live channels for category $categoryId", e)
                _error.postValue("Failed to load live channels: ${e.message}")
            } finally {
                _isLoadingChannels.postValue(false)
            }
        }
    }

    /**
     * Searches by channel name across the whole cached list, not just the current category. Unlike
     * a category load, it posts no loading flag.
     */
    fun searchLiveChannels(query: String) {
        channelsJob?.cancel()
        if (query.isBlank()) {
            // A blank query reloads the last chosen category. If no category was ever chosen,
            // the shown list stays as it is. The reload runs here rather than inside a launched
            // search, whose job would otherwise be stored over the reload's in channelsJob.
            currentCategoryId?.let { fetchLiveChannels(it) }
            return
        }
        channelsJob = viewModelScope.launch {
            fetchAllLiveChannelsIfNeeded().join()
            // Case-insensitive substring match, so "news" matches a channel named "World NEWS HD".
            // If the full list failed to load, an empty list is posted.
            val filteredChannels = allLiveChannels.filter { it.name.contains(query, ignoreCase = true) }
            _liveChannels.postValue(filteredChannels)
        }
    }

    /**
     * Requests one guide entry per channel in parallel and posts the combined map once, after all
     * requests finish.
     */
    private fun fetchEpgForChannelList(channels: List<XtreamLiveChannel>) {
        if (username == null || password == null || XtreamLiveApiClient.apiService == null) {
            return
        }

        viewModelScope.launch {
            val channelsEpgMap = mutableMapOf<String, EpgListing?>()
            // Channels without a stream id yield nothing and get no map entry.
            channels.map { channel ->
                async {
                    channel.streamId?.let { streamId ->
                        try {
                            val epgResponse = XtreamLiveApiClient.apiService!!.getShortEpg(username!!, password!!, streamId, 1)
                            val latestEpg = epgResponse.epgListings.firstOrNull()
                            val decodedEpg = latestEpg?.copy(
                                title = latestEpg.title?.let { decodeBase64(it) },
                                description = latestEpg.description?.let { decodeBase64(it) }
                            )
                            // Only the first listing is kept, with its title and description run
                            // through decodeBase64.
                            channelsEpgMap[streamId] = decodedEpg
                        } catch (e: Exception) {
                        }
                    }
                }
            }.awaitAll()
            // Posted as one whole map, so observers see a single update instead of one per
            // channel.
            _liveChannelsEpg.postValue(channelsEpgMap)
        }
    }

    /**
     * Fetches the guide for one stream without the count argument the list methods pass, and
     * decodes every listing.
     */
    fun fetchEpgForStream(streamId: String) {
        if (username == null || password == null || XtreamLiveApiClient.apiService == null) {
            _error.postValue("Login credentials or Xtream API client not available.")
            return
        }

        viewModelScope.launch {
            try {
                val epgResponse = XtreamLiveApiClient.apiService!!.getShortEpg(username!!, password!!, streamId)
                val decodedEpgListings = epgResponse.epgListings.map { epg ->
                    epg.copy(
                        title = epg.title?.let { decodeBase64(it) },
                        description = epg.description?.let { decodeBase64(it) }
                    )
                }
                _epgListings.postValue(decodedEpgListings)
            } catch (e: Exception) {
                Log.e("LiveViewModel", "Error fetching EPG for stream $streamId", e)
                _error.postValue("Failed to load EPG: ${e.message}")
                // Posts an empty list on failure, so listings from a previously shown stream do
                // not remain.
                _epgListings.postValue(emptyList())
            }
        }
    }

    /**
     * Decodes UTF-8 text from Base64. Input that is not valid Base64 makes Base64.decode throw
     * IllegalArgumentException, and the string is then returned unchanged.
     */
    private fun decodeBase64(encoded: String): String {
        return try {
            val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
            String(decodedBytes, Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            encoded
        }
    }

    /**
     * Copies the stored set into favoritesSet, so the set returned by SharedPreferences itself is
     * never changed.
     */
    private fun loadFavorites() {
        val sharedPref = getApplication<Application>().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val saved = sharedPref.getStringSet(KEY_FAVORITES, emptySet()) ?: emptySet()
        favoritesSet.addAll(saved)
        _favoriteChannels.postValue(favoritesSet)
    }

    private fun saveFavorites() {
        val sharedPref = getApplication<Application>().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putStringSet(KEY_FAVORITES, favoritesSet)
            apply()
        }
    }

    /**
     * Flips membership of the channel's stream id, persists the set, then posts it. A channel
     * without a stream id is ignored.
     */
    fun toggleFavorite(channel: XtreamLiveChannel) {
        val channelId = channel.streamId ?: return
        if (favoritesSet.contains(channelId)) {
            favoritesSet.remove(channelId)
        } else {
            favoritesSet.add(channelId)
        }
        saveFavorites()
        _favoriteChannels.postValue(favoritesSet)
    }

    /**
     * Keeps recent ids as a JSON list, newest first, with no duplicates. It also records the
     * channel as last played.
     */
    fun saveRecentChannel(channel: XtreamLiveChannel) {
        val channelId = channel.streamId ?: return
        val sharedPref = getApplication<Application>().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        val recentChannelsJson = sharedPref.getString(KEY_RECENT_CHANNELS, "[]")
        val type = object : TypeToken<List<String>>() {}.type
        // The default "[]" yields an empty list when nothing has been stored yet.
        val recentChannelIds: MutableList<String> = Gson().fromJson(recentChannelsJson, type)

        // Moving an existing id to the front keeps the size unchanged. Example: with 10 stored ids
        // and a new one, adding it makes 11, and the loop below removes the oldest.
        recentChannelIds.remove(channelId) // Remove if already exists
        recentChannelIds.add(0, channelId) // Add to the beginning

        // Trim the list to max size
        while (recentChannelIds.size > MAX_RECENT_CHANNELS) {
            recentChannelIds.removeAt(recentChannelIds.size - 1)
        }

        with(sharedPref.edit()) {
            putString(KEY_RECENT_CHANNELS, Gson().toJson(recentChannelIds))
            // The same edit updates the last played id that loadLastPlayedChannel reads on the
            // next start.
            putString(KEY_LAST_CHANNEL_ID, channelId) // Keep last played channel logic
            apply()
        }
        _lastPlayedChannel.postValue(channel)
        // apply updates SharedPreferences in memory at once, so this reload reads the list just
        // written.
        loadRecentChannels() // Reload recent channels to update UI
    }

    /**
     * Resolves the saved stream id against the full channel list, waiting for that list to be
     * fetched if needed.
     */
    private fun loadLastPlayedChannel() {
        viewModelScope.launch {
            val sharedPref = getApplication<Application>().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val lastChannelId = sharedPref.getString(KEY_LAST_CHANNEL_ID, null)

            if (lastChannelId != null) {
                fetchAllLiveChannelsIfNeeded().join()
                val lastChannel = allLiveChannels.find { it.streamId == lastChannelId }
                // Posts null when the id is not in the list, including when the full list failed
                // to load.
                _lastPlayedChannel.postValue(lastChannel)
            }
        }
    }

    /**
     * Turns the stored ids into channel objects in stored order, then requests their guide
     * entries.
     */
    private fun loadRecentChannels() {
        viewModelScope.launch {
            val sharedPref = getApplication<Application>().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val recentChannelsJson = sharedPref.getString(KEY_RECENT_CHANNELS, "[]")
            val type = object : TypeToken<List<String>>() {}.type
            val recentChannelIds: List<String> = Gson().fromJson(recentChannelsJson, type)

            // An empty stored list posts nothing, so recentChannels keeps its previous value.
            if (recentChannelIds.isNotEmpty()) {
                fetchAllLiveChannelsIfNeeded().join()
                // Ids no longer present in the channel list are dropped, while the remaining ones
                // keep their newest-first order.
                val recentChannelsList = recentChannelIds.mapNotNull { id -> allLiveChannels.find { it.streamId == id } }
                _recentChannels.postValue(recentChannelsList)
                fetchEpgForRecentChannels(recentChannelsList)
            }
        }
    }

    /**
     * Returns a Job that callers join before reading allLiveChannels. If the cache is already
     * filled, or login or client is missing, the job ends without a request.
     */
    private fun fetchAllLiveChannelsIfNeeded(): Job {
        return viewModelScope.launch {
            // On failure the cache stays empty, so a later call tries the request again.
            if (allLiveChannels.isEmpty() && username != null && password != null && XtreamLiveApiClient.apiService != null) {
                try {
                    allLiveChannels = XtreamLiveApiClient.apiService!!.getLiveChannels(username!!, password!!, null)
                } catch (e: Exception) {
                    Log.e("LiveViewModel", "Error fetching all live channels", e)
                    _error.postValue("Failed to load channel list: ${e.message}")
                }
            }
        }
    }

    /**
     * Works the same way as fetchEpgForChannelList, one first listing per stream id, but posts to
     * recentChannelsEpg so the two maps never overwrite each other.
     */
    private fun fetchEpgForRecentChannels(channels: List<XtreamLiveChannel>) {
        if (username == null || password == null || XtreamLiveApiClient.apiService == null) {
            return
        }

        viewModelScope.launch {
            val channelsEpgMap = mutableMapOf<String, EpgListing?>()
            channels.map { channel ->
                async {
                    channel.streamId?.let { streamId ->
                        try {
                            val epgResponse = XtreamLiveApiClient.apiService!!.getShortEpg(username!!, password!!, streamId, 1)
                            val latestEpg = epgResponse.epgListings.firstOrNull()
                            val decodedEpg = latestEpg?.copy(
                                title = latestEpg.title?.let { decodeBase64(it) },
                                description = latestEpg.description?.let { decodeBase64(it) }
                            )
                            channelsEpgMap[streamId] = decodedEpg
                        } catch (e: Exception) {
                        }
                    }
                }
            }.awaitAll()
            _recentChannelsEpg.postValue(channelsEpgMap)
        }
    }
}
