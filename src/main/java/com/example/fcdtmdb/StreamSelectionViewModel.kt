/*
 * Loads TMDB details for a movie or a TV episode, then gathers streams from Torrentio and two
 * text-search scrapers and exposes them as LiveData. Each fetch method launches one coroutine in
 * viewModelScope. That coroutine posts the details first, then runs the three stream sources at
 * once and joins their results into one list in a fixed order. Any exception from a lookup or a
 * source lands in the method's catch, which logs it and posts a message to error. Both fetch
 * methods write the same streams and error fields, so observers see whichever value was posted
 * last.
 */
package com.example.fcdtmdb

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.fcdtmdb.model.Episode
import com.example.fcdtmdb.model.MovieDetails
import com.example.fcdtmdb.model.Stream
import com.example.fcdtmdb.network.ApiClient
import com.example.fcdtmdb.network.ScraperRepository
import com.example.fcdtmdb.network.TorrentioApiClient
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class StreamSelectionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each mutable LiveData stays private so only this view model posts values, while callers
     * observe the read-only views.
     */
    private val _streams = MutableLiveData<List<Stream>>()
    val streams: LiveData<List<Stream>> = _streams

    private val _movieDetails = MutableLiveData<MovieDetails>()
    val movieDetails: LiveData<MovieDetails> = _movieDetails

    private val _episodeDetails = MutableLiveData<Episode>()
    val episodeDetails: LiveData<Episode> = _episodeDetails

    /**
     * Both fetch methods post their failure text here, and nothing clears it when a later fetch
     * succeeds.
     */
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun fetchMovieDetailsAndStreams(tmdbId: Int, tmdbApiKey: String, premiumizeApiKey: String) {
        viewModelScope.launch {
            try {
                val details = ApiClient.apiService.getMovieDetails(tmdbId, tmdbApiKey)
                _movieDetails.postValue(details)

                // Run scrapers and fetch streams in parallel
                coroutineScope {
                    // Torrentio is queried only when TMDB returned an IMDb ID, and a missing ID or
                    // a null streams field both give an empty list.
                    val torrentioDeferred = async {
                        details.externalIds.imdbId?.let {
                            TorrentioApiClient.apiService.getMovieStreams(premiumizeApiKey, it).streams ?: emptyList()
                        } ?: emptyList()
                    }
                    val solidTorrentsDeferred = async { 
                        ScraperRepository.searchSolidTorrents(details.title)
                    }
                    val pirateBayDeferred = async {
                        ScraperRepository.searchPirateBay(details.title)
                    }

                    // Results join in the order Torrentio, SolidTorrents, Pirate Bay. If any
                    // source throws, coroutineScope cancels the others and rethrows into the
                    // catch, so no partial list is posted.
                    val allStreams = torrentioDeferred.await() + solidTorrentsDeferred.await() + pirateBayDeferred.await()

                    _streams.postValue(allStreams)

                    // The empty list has already been posted, so observers receive both the empty
                    // streams and this message.
                    if (allStreams.isEmpty() && details.externalIds.imdbId == null) {
                        _error.postValue("Could not find IMDb ID for this title.")
                    }
                }
            } catch (e: Exception) {
                Log.e("StreamSelectionViewModel", "Error fetching movie streams", e)
                // The template prints "null" when the exception carries no message.
                _error.postValue("Failed to fetch streams: ${e.message}")
            }
        }
    }

    fun fetchEpisodeDetailsAndStreams(tvId: Int, season: Int, episode: Int, imdbId: String, tmdbApiKey: String, premiumizeApiKey: String) {
        viewModelScope.launch {
            try {
                // The two lookups fail on their own: a failed one throws from its await into the
                // catch below instead of failing the launched job, which would crash the app.
                supervisorScope {
                    // We need the TV show name for text-based searches
                    val tvShowDetailsDeferred = async { ApiClient.apiService.getTvShowDetails(tvId, tmdbApiKey) }
                    val episodeDetailsDeferred = async {
                        ApiClient.apiService.getEpisodeDetails(tvId, season, episode, tmdbApiKey)
                    }
                
                    // Episode details are awaited and posted before the show name, so they reach
                    // the UI even if the show lookup then fails.
                    val details = episodeDetailsDeferred.await()
                    _episodeDetails.postValue(details)
                
                    val tvShowName = tvShowDetailsDeferred.await().name
                    // For show name "Foo", season 1 and episode 5, this builds "Foo S01E05".
                    // Values above 99 print in full.
                    val searchQuery = "$tvShowName " + String.format("S%02d", season) + String.format("E%02d", episode)

                    // Unlike the outer supervisorScope, this scope cancels all three sources when
                    // one fails and rethrows to the catch.
                    coroutineScope {
                        val torrentioDeferred = async {
                            // This call uses the imdbId argument directly rather than anything
                            // from the TMDB responses above.
                            TorrentioApiClient.apiService.getSeriesStreams(premiumizeApiKey, imdbId, season, episode).streams
                        }
                        val solidTorrentsDeferred = async { 
                            ScraperRepository.searchSolidTorrents(searchQuery)
                        }
                        val pirateBayDeferred = async {
                            ScraperRepository.searchPirateBay(searchQuery)
                        }

                        val allStreams = torrentioDeferred.await() + solidTorrentsDeferred.await() + pirateBayDeferred.await()

                        _streams.postValue(allStreams)
                    }
                }
            } catch (e: Exception) {
                Log.e("StreamSelectionViewModel", "Error fetching series streams", e)
                _error.postValue("Failed to fetch streams: ${e.message}")
            }
        }
    }
}
