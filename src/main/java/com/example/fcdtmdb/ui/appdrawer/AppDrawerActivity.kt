/*
 * Shows a grid of launchable apps and opens the one the user taps. The screen builds its adapter,
 * then subscribes to the view model's loading and app-list LiveData. It then passes the view model
 * any Xtream app list that came with the launching intent and asks it to load the installed apps.
 */
package com.example.fcdtmdb.ui.appdrawer

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.ActivityAppDrawerBinding
import com.example.fcdtmdb.model.App

class AppDrawerActivity : AppCompatActivity() {

    private val viewModel: AppDrawerViewModel by viewModels()
    private lateinit var binding: ActivityAppDrawerBinding
    private lateinit var appDrawerAdapter: AppDrawerAdapter

    companion object {
        /**
         * Intent key for an ArrayList of Parcelable App objects that the starting component
         * attaches.
         */
        const val EXTRA_XTREAM_APPS = "EXTRA_XTREAM_APPS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The adapter must exist before observing, since the apps observer writes into the
        // lateinit appDrawerAdapter.
        setupRecyclerView()
        observeViewModel()

        // Get the list of Xtream apps from the intent
        val xtreamApps = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed overload is used. The older untyped call is deprecated there.
            intent.getParcelableArrayListExtra(EXTRA_XTREAM_APPS, App::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<App>(EXTRA_XTREAM_APPS)
        }
        // A missing extra becomes an empty list, so the view model never gets null.
        viewModel.setXtreamApps(xtreamApps ?: emptyList())

        // Load all installed apps
        viewModel.loadInstalledApps()
    }

    private fun setupRecyclerView() {
        appDrawerAdapter = AppDrawerAdapter(emptyList()) { appInfo ->
            packageManager.getLaunchIntentForPackage(appInfo.packageName)?.also {
                startActivity(it)
            } ?: run {
                Toast.makeText(this, "Could not open app", Toast.LENGTH_SHORT).show()
            }
        }
        // The column count comes from a resource, so it can differ per device configuration.
        val gridLayoutManager = GridLayoutManager(this, resources.getInteger(R.integer.media_grid_columns))
        binding.appsRecyclerView.apply {
            layoutManager = gridLayoutManager
            adapter = appDrawerAdapter
        }
    }

    private fun observeViewModel() {
        // The progress bar is removed from the layout (GONE) instead of hidden, so it takes no
        // space when idle.
        viewModel.isLoading.observe(this) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        viewModel.apps.observe(this) { apps ->
            appDrawerAdapter.updateData(apps)
        }
    }
}
