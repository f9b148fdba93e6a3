/*
 * Supplies the five top-level screens of a ViewPager2, creating a new fragment for each page index
 * on demand.
 */
package com.example.fcdtmdb.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.fcdtmdb.ui.discover.DiscoverFragment
import com.example.fcdtmdb.ui.home.HomeFragment
import com.example.fcdtmdb.ui.live.LiveFragment
import com.example.fcdtmdb.ui.movies.MoviesFragment
import com.example.fcdtmdb.ui.series.SeriesFragment

class ViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * This count must match the branches in createFragment, so valid positions are 0 through 4.
     */
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment {
        // The index sets the tab order: home, live, movies, series, then discover.
        return when (position) {
            0 -> HomeFragment()
            1 -> LiveFragment()
            2 -> MoviesFragment()
            3 -> SeriesFragment()
            4 -> DiscoverFragment()
            else -> throw IllegalStateException("Invalid position: $position")
        }
    }
}
