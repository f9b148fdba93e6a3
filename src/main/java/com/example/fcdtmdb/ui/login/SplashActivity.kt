/*
 * Shows a splash screen for three seconds, then opens the main screen if the saved login flag is
 * set and the login screen otherwise, finishing itself either way. For a logged-in customer with a
 * stored name, it also fetches the configuration through SplashViewModel. If that configuration
 * has a logo URL, the logo is shown on the splash meanwhile.
 */
package com.example.fcdtmdb.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import coil.load
import com.example.fcdtmdb.MainActivity
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.ActivitySplashBinding

class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    private val viewModel: SplashViewModel by viewModels()
    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread and can be
     * cancelled in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val sharedPref = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
        val isLoggedIn = sharedPref.getBoolean("isLoggedIn", false)

        // A set flag without a stored name skips the fetch but still leads to the main screen.
        if (isLoggedIn) {
            val customerName = sharedPref.getString("customerName", null)
            if (customerName != null) {
                observeViewModel()
                viewModel.fetchConfig(customerName)
            }
        }

        // The delay does not wait for the fetch; a slow response may arrive after the screen has
        // moved on.
        handler.postDelayed({
            if (isLoggedIn) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            finish()
        }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A splash that is gone starts no next screen.
        handler.removeCallbacksAndMessages(null)
    }

    private fun observeViewModel() {
        viewModel.config.observe(this) { config ->
            if (config != null) {
                val logoUrl = config.icons?.logo
                if (logoUrl != null) {
                    binding.appLogo.load(logoUrl) {
                        crossfade(true)
                        // A failed image load shows the launcher icon; a null config or logo
                        // leaves the image unchanged.
                        error(R.mipmap.ic_launcher_round)
                    }
                }
            }
        }
    }
}
