/*
 * Hands a fixed list of onboarding fragments to a ViewPager: the page count is the list size, and
 * getItem returns the stored instance at that position rather than building a new one.
 */
package com.dalbeza.drivstoff.appen.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalbeza.drivstoff.appen.fragments.authentication.OnboardingItemFragment

/**
 * Pages of the onboarding ViewPager; behavior is one of FragmentPagerAdapter's BEHAVIOR_ values.
 */
class OnboardingViewPagerAdapter(
    fm: FragmentManager,
    behavior: Int,
    private val fragments: List<OnboardingItemFragment>
) : FragmentPagerAdapter(fm, behavior) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
