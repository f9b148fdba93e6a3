/*
 * Loads one TV show's details on the ViewModel's coroutine scope and publishes either the result
 * or an error message through read-only LiveData for observers. Each call to fetchTvShowDetails
 * starts its own request, so overlapping calls can finish in any order.
 */
package com.example.fcdtmdb

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.fcdtmdb.model.TvShowDetails
import com.example.fcdtmdb.network.ApiClient
import kotlinx.coroutines.launch

class SeriesDetailViewModel : ViewModel() {

    private val _tvShowDetails = MutableLiveData<TvShowDetails>()
    val tvShowDetails: LiveData<TvShowDetails> = _tvShowDetails

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun fetchTvShowDetails(tvId: Int, apiKey: String) {
        viewModelScope.launch {
            try {
                val response = ApiClient.apiService.getTvShowDetails(tvId, apiKey)
                _tvShowDetails.postValue(response)
            } catch (e: Exception) {
                // Failures are logged and reported through error instead of being thrown.
                Log.e("SeriesDetailViewModel", "Error fetching TV show details", e)
                _error.postValue("Failed to fetch details: ${e.message}")
            }
        }
    }
}
