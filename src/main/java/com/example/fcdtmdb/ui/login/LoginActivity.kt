/*
 * Runs a two-step login screen: a customer name is sent to LoginViewModel.fetchConfig, and the
 * observed config then swaps the name field for a login form with a spinner of host URLs. The
 * premiumizeApiKey LiveData fills an API key field, and selecting a spinner entry sets the chosen
 * host. When login passes its checks, it writes the key and the credentials to two preference
 * files. It then initializes XtreamLiveApiClient with the chosen host URL, starts MainActivity and
 * closes this screen.
 */
package com.example.fcdtmdb.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import com.example.fcdtmdb.MainActivity
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.ActivityLoginBinding
import com.example.fcdtmdb.model.HostUrl
import com.example.fcdtmdb.network.XtreamLiveApiClient

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private val viewModel: LoginViewModel by viewModels()
    private var customerName: String? = null
    /**
     * Set by the spinner listener or by the first-entry default in the config observer, and read
     * by the login button.
     */
    var selectedHostUrl: HostUrl? = null
    /**
     * Filled only by the premiumizeApiKey observer; login refuses to proceed while it is null.
     */
    private var fetchedPremiumizeApiKey: String? = null

    /**
     * Name the preferences file and the keys that the login button writes its saved state under.
     */
    companion object {
        const val SHARED_PREFS_NAME = "LoginPrefs"
        const val KEY_IS_LOGGED_IN = "isLoggedIn"
        const val KEY_USERNAME = "username"
        const val KEY_PASSWORD = "password"
        const val KEY_XTREAM_HOST_URL = "xtreamHostUrl"
        const val KEY_CUSTOMER_NAME = "customerName"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupClickListeners()
        observeViewModel()
    }

    private fun setupClickListeners() {
        binding.fetchConfigButton.setOnClickListener {
            // Trimmed, so a name made only of spaces counts as empty and gets the toast instead of
            // a fetch.
            val name = binding.customerNameEditText.text.toString().trim()
            if (name.isNotEmpty()) {
                customerName = name
                viewModel.fetchConfig(customerName!!)
            } else {
                Toast.makeText(this, "Please enter a customer name", Toast.LENGTH_SHORT).show()
            }
        }

        binding.loginButton.setOnClickListener {
            val username = binding.usernameEditText.text.toString().trim()
            val password = binding.passwordEditText.text.toString().trim()

            // Checks run in order (credentials, host, API key), and each failure returns before
            // anything is written or any navigation happens.
            if (username.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_credentials), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (selectedHostUrl == null) {
                Toast.makeText(this, getString(R.string.select_dns), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (fetchedPremiumizeApiKey == null) {
                Toast.makeText(this, "Could not retrieve API key. Please try again.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Save the Premiumize API key to SharedPreferences
            val mainSharedPrefs = getSharedPreferences("FcdTmdbPrefs", Context.MODE_PRIVATE)
            // The key goes into a separate file from the credentials; the core-ktx edit block
            // applies asynchronously unless commit is requested.
            mainSharedPrefs.edit {
                putString("PREMIUMIZE_API_KEY", fetchedPremiumizeApiKey)
            }

            // Save login credentials
            getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit {
                putBoolean(KEY_IS_LOGGED_IN, true)
                putString(KEY_USERNAME, username)
                putString(KEY_PASSWORD, password)
                // The host was checked non-null above, but its url can still be null and would
                // then be stored as null.
                putString(KEY_XTREAM_HOST_URL, selectedHostUrl?.url)
                putString(KEY_CUSTOMER_NAME, customerName)
            }

            // Initialize Xtream API with the selected host URL
            selectedHostUrl?.url?.let { XtreamLiveApiClient.initialize(it) }

            Toast.makeText(this, getString(R.string.logged_in_successfully), Toast.LENGTH_SHORT).show()

            // Navigate to the main activity
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            // Finishing removes the login screen from the back stack, so Back from MainActivity
            // does not return here.
            finish()
        }
    }

    private fun observeViewModel() {
        viewModel.isLoading.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(this) { error ->
            Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        }
        // A null config is ignored, leaving the customer-name step on screen.
        viewModel.config.observe(this) { config ->
            if (config != null) {
                binding.customerNameGroup.visibility = View.GONE
                binding.loginFormGroup.visibility = View.VISIBLE

                val hostUrls = config.hostUrls ?: emptyList()
                // Names map one-to-one with hostUrls, so a spinner position indexes straight back
                // into that list.
                val dnsList = hostUrls.map { it.name ?: "Unnamed DNS" }
                val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, dnsList)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.dnsSpinner.adapter = adapter

                binding.dnsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // getOrNull keeps an out-of-range position from throwing and yields a null
                        // selection.
                        selectedHostUrl = hostUrls.getOrNull(position)
                    }
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        selectedHostUrl = null
                    }
                }

                // The selection is set directly because the listener may fire later; with hosts
                // [A, B], an immediate login uses A. An empty list preselects nothing.
                if (hostUrls.isNotEmpty()) {
                    binding.dnsSpinner.setSelection(0)
                    selectedHostUrl = hostUrls[0]
                }
            }
        }
        // This can arrive before or after the config, so the login button rechecks the key when it
        // is clicked.
        viewModel.premiumizeApiKey.observe(this) { apiKey ->
            fetchedPremiumizeApiKey = apiKey
        }
    }
}
