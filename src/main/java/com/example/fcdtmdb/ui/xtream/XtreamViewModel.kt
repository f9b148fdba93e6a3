/*
 * Reads the Xtream login and host from shared preferences when constructed, then fetches the
 * categories and the full stream list for movies or series and exposes the results through
 * LiveData. fetchCategoriesAndAllStreams stores every stream in allVodItems or allSeriesItems.
 * filterStreamsForCategory and searchStreams then filter that stored list locally with no further
 * requests, so they post empty lists until a fetch has succeeded. Any type other than "movie" is
 * handled as series. Missing preferences, a missing API client and failed requests are all
 * reported through error.
 */
package com.example.fcdtmdb.ui.xtream

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.fcdtmdb.model.XtreamSeriesItem
import com.example.fcdtmdb.model.XtreamVodCategory
import com.example.fcdtmdb.model.XtreamVodItem
import com.example.fcdtmdb.network.XtreamLiveApiClient
import kotlinx.coroutines.launch

class XtreamViewModel(application: Application) : AndroidViewModel(application) {

    private val _categories = MutableLiveData<List<XtreamVodCategory>>()
    val categories: LiveData<List<XtreamVodCategory>> = _categories

    private val _vodItems = MutableLiveData<List<XtreamVodItem>>()
    val vodItems: LiveData<List<XtreamVodItem>> = _vodItems

    private val _seriesItems = MutableLiveData<List<XtreamSeriesItem>>()
    val seriesItems: LiveData<List<XtreamSeriesItem>> = _seriesItems

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private var username: String? = null
    private var password: String? = null

    /**
     * These unfiltered lists are the only source for category filtering and search. They stay
     * empty until fetchCategoriesAndAllStreams succeeds for that type.
     */
    private var allVodItems: List<XtreamVodItem> = emptyList()
    private var allSeriesItems: List<XtreamSeriesItem> = emptyList()

    init {
        loadLoginCredentials()
    }

    private fun loadLoginCredentials() {
        val sharedPrefs = getApplication<Application>().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
        username = sharedPrefs.getString("username", null)
        password = sharedPrefs.getString("password", null)
        val hostUrl = sharedPrefs.getString("xtreamHostUrl", null)

        // Without a host the client is not initialized here, and the error is posted at once from
        // init.
        if (hostUrl != null) {
            XtreamLiveApiClient.initialize(hostUrl)
        } else {
            _error.postValue("Xtream host URL not found. Please log in again.")
        }
    }

    fun fetchCategoriesAndAllStreams(type: String) {
        // This returns before the loading flag is set, so no loading state is shown when
        // credentials or the client are missing.
        if (!areCredentialsValid()) return

        _isLoading.postValue(true)
        viewModelScope.launch {
            try {
                // Fetch categories
                val fetchedCategories = if (type == "movie") {
                    XtreamLiveApiClient.apiService!!.getVodCategories(username!!, password!!)
                } else {
                    XtreamLiveApiClient.apiService!!.getSeriesCategories(username!!, password!!)
                }
                _categories.postValue(fetchedCategories)

                // Fetch all streams for filtering later
                if (type == "movie") {
                    allVodItems = XtreamLiveApiClient.apiService!!.getVodStreams(username!!, password!!, null)
                } else {
                    allSeriesItems = XtreamLiveApiClient.apiService!!.getSeries(username!!, password!!, null)
                }

                // Automatically select and filter for the first category
                fetchedCategories.firstOrNull()?.let {
                    filterStreamsForCategory(type, it.categoryId)
                }

            } catch (e: Exception) {
                // Any exception from either request lands here. If only the stream request fails,
                // the categories have already been posted.
                handleError("Failed to fetch categories or streams", e)
            } finally {
                // This clears the loading flag on both success and failure.
                _isLoading.postValue(false)
            }
        }
    }

    fun filterStreamsForCategory(type: String, categoryId: String) {
        if (type == "movie") {
            // The match is exact string equality. For example, category "5" keeps only items whose
            // categoryId is "5".
            val filtered = allVodItems.filter { it.categoryId == categoryId }
            _vodItems.postValue(filtered)
        } else {
            val filtered = allSeriesItems.filter { it.categoryId == categoryId }
            _seriesItems.postValue(filtered)
        }
    }

    fun searchStreams(type: String, query: String) {
        // Blank covers both "" and whitespace-only queries.
        if (query.isBlank()) {
            // If query is blank, restore the list for the first category
            _categories.value?.firstOrNull()?.let {
                filterStreamsForCategory(type, it.categoryId)
            }
            return
        }

        if (type == "movie") {
            // The search covers the whole stored list, not only the selected category. Items with
            // a null name never match, and "star" matches "Star Wars".
            val filtered = allVodItems.filter { it.name?.contains(query, ignoreCase = true) == true }
            _vodItems.postValue(filtered)
        } else {
            val filtered = allSeriesItems.filter { it.name?.contains(query, ignoreCase = true) == true }
            _seriesItems.postValue(filtered)
        }
    }

    private fun areCredentialsValid(): Boolean {
        if (username == null || password == null || XtreamLiveApiClient.apiService == null) {
            _error.postValue("Login credentials or Xtream API client not available.")
            return false
        }
        return true
    }

    private fun handleError(message: String, e: Exception) {
        Log.e("XtreamViewModel", message, e)
        // The text shown to the user ends with the exception's message, which is printed as "null"
        // when the exception has none.
        _error.postValue("$message: ${e.message}")
    }
}
