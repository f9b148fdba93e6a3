/*
 * Runs the main tabbed screen. It inflates the layout, gives the pager five tab titles, wires the
 * search, settings and app drawer icons, and sends Back to the visible tab's fragment before
 * asking whether to exit. On creation it asks the view model for the remote config when a customer
 * name is saved, and it prompts for a TMDB key when none is stored. Observed view-model values set
 * the logo and background, show error toasts and offer updates. An accepted download goes through
 * requestStoragePermissionAndDownload and may wait in pendingDownload for the permission answer;
 * downloadAndInstall then fetches the file off the main thread, and installApk hands it to the
 * package installer.
 */
package com.example.fcdtmdb

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import coil.load
import com.example.fcdtmdb.databinding.ActivityMainBinding
import com.example.fcdtmdb.databinding.TabItemBinding
import com.example.fcdtmdb.network.httpClient
import com.example.fcdtmdb.ui.ViewPagerAdapter
import com.example.fcdtmdb.ui.appdrawer.AppDrawerActivity
import com.example.fcdtmdb.ui.search.SearchActivity
import com.example.fcdtmdb.ui.settings.SettingsDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.IOException

class MainActivity : AppCompatActivity() {

    /**
     * Implemented by tab fragments that want Back first; true means the press was consumed.
     */
    interface BackPressHandler {
        fun handleBackPressed(): Boolean
    }

    private lateinit var binding: ActivityMainBinding
    /**
     * viewModels() scopes this to the activity, so the same instance outlives configuration
     * changes and keeps its LiveData values.
     */
    private val viewModel: MainViewModel by viewModels()

    // The download waiting for the storage permission answer (below Android Q only).
    private var pendingDownload: Triple<String, String, String>? = null

    /**
     * This is registered as a field initializer because activity result launchers must be
     * registered before the activity reaches STARTED, and registering later throws.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val download = pendingDownload
            // The request is taken and cleared before acting, so each stored download is used at
            // most once, whatever the answer.
            pendingDownload = null
            if (granted && download != null) {
                downloadAndInstall(download.first, download.second, download.third)
            } else {
                // A denial and an answer with no stored request both end here with the storage
                // toast.
                Toast.makeText(this, getString(R.string.permission_storage_toast), Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be set before the setup calls below use it.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupTabs()
        setupClickListeners()
        setupOnBackPressed()
        observeViewModel()

        val customerName = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).getString("customerName", null)
        // With no saved customer name the config is never fetched here, so the app drawer later
        // opens with an empty list.
        customerName?.let { viewModel.fetchXtreamConfig(it) }

        // A missing key and a key saved as empty both show the dialog.
        if (getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE).getString("TMDB_API_KEY", null).isNullOrEmpty()) {
            showApiKeyDialog()
        }
    }

    private fun setupTabs() {
        binding.viewPager.adapter = ViewPagerAdapter(this)
        // The order must match ViewPagerAdapter.createFragment.
        val titles = listOf(R.string.for_you, R.string.live, R.string.movies, R.string.series, R.string.discover)
        // The mediator calls this block once per page, so titles needs an entry for every adapter
        // position; a sixth page would throw IndexOutOfBoundsException at titles[position].
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabBinding = TabItemBinding.inflate(layoutInflater)
            tabBinding.tabText.text = getString(titles[position])
            tab.customView = tabBinding.root
        }.attach()
    }

    private fun setupClickListeners() {
        binding.searchIcon.setOnClickListener {
            // No search type means a global search.
            startActivity(SearchActivity.newIntent(this))
        }
        binding.settingsIcon.setOnClickListener {
            SettingsDialogFragment().show(supportFragmentManager, SettingsDialogFragment.TAG)
        }
        binding.appDrawerIcon.setOnClickListener {
            // A null config or a null apps list gives an empty list. The copy into an ArrayList is
            // needed because putParcelableArrayListExtra takes only that type.
            val apps = ArrayList(viewModel.xtreamConfig.value?.apps ?: emptyList())
            val intent = Intent(this, AppDrawerActivity::class.java)
            intent.putParcelableArrayListExtra(AppDrawerActivity.EXTRA_XTREAM_APPS, apps)
            startActivity(intent)
        }
    }

    private fun setupOnBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // FragmentStateAdapter tags each page's fragment "f" + its item id (the position).
                val fragment = supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")
                // as? gives null when no fragment has the tag or the fragment does not implement
                // BackPressHandler, and == true treats that null as not handled, so the exit
                // dialog shows.
                if ((fragment as? BackPressHandler)?.handleBackPressed() == true) return
                AlertDialog.Builder(this@MainActivity, R.style.RoundedAlertDialog)
                    .setTitle(getString(R.string.exit_confirmation_title))
                    .setMessage(getString(R.string.exit_confirmation_message))
                    .setPositiveButton(getString(R.string.yes)) { _, _ -> finish() }
                    .setNegativeButton(getString(R.string.no), null)
                    .show()
            }
        })
    }

    private fun observeViewModel() {
        viewModel.xtreamConfig.observe(this) { config ->
            config.icons?.logo?.let { binding.appIcon.load(it) }
            config.icons?.background?.let { binding.backgroundImageView.load(it) }
        }
        // Each new update value opens a new dialog. It has no negative button, so it closes only
        // through the update button or by being dismissed.
        viewModel.updateAvailable.observe(this) { update ->
            AlertDialog.Builder(this, R.style.RoundedAlertDialog)
                .setTitle(getString(R.string.update_available_title))
                .setMessage(getString(R.string.update_available_message))
                .setPositiveButton(getString(R.string.update_button)) { _, _ ->
                    val fileName = update.url.substringAfterLast('/')
                    // The file name is the URL text after its last slash, e.g.
                    // ".../files/app-2.apk" gives "app-2.apk"; a URL without a slash is used
                    // whole.
                    requestStoragePermissionAndDownload(update.url, fileName, update.version)
                }
                .show()
        }
        viewModel.error.observe(this) { error ->
            Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        }
    }

    private fun showApiKeyDialog() {
        // The EditText is built in code and serves as the dialog's only content view.
        val editText = EditText(this).apply { hint = getString(R.string.api_key_hint) }
        AlertDialog.Builder(this, R.style.RoundedAlertDialog)
            .setView(editText)
            .setPositiveButton(getString(R.string.submit_button_text)) { _, _ ->
                val apiKey = editText.text.toString().trim()
                // An empty entry is not saved, so the dialog comes back on the next start.
                if (apiKey.isNotEmpty()) {
                    // core-ktx edit {} applies the change asynchronously by default instead of
                    // committing it synchronously.
                    getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE).edit {
                        putString("TMDB_API_KEY", apiKey)
                    }
                }
            }
            .show()
    }

    fun requestFocusOnForYouTab() {
        // Tab 0 is the first title in setupTabs. The ?. calls make this do nothing when the tab or
        // its view is absent.
        binding.tabLayout.getTabAt(0)?.view?.requestFocus()
    }

    /**
     * Downloads the APK at url into the app's external Downloads folder and hands it to the package
     * installer. version "custom" (or a store app's version) marks an app download; the pending
     * update's version marks the update.
     */
    fun requestStoragePermissionAndDownload(url: String, fileName: String, version: String) {
        // From Android Q the app's own external files folder needs no storage permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            // A second request that arrives before the answer overwrites this one, so only the
            // latest request runs.
            pendingDownload = Triple(url, fileName, version)
            storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        downloadAndInstall(url, fileName, version)
    }

    private fun downloadAndInstall(url: String, fileName: String, version: String) {
        // The toast wording depends only on the version. E.g. with a pending update "2.1", a call
        // with "2.1" shows downloading_update, while "custom", or any call when no update is
        // pending, shows downloading_app.
        val message = if (version == viewModel.updateAvailable.value?.version) {
            getString(R.string.downloading_update)
        } else {
            getString(R.string.downloading_app)
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

        // lifecycleScope ties the download to this activity and cancels it when the activity is
        // destroyed.
        lifecycleScope.launch {
            try {
                // The request and the file write run on the IO dispatcher. withContext then
                // resumes on the main thread with the file, and installApk starts an activity from
                // there.
                val file = withContext(Dispatchers.IO) {
                    // Reusing a file name overwrites the earlier file, because outputStream
                    // truncates it.
                    val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                    // execute blocks this IO thread until the response arrives. use closes the
                    // response even when the status check throws.
                    httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        // use closes both streams once the body is copied.
                        file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                    }
                    file
                }
                installApk(file)
            } catch (e: Exception) {
                // Any failure here, from a bad status such as "HTTP 404" to a write error, ends in
                // this toast and nothing is installed.
                Toast.makeText(this@MainActivity, "Download failed: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun installApk(file: File) {
        // From Android O the user must allow this app to install packages. Without that permission
        // the downloaded file is kept and the user is sent to the setting, but the install is not
        // retried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
            Toast.makeText(this, getString(R.string.permission_toast), Toast.LENGTH_LONG).show()
            startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName")))
            return
        }
        // getUriForFile needs a FileProvider registered under this authority whose paths cover the
        // file; otherwise it throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content URI, which it could not otherwise
            // read from this app.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(intent)
    }
}
