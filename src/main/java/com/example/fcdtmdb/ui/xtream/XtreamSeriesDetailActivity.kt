/*
 * Displays one series' title, plot and a backdrop image. Callers build the launching Intent with
 * newIntent, which stores the item as an extra. onCreate reads the item back under the same key
 * and closes the screen when it is absent. After that, populateUi fills the views from seriesItem.
 */
package com.example.fcdtmdb.ui.xtream

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import coil.load
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.ActivityXtreamSeriesDetailBinding
import com.example.fcdtmdb.model.XtreamSeriesItem

class XtreamSeriesDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityXtreamSeriesDetailBinding
    private var seriesItem: XtreamSeriesItem? = null

    companion object {
        private const val EXTRA_SERIES_ITEM = "EXTRA_SERIES_ITEM"
        /**
         * Writing and reading the extra under the same private key keeps the launcher and onCreate
         * in agreement.
         */
        fun newIntent(context: Context, seriesItem: XtreamSeriesItem): Intent {
            return Intent(context, XtreamSeriesDetailActivity::class.java).apply {
                putExtra(EXTRA_SERIES_ITEM, seriesItem)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityXtreamSeriesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This yields null when the Intent carries no item under this key.
        seriesItem = intent.getParcelableExtra(EXTRA_SERIES_ITEM)

        // Finishing and returning here keeps populateUi from running without an item.
        if (seriesItem == null) {
            finish()
            return
        }

        title = seriesItem?.name
        populateUi()
    }

    private fun populateUi() {
        binding.seriesTitleTextView.text = seriesItem?.name
        binding.seriesOverviewTextView.text = seriesItem?.plot

        // The first backdrop entry is preferred. firstOrNull returns null for an empty list, so
        // backdropPath = [] falls back to cover, just as a null list does.
        val backdropUrl = seriesItem?.backdropPath?.firstOrNull() ?: seriesItem?.cover

        // If backdropUrl ends up null or fails to load, the error drawable is shown in place of an
        // image.
        binding.fanartImageView.load(backdropUrl) {
            crossfade(true)
            placeholder(R.drawable.ic_launcher_background)
            error(R.drawable.ic_launcher_foreground)
        }
    }
}
