package com.dalbeza.drivstoff.appen.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 pages hosted by an activity, one per given fragment, in list order.
 */
class FragmentViewPagerAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * This returns the list's own instance, so the caller can keep a reference to each page, as
     * StationsSearchActivity does.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
