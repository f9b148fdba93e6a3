/*
 * Loads one season's episodes in viewModelScope, so the request is cancelled when the view model
 * is cleared. It publishes either the episode list or an error string through separate LiveData
 * streams that the activity observes.
 */
package com.example.fcdtmdb

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.fcdtmdb.model.Episode
import com.example.fcdtmdb.network.ApiClient
import kotlinx.coroutines.launch

class EpisodeSelectionViewModel : ViewModel() {

    private val _episodes = MutableLiveData<List<Episode>>()
    val episodes: LiveData<List<Episode>> = _episodes

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun fetchEpisodes(tvId: Int, seasonNumber: Int, apiKey: String) {
        viewModelScope.launch {
            try {
                val response = ApiClient.apiService.getSeasonDetails(tvId, seasonNumber, apiKey)
                // postValue hands the result to observers on the main thread; any exception thrown
                // by getSeasonDetails lands in the catch and becomes an error message instead.
                _episodes.postValue(response.episodes)
            } catch (e: Exception) {
                Log.e("EpisodeSelectionVM", "Error fetching episodes", e)
                _error.postValue("Failed to fetch episodes: ${e.message}")
            }
        }
    }
}
