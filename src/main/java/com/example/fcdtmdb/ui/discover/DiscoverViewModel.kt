/*
 * Loads the Discover screen's data on construction: store apps for the customer name saved in the
 * LoginPrefs preferences, and a short-links response. Each runs in its own coroutine on
 * viewModelScope. Fetched apps are paired with their on-device install status before being
 * published. Results, a loading flag and a shared error message are exposed as read-only LiveData
 * backed by private mutable fields.
 */
package com.example.fcdtmdb.ui.discover

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.fcdtmdb.model.ShortLinksResponse
import com.example.fcdtmdb.model.StoreApp
import com.example.fcdtmdb.network.UpdateApiClient
import com.example.fcdtmdb.network.XtreamConfigApiClient
import kotlinx.coroutines.launch

class DiscoverViewModel(application: Application) : AndroidViewModel(application) {

    private val _storeApps = MutableLiveData<List<StoreAppWrapper>>()
    val storeApps: LiveData<List<StoreAppWrapper>> = _storeApps

    private val _shortLinks = MutableLiveData<ShortLinksResponse?>()
    val shortLinks: LiveData<ShortLinksResponse?> = _shortLinks

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Both fetches post here, so whichever fails last leaves its message; this class never resets
     * it to null.
     */
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    init {
        fetchStoreApps()
        fetchShortLinks()
    }

    private fun fetchShortLinks() {
        viewModelScope.launch {
            try {
                val links = UpdateApiClient.apiService.getShortLinks()
                _shortLinks.postValue(links)
            } catch (e: Exception) {
                Log.e("DiscoverViewModel", "Failed to fetch short links", e)
                _error.postValue("Failed to fetch short links: ${e.message}")
            }
        }
    }

    private fun fetchStoreApps() {
        val sharedPreferences = getApplication<Application>().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
        val customerName = sharedPreferences.getString("customerName", null)

        // Without a saved name the function returns before setting isLoading, so the loading flag
        // stays unset and storeApps never receives a value.
        if (customerName == null) {
            _error.postValue("Customer name not found. Please log in again.")
            return
        }

        // Set with value rather than postValue so it takes effect at once, which requires the main
        // thread. The coroutine's finally block later posts false, even after a failure.
        _isLoading.value = true
        viewModelScope.launch {
            try {
                val apps = XtreamConfigApiClient.apiService.getStoreApps(customerName)
                val wrappedApps = checkInstallationStatus(apps)
                _storeApps.postValue(wrappedApps)
            } catch (e: Exception) {
                Log.e("DiscoverViewModel", "Failed to fetch store apps", e)
                _error.postValue("Failed to fetch store apps: ${e.message}")
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Maps each app to a wrapper, treating the app's id as an Android package name and comparing
     * the remote version code with the installed one.
     */
    private fun checkInstallationStatus(apps: List<StoreApp>): List<StoreAppWrapper> {
        val pm = getApplication<Application>().packageManager
        return apps.map { app ->
            val status = try {
                val packageName = app.id
                if (packageName.isNullOrEmpty()) {
                    InstallStatus.NOT_INSTALLED
                } else {
                    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                    } else {
                        @Suppress("DEPRECATION")
                        pm.getPackageInfo(packageName, 0)
                    }

                    val installedVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode
                    } else {
                        @Suppress("DEPRECATION")
                        packageInfo.versionCode.toLong()
                    }

                    // A missing or non-numeric remote code becomes 0, so an installed app then
                    // reads as INSTALLED. For example, remote "12" against installed 10 gives
                    // UPDATE_AVAILABLE, while "12" against 12 gives INSTALLED.
                    val remoteVersionCode = app.versionCode?.toLongOrNull() ?: 0L

                    if (remoteVersionCode > installedVersionCode) {
                        InstallStatus.UPDATE_AVAILABLE
                    } else {
                        InstallStatus.INSTALLED
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                InstallStatus.NOT_INSTALLED
            } catch (e: Exception) {
                Log.e("DiscoverViewModel", "Error checking package status for ${app.id}", e)
                InstallStatus.NOT_INSTALLED
            }
            StoreAppWrapper(app, status)
        }
    }
}
