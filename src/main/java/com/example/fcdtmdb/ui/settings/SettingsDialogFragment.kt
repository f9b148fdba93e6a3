/*
 * Shows a full-height side panel with the logged-in account's icon and username, plus buttons for
 * account details, system settings, EPG refresh and two placeholder actions. It shares
 * MainViewModel with its host activity, so the account config it displays and the refresh it
 * triggers live in activity-scoped state. The binding is created in onCreateView, used by the
 * setup methods called from onViewCreated, and cleared in onDestroyView. The config observer is
 * tied to viewLifecycleOwner, so it stops before the binding is nulled.
 */
package com.example.fcdtmdb.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import coil.Coil
import coil.request.ImageRequest
import com.example.fcdtmdb.MainViewModel
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.DialogSettingsBinding

class SettingsDialogFragment : DialogFragment() {

    private var _binding: DialogSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the view may only be touched
     * during the view lifecycle.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels returns the host activity's MainViewModel instance rather than one owned
     * by this fragment.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    companion object {
        const val TAG = "SettingsDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the frameless dialog style
        setStyle(STYLE_NO_FRAME, R.style.SettingsDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAccountInfo()
        setupClickListeners()
    }

    override fun onStart() {
        super.onStart()
        // Places the dialog on the right edge of the screen
        dialog?.window?.apply {
            // The width wraps the content and the height fills the screen; with END gravity, the
            // dialog becomes a full-height strip along the right edge.
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.END)
        }
    }

    private fun setupAccountInfo() {
        // Uses ImageLoader and ImageRequest directly to load the icon.
        mainViewModel.xtreamConfig.observe(viewLifecycleOwner) { config ->
            val imageLoader = Coil.imageLoader(binding.accountLogo.context)
            // Runs again on every new config emission; when icons is null, the data passed to the
            // request is null.
            val request = ImageRequest.Builder(binding.accountLogo.context)
                .data(config.icons?.account)
                .target(binding.accountLogo)
                .build()
            // enqueue loads asynchronously and sets the image on accountLogo once loading
            // finishes.
            imageLoader.enqueue(request)
        }

        // Reads and shows the username synchronously from SharedPreferences.
        val sharedPreferences = requireActivity().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
        // A missing key gives an empty string and a blank label; the value is read once, so later
        // preference changes are not reflected while the panel is open.
        val username = sharedPreferences.getString("username", "")
        binding.accountUsername.text = username
    }

    private fun setupClickListeners() {
        binding.accountLayout.setOnClickListener {
            showAccountInfoDialog()
        }

        binding.appSettingsButton.setOnClickListener {
            Toast.makeText(requireContext(), getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
        }

        binding.systemSettingsButton.setOnClickListener {
            // Wrapped in try because startActivity throws when no activity can handle
            // ACTION_SETTINGS.
            try {
                val intent = Intent(Settings.ACTION_SETTINGS)
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "Could not open system settings", Toast.LENGTH_SHORT).show()
            }
        }

        binding.refreshButton.setOnClickListener {
            // The refresh is requested on the activity-scoped view model before dismiss, so
            // closing the panel does not drop the request.
            mainViewModel.onRefreshEpgClicked()
            Toast.makeText(requireContext(), getString(R.string.refreshing_epg), Toast.LENGTH_SHORT).show()
            dismiss()
        }

        binding.multiscreenButton.setOnClickListener {
            Toast.makeText(requireContext(), getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
        }
    }

    private fun showAccountInfoDialog() {
        val sharedPreferences = requireActivity().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
        // Unlike the panel label, a missing username shows as "N/A" here.
        val username = sharedPreferences.getString("username", "N/A")
        // Takes the value at click time; if no config has arrived yet, the connections, expiration
        // and message fields all fall back to "N/A".
        val config = mainViewModel.xtreamConfig.value
        val connections = config?.connections ?: "N/A"
        val expiration = config?.expiration ?: "N/A"
        // Handles a null message safely.
        val message = config?.message ?: "N/A"

        // trimIndent removes the shared leading indent, so each line reads as "label: value".
        val accountDetails = """
            ${getString(R.string.username)}: $username
            ${getString(R.string.account_connections)}: $connections
            ${getString(R.string.account_expiration)}: $expiration
            ${getString(R.string.account_message)}: $message
        """.trimIndent()

        val builder = AlertDialog.Builder(requireContext(), R.style.RoundedAlertDialog)
            .setTitle(getString(R.string.account))
            .setMessage(accountDetails)
            .setPositiveButton(android.R.string.ok, null)
        // The OK button has a null listener, so tapping it only closes the dialog.
        builder.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is destroyed; any later binding access throws.
        _binding = null
    }
}
