package com.example.fcdtmdb

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.fcdtmdb.model.AppUpdate
import com.example.fcdtmdb.model.Genre
import com.example.fcdtmdb.model.RssFeed
import com.example.fcdtmdb.model.XtreamConfig
import com.example.fcdtmdb.network.ApiClient
import com.example.fcdtmdb.network.GenericApiClient
import com.example.fcdtmdb.network.UpdateApiClient
import com.example.fcdtmdb.network.XtreamConfigApiClient
import com.example.fcdtmdb.util.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * ViewModel that manages data fetching, updates, app version checks, and Xtream Code configuration.
 * Communicates state changes to the UI via LiveData.
 */
class MainViewModel : ViewModel() {

    // MediaItems LiveData, distinguishing between full list set and additive updates
    private val _movieListUpdate = MutableLiveData<MediaListUpdate>()
    val movieListUpdate: LiveData<MediaListUpdate> = _movieListUpdate

    private val _seriesListUpdate = MutableLiveData<MediaListUpdate>()
    val seriesListUpdate: LiveData<MediaListUpdate> = _seriesListUpdate

    private val _movieGenres = MutableLiveData<List<Genre>>()
    val movieGenres: LiveData<List<Genre>> = _movieGenres

    private val _seriesGenres = MutableLiveData<List<Genre>>()
    val seriesGenres: LiveData<List<Genre>> = _seriesGenres

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _updateAvailable = MutableLiveData<AppUpdate>()
    val updateAvailable: LiveData<AppUpdate> = _updateAvailable

    private val _xtreamConfig = MutableLiveData<XtreamConfig>()
    val xtreamConfig: LiveData<XtreamConfig> = _xtreamConfig

    private val _rssFeed = MutableLiveData<RssFeed?>()
    val rssFeed: LiveData<RssFeed?> = _rssFeed

    private val _refreshEpgEvent = MutableLiveData<Event<Unit>>()
    val refreshEpgEvent: LiveData<Event<Unit>> = _refreshEpgEvent

    // Pagination state
    private var currentMoviePage = 1
    private var totalMoviePages = 1
    private var currentMovieGenreId: Int? = null
    private var isMovieLoading = false
    // The genre or next-page request in flight, cancelled when a new choice resets the list, so
    // its late page is never added to the new one.
    private var movieJob: Job? = null

    private var currentSeriesPage = 1
    private var totalSeriesPages = 1
    private var currentSeriesGenreId: Int? = null
    private var isSeriesLoading = false
    private var seriesJob: Job? = null

    init {
        // Runs once for each ViewModel instance, not on every screen refresh.
        checkForUpdate()
    }
    
    fun onRefreshEpgClicked() {
        // No API call here, just signal the UI
        _refreshEpgEvent.value = Event(Unit)
    }

    /**
     * Fetches the Xtream configuration from the remote source.
     * On success, posts the config to LiveData and then immediately fetches the RSS feed from within the config.
     *
     * @param customerName The name of the customer whose config to fetch.
     */
    fun fetchXtreamConfig(customerName: String) {
        viewModelScope.launch {
            try {
                val response = XtreamConfigApiClient.apiService.getConfig(customerName)
                // The config is posted before the RSS fetch starts. The feed loads in its own
                // coroutine, so an RSS failure is reported on its own and does not count as a
                // config failure.
                _xtreamConfig.postValue(response)
                // Immediately fetch the RSS feed using the URL from the config
                response.rss?.let { rssUrl ->
                    fetchRssFeed(rssUrl)
                }
            } catch (e: Exception) {
                handleError("Failed to fetch Xtream config", e)
            }
        }
    }

    /**
     * Fetches a specific RSS feed from a given URL.
     * This is called automatically by fetchXtreamConfig if a URL is present.
     * Delegates parsing to the generic RSS API client.
     *
     * @param url The full URL of the RSS feed to fetch.
     */
    private fun fetchRssFeed(url: String) {
        viewModelScope.launch {
            try {
                val rssFeed = GenericApiClient.rssApiService.getFeed(url)
                _rssFeed.postValue(rssFeed)
            } catch (e: Exception) {
                handleError("Failed to fetch RSS feed", e)
                // Posting null clears any feed still shown from an earlier config.
                _rssFeed.postValue(null)
            }
        }
    }

    /**
     * Checks for application updates by comparing the current version with the remote one.
     */
    private fun checkForUpdate() {
        viewModelScope.launch {
            try {
                val response = UpdateApiClient.apiService.checkForUpdate()
                val currentVersion = "1.0.1"
                val serverVersion = response.appUpdate.version

                // Nothing is posted when the server version is equal or older.
                if (isNewerVersion(serverVersion, currentVersion)) {
                    _updateAvailable.postValue(response.appUpdate)
                }
            } catch (e: Exception) {
                Log.e("MainViewModel", "Failed to check for update", e)
                // Update-check failures go to the same error LiveData as data failures.
                _error.postValue("Update check failed: ${e.message}")
            }
        }
    }

    /**
     * Compares two version strings (e.g., "1.0.1" and "0.0.1").
     *
     * @return True if `v1` is a newer version than `v2`, false otherwise.
     */
    private fun isNewerVersion(v1: String, v2: String): Boolean {
        // Non-numeric parts count as 0, and the shorter list is padded with 0. So "1.0" equals
        // "1.0.0", and "1.x" reads as "1.0". For example, "1.0.2" against "1.0.1" first differs at
        // index 2 and returns true.
        val parts1 = v1.split('.').map { it.toIntOrNull() ?: 0 }
        val parts2 = v2.split('.').map { it.toIntOrNull() ?: 0 }
        val length = max(parts1.size, parts2.size)

        for (i in 0 until length) {
            val part1 = parts1.getOrElse(i) { 0 }
            val part2 = parts2.getOrElse(i) { 0 }
            if (part1 > part2) return true
            if (part1 < part2) return false
        }
        return false // Versions are equal or the first is older
    }

    /**
     * Fetches trending movies or TV shows from the TMDB API.
     *
     * @param apiKey The TMDB API key.
     * @param mediaType The type of media to fetch ("movie" or "tv").
     */
    fun fetchTrendingData(apiKey: String, mediaType: String) {
        // Reset pagination when fetching new trending data
        if (mediaType == "movie") resetMoviePagination() else resetSeriesPagination()
        viewModelScope.launch {
            try {
                if (mediaType == "movie") {
                    val response = ApiClient.apiService.getTrendingMovies(apiKey)
                    _movieListUpdate.postValue(MediaListUpdate.Set(response.results))
                } else {
                    val response = ApiClient.apiService.getTrendingTvShows(apiKey)
                    _seriesListUpdate.postValue(MediaListUpdate.Set(response.results))
                }
            } catch (e: Exception) {
                handleError("Failed to fetch trending data", e)
            }
        }
    }

    /**
     * Fetches the list of genres for movies or TV shows.
     *
     * @param apiKey The TMDB API key.
     * @param mediaType The type of media ("movie" or "tv").
     */
    fun fetchGenres(apiKey: String, mediaType: String) {
        viewModelScope.launch {
            try {
                // Any mediaType other than "movie" is treated as TV, here and in the other fetch
                // methods.
                val response = if (mediaType == "movie") {
                    ApiClient.apiService.getMovieGenres(apiKey)
                } else {
                    ApiClient.apiService.getTvShowGenres(apiKey)
                }
                if (mediaType == "movie") {
                    _movieGenres.postValue(response.genres)
                } else {
                    _seriesGenres.postValue(response.genres)
                }
            } catch (e: Exception) {
                handleError("Failed to fetch genres", e)
            }
        }
    }

    /**
     * Fetches movies or TV shows for a specific genre, starting from page 1.
     * Resets pagination state for the given media type.
     *
     * @param apiKey The TMDB API key.
     * @param genreId The ID of the genre to fetch.
     * @param mediaType The type of media ("movie" or "tv").
     */
    fun fetchMediaByGenre(apiKey: String, genreId: Int, mediaType: String) {
        if (mediaType == "movie") {
            movieJob?.cancel()
            currentMoviePage = 1
            totalMoviePages = 1
            currentMovieGenreId = genreId
            // Marking the type as loading before the launch makes fetchMoreMovies return until
            // page 1 has arrived. totalMoviePages staying at 1 until the response lands has the
            // same effect.
            isMovieLoading = true
        } else {
            seriesJob?.cancel()
            currentSeriesPage = 1
            totalSeriesPages = 1
            currentSeriesGenreId = genreId
            isSeriesLoading = true
        }

        val job = viewModelScope.launch {
            try {
                if (mediaType == "movie") {
                    val response = ApiClient.apiService.getMoviesByGenre(apiKey, genreId, currentMoviePage)
                    _movieListUpdate.postValue(MediaListUpdate.Set(response.results))
                    // For example, totalPages 5 allows four more fetchMore calls, for pages 2
                    // through 5. A missing value becomes 1, which ends paging.
                    totalMoviePages = response.totalPages ?: 1
                } else {
                    val response = ApiClient.apiService.getTvShowsByGenre(apiKey, genreId, currentSeriesPage)
                    _seriesListUpdate.postValue(MediaListUpdate.Set(response.results))
                    totalSeriesPages = response.totalPages ?: 1
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                handleError("Failed to fetch media by genre", e)
            } finally {
                if (mediaType == "movie") {
                    isMovieLoading = false
                } else {
                    isSeriesLoading = false
                }
            }
        }
        if (mediaType == "movie") movieJob = job else seriesJob = job
    }

    /**
     * Fetches the next page of movies or TV shows for the current genre selection.
     * Handles pagination for both movies and series independently.
     */
    fun fetchMoreMediaByGenre(apiKey: String) {
        // Both types are advanced. Each has its own guard, so only a type with a selected genre
        // and pages left sends a request.
        fetchMoreMovies(apiKey)
        fetchMoreSeries(apiKey)
    }

    private fun fetchMoreMovies(apiKey: String) {
        // Paging stops while a request is in flight, once the last known page is reached, or when
        // no genre is selected. Search and trending loads clear the genre, so genre pages are
        // never appended to their results.
        if (isMovieLoading || currentMoviePage >= totalMoviePages || currentMovieGenreId == null) {
            return
        }
        isMovieLoading = true
        // The page is advanced before the request so another call sees the new value. The catch
        // below steps it back, so a failed page is requested again next time.
        currentMoviePage++

        movieJob = viewModelScope.launch {
            try {
                val response = ApiClient.apiService.getMoviesByGenre(apiKey, currentMovieGenreId!!, currentMoviePage)
                // An empty page posts nothing, but totalMoviePages is still updated from the
                // response.
                if (response.results.isNotEmpty()) {
                    _movieListUpdate.postValue(MediaListUpdate.Add(response.results))
                }
                totalMoviePages = response.totalPages ?: 1
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                currentMoviePage-- // Rollback on error
                handleError("Failed to fetch more movies", e)
            } finally {
                isMovieLoading = false
            }
        }
    }

    private fun fetchMoreSeries(apiKey: String) {
        if (isSeriesLoading || currentSeriesPage >= totalSeriesPages || currentSeriesGenreId == null) {
            return
        }
        isSeriesLoading = true
        currentSeriesPage++

        seriesJob = viewModelScope.launch {
            try {
                val response = ApiClient.apiService.getTvShowsByGenre(apiKey, currentSeriesGenreId!!, currentSeriesPage)
                if (response.results.isNotEmpty()) {
                    _seriesListUpdate.postValue(MediaListUpdate.Add(response.results))
                }
                totalSeriesPages = response.totalPages ?: 1
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                currentSeriesPage-- // Rollback on error
                handleError("Failed to fetch more series", e)
            } finally {
                isSeriesLoading = false
            }
        }
    }

    /**
     * Searches for movies or TV shows based on a query.
     *
     * @param apiKey The TMDB API key.
     * @param query The search term.
     * @param mediaType The type of media to search for ("movie" or "tv").
     */
    fun searchMedia(apiKey: String, query: String, mediaType: String) {
        // Reset pagination when performing a new search
        if (mediaType == "movie") resetMoviePagination() else resetSeriesPagination()
        viewModelScope.launch {
            try {
                if (mediaType == "movie") {
                    val response = ApiClient.apiService.searchMovies(apiKey, query)
                    _movieListUpdate.postValue(MediaListUpdate.Set(response.results))
                } else {
                    val response = ApiClient.apiService.searchTvShows(apiKey, query)
                    _seriesListUpdate.postValue(MediaListUpdate.Set(response.results))
                }
            } catch (e: Exception) {
                handleError("Failed to search media", e)
            }
        }
    }

    private fun resetMoviePagination() {
        movieJob?.cancel()
        currentMoviePage = 1
        totalMoviePages = 1
        currentMovieGenreId = null
        isMovieLoading = false
    }

    private fun resetSeriesPagination() {
        seriesJob?.cancel()
        currentSeriesPage = 1
        totalSeriesPages = 1
        currentSeriesGenreId = null
        isSeriesLoading = false
    }

    private fun handleError(message: String, e: Exception) {
        Log.e("MainViewModel", message, e)
        // postValue keeps only the latest pending value, so errors raised close together may reach
        // observers as a single message.
        _error.postValue("$message: ${e.message}")
    }
}
