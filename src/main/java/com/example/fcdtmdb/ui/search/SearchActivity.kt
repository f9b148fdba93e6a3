/*
 * Hosts the search screen: callers build its launch intent through one of two companion factories,
 * one of which adds a search type string, and onCreate hands that string to
 * SearchFragment.newInstance inside the activity's container layout.
 */
package com.example.fcdtmdb.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.fcdtmdb.R

class SearchActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_SEARCH_TYPE = "EXTRA_SEARCH_TYPE"
        fun newIntent(context: Context, searchType: String?): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(EXTRA_SEARCH_TYPE, searchType)
            }
        }

        /**
         * Without the extra, getStringExtra in onCreate returns null, so the fragment receives a
         * null search type.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SearchActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // The fragment manager restores its fragments after recreation, so adding one only on
        // first creation avoids stacking a second copy.
        if (savedInstanceState == null) {
            val searchType = intent.getStringExtra(EXTRA_SEARCH_TYPE)
            val fragment = SearchFragment.newInstance(searchType)
            supportFragmentManager.beginTransaction()
                .replace(R.id.search_activity_container, fragment)
                .commit()
        }
    }
}
