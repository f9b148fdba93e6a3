/*
 * Builds the app drawer list from every activity that answers the launcher intent, with its label
 * and icon, sorted by label regardless of case. Banner urls come from the config apps handed in
 * through setXtreamApps, which must run before loadInstalledApps for them to appear. isLoading is
 * true for the length of one load, and values are posted because the work runs off the main
 * thread.
 */
package com.example.fcdtmdb.ui.appdrawer

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.fcdtmdb.model.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppDrawerViewModel(application: Application) : AndroidViewModel(application) {

    private val _apps = MutableLiveData<List<AppInfo>>()
    val apps: LiveData<List<AppInfo>> = _apps

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private var xtreamApps: List<App> = emptyList()

    fun setXtreamApps(apps: List<App>) {
        xtreamApps = apps
    }

    fun loadInstalledApps() {
        _isLoading.postValue(true)
        // Querying the package manager and loading icons block, so this runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            val pm = getApplication<Application>().packageManager
            val intent = Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
            // Android 13 and later take the flags as ResolveInfoFlags; earlier versions use the
            // int overload.
            val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                pm.queryIntentActivities(intent, 0)
            }
            // A config app naming the package gives its url as the banner.
            val banners = xtreamApps.associate { it.`package` to it.url }
            // Packages that no config app names get a null banner; if two config apps name one
            // package, associate keeps the later url.
            _apps.postValue(resolveInfos.map {
                val packageName = it.activityInfo.packageName
                AppInfo(it.loadLabel(pm).toString(), packageName, it.loadIcon(pm), banners[packageName])
            }.sortedBy { it.label.lowercase() })
            _isLoading.postValue(false)
        }
    }
}
