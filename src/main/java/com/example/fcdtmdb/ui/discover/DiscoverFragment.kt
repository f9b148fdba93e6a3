/*
 * Shows the store app list from DiscoverViewModel and a text field that turns input into a
 * download request. Input ending in ".apk" is treated as a URL, and any other input is looked up
 * as a short code in the view model's shortLinks. Both paths, and taps on apps that are not
 * installed or have an update, pass a URL, file name and third string to
 * MainActivity.requestStoragePermissionAndDownload. The binding exists only between onCreateView
 * and onDestroyView, and observers are tied to the view lifecycle.
 */
package com.example.fcdtmdb.ui.discover

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.example.fcdtmdb.MainActivity
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.FragmentDiscoverBinding
import com.example.fcdtmdb.model.StoreApp

class DiscoverFragment : Fragment() {

    private var _binding: FragmentDiscoverBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    private val viewModel: DiscoverViewModel by viewModels()
    private lateinit var storeAppAdapter: StoreAppAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be created before observeViewModel runs, since the storeApps observer
        // calls updateData on the lateinit adapter.
        setupRecyclerView()
        setupDownloader()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        storeAppAdapter = StoreAppAdapter(emptyList()) { appWrapper ->
            handleAppClick(appWrapper)
        }
        binding.storeAppsRecyclerView.adapter = storeAppAdapter
    }

    private fun handleAppClick(appWrapper: StoreAppWrapper) {
        // Taps on apps with any other status do nothing.
        when (appWrapper.status) {
            InstallStatus.NOT_INSTALLED, InstallStatus.UPDATE_AVAILABLE -> downloadApp(appWrapper.storeApp)
            InstallStatus.INSTALLED -> launchApp(appWrapper.storeApp.id)
            else -> { }
        }
    }

    private fun launchApp(packageName: String?) {
        if (packageName.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "Package name not found.", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // Returns null when the package has no launchable activity, which falls through to the
            // "Could not open app." toast.
            val intent = requireContext().packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) startActivity(intent)
            else Toast.makeText(requireContext(), "Could not open app.", Toast.LENGTH_SHORT).show()
        } catch (e: PackageManager.NameNotFoundException) {
            Toast.makeText(requireContext(), "App not found.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupDownloader() {
        binding.downloadButton.setOnClickListener { handleDownload() }
        binding.urlEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                handleDownload()
                true
            } else false
        }
    }

    private fun handleDownload() {
        hideKeyboard()
        val input = binding.urlEditText.text.toString().trim()
        if (input.isEmpty()) return

        if (input.endsWith(".apk", ignoreCase = true)) {
            val urlToDownload = if (!input.startsWith("http://", true) && !input.startsWith("https://", true)) "https://$input" else input
            if (Patterns.WEB_URL.matcher(urlToDownload).matches()) {
                // The file name is the text after the last slash, so ".../dl/app.apk" gives
                // "app.apk"; with no slash the whole string is used.
                val fileName = urlToDownload.substring(urlToDownload.lastIndexOf('/') + 1)
                (activity as? MainActivity)?.requestStoragePermissionAndDownload(urlToDownload, fileName, "custom")
            } else Toast.makeText(requireContext(), getString(R.string.invalid_url), Toast.LENGTH_SHORT).show()
        } else {
            // If shortLinks has not loaded yet, or the code has no entry, this is null and the
            // code-not-found toast is shown.
            val urlToDownload = viewModel.shortLinks.value?.links?.get(input)?.url
            if (urlToDownload != null) {
                val fileName = urlToDownload.substring(urlToDownload.lastIndexOf('/') + 1)
                (activity as? MainActivity)?.requestStoragePermissionAndDownload(urlToDownload, fileName, "custom")
            } else Toast.makeText(requireContext(), getString(R.string.code_not_found), Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeViewModel() {
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        viewModel.error.observe(viewLifecycleOwner) { errorMessage ->
            if (viewModel.storeApps.value.isNullOrEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.text = errorMessage
            }
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        }

        viewModel.storeApps.observe(viewLifecycleOwner) { appList ->
            if (appList.isNullOrEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.storeAppsRecyclerView.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.GONE
                binding.storeAppsRecyclerView.visibility = View.VISIBLE
                storeAppAdapter.updateData(appList)
            }
        }
    }

    private fun downloadApp(app: StoreApp) {
        if (app.url.isNullOrEmpty() || app.name.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "Invalid app data.", Toast.LENGTH_SHORT).show()
            return
        }
        (activity as? MainActivity)?.requestStoragePermissionAndDownload(app.url, app.name, app.version ?: "1.0")
    }

    private fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.urlEditText.windowToken, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment, which can outlive its view, does not keep the
        // destroyed views alive.
        _binding = null
    }
}
