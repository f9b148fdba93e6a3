/*
 * Looks up a customer's configuration and, only when its status is active, then the customer's
 * Premiumize API key. Results, a loading flag and error text are exposed as read-only LiveData.
 * The loading flag stays true until the key lookup ends or the config lookup fails.
 */
package com.example.fcdtmdb.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.fcdtmdb.model.XtreamConfig
import com.example.fcdtmdb.network.MyApiClient
import com.example.fcdtmdb.network.XtreamConfigApiClient
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    private val _config = MutableLiveData<XtreamConfig?>()
    val config: LiveData<XtreamConfig?> = _config

    private val _premiumizeApiKey = MutableLiveData<String?>()
    val premiumizeApiKey: LiveData<String?> = _premiumizeApiKey

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    /**
     * Must be called on the main thread, since loading is set with value rather than posted.
     */
    fun fetchConfig(customerName: String) {
        _isLoading.value = true
        viewModelScope.launch {
            try {
                val response = XtreamConfigApiClient.apiService.getConfig(customerName)
                // Exact, case-sensitive match: any other status, "Active" included, is reported as
                // an error and clears the config.
                if (response.status == "active") {
                    _config.postValue(response)
                    // Loading stays true here; the key lookup's finally block clears it.
                    fetchPremiumizeApiKey(customerName)
                } else {
                    _error.postValue("Configuration status is not active.")
                    _config.postValue(null)
                    _isLoading.postValue(false)
                }
            } catch (e: Exception) {
                _error.postValue(e.message)
                _config.postValue(null)
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * A failure here posts an error and a null key but leaves the posted config in place.
     */
    private fun fetchPremiumizeApiKey(customerName: String) {
        viewModelScope.launch {
            try {
                val response = MyApiClient.apiService.getMyApi(customerName)
                _premiumizeApiKey.postValue(response.api)
            } catch (e: Exception) {
                _error.postValue("Failed to fetch Premiumize API key: ${e.message}")
                _premiumizeApiKey.postValue(null)
            } finally {
                _isLoading.postValue(false)
            }
        }
    }
}
