/*
 * Fetches a customer's configuration and publishes it only when its status is exactly "active". It
 * posts null for any other status or any exception, so an observer cannot tell a failure from an
 * inactive account.
 */
package com.example.fcdtmdb.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.fcdtmdb.model.XtreamConfig
import com.example.fcdtmdb.network.XtreamConfigApiClient
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {
    private val _config = MutableLiveData<XtreamConfig?>()
    val config: LiveData<XtreamConfig?> = _config

    /**
     * Sets no loading or error state; the splash timer proceeds whatever the result.
     */
    fun fetchConfig(customerName: String) {
        viewModelScope.launch {
            try {
                val response = XtreamConfigApiClient.apiService.getConfig(customerName)
                if (response.status == "active") {
                    _config.postValue(response)
                } else {
                    _config.postValue(null) // Treat as no config
                }
            } catch (e: Exception) {
                _config.postValue(null) // Treat as no config on error
            }
        }
    }
}
