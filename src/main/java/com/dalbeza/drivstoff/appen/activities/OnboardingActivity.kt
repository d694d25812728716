/*
 * Runs a six-page onboarding walkthrough in a ViewPager with a dot indicator, then hands off to
 * LoaderActivity. onCreate binds the views first, because the later setup steps use the lateinit
 * fields. It builds the page list once and passes that same list to the pager setup and the button
 * setup, so the page count, the dot count and the last-page checks all agree. The Next button
 * steps forward one page and leaves on the last page. Skip leaves from any page.
 */
package com.dalbeza.drivstoff.appen.activities

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jaeger.library.StatusBarUtil
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.adapters.OnboardingViewPagerAdapter
import com.dalbeza.drivstoff.appen.fragments.authentication.OnboardingItemFragment
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener
import com.rd.PageIndicatorView

class OnboardingActivity : BaseDarkActivity() {

    private lateinit var rootView: ConstraintLayout
    private lateinit var viewPager: ViewPager
    private lateinit var indicator: PageIndicatorView
    private lateinit var buttonSkip: TextView
    private lateinit var buttonNext: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        StatusBarUtil.setTransparent(this)

        initView()
        val dataSet = prepareDataSet()
        setupViewPager(dataSet)
        setupButtonActions(dataSet)
    }

    private fun initView() {
        rootView = findViewById(R.id.onboarding_root_view)
        viewPager = findViewById(R.id.onboarding_view_pager)
        indicator = findViewById(R.id.onboarding_page_indicator)
        buttonSkip = findViewById(R.id.onboarding_skip_button)
        buttonNext = findViewById(R.id.onboarding_next_button)
    }

    /**
     * Pages are indexed from zero. With six pages, tapping Next at positions 0 to 4 moves to the
     * following page with a smooth scroll. At position 5 it opens LoaderActivity. Any position
     * beyond the last matches neither branch, so nothing happens.
     */
    private fun setupButtonActions(dataSet: List<OnboardingItemFragment>) {
        val dataSetCount = dataSet.size
        buttonNext.setOnSingleClickListener {
            val currentPosition = viewPager.currentItem
            if (currentPosition < (dataSetCount - 1)) {
                viewPager.setCurrentItem(currentPosition + 1, true)
            } else if (currentPosition == (dataSetCount - 1)) {
                ViewUtils.moveToActivityFinishingCurrent(this, LoaderActivity::class.java)
            }
        }

        buttonSkip.setOnSingleClickListener {
            ViewUtils.moveToActivityFinishingCurrent(this, LoaderActivity::class.java)
        }
    }

    private fun setupViewPager(dataSet: List<OnboardingItemFragment>) {
        val dataSetCount = dataSet.size
        // The adapter receives the ready-made fragment list. With this behavior flag only the
        // visible page is moved to the resumed state, and the neighbouring pages stop at started.
        val adapter = OnboardingViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, dataSet)
        // The dot count comes from the same list as the adapter, so there is exactly one dot per
        // page.
        indicator.count = dataSetCount
        viewPager.adapter = adapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // This keeps the dot selection and the button label in step with the page. The last
            // index (5 for six pages) shows the completion label, which matches the branch in
            // setupButtonActions that leaves the screen. ViewPager does not call this for the page
            // shown at start, so the first label is whatever text the button already had.
            override fun onPageSelected(position: Int) {
                indicator.selection = position
                if (position == (dataSetCount - 1)) {
                    buttonNext.text = getString(R.string.label_complete)
                } else {
                    buttonNext.text = getString(R.string.label_next)
                }
            }
        })
    }

    /**
     * The list order is the page order. All six fragments are created here, up front, each from an
     * image, a title and a message resource.
     */
    private fun prepareDataSet(): List<OnboardingItemFragment> {
        return listOf(
                OnboardingItemFragment.newInstance(
                        R.drawable.img_onboarding_1,
                        R.string.title_onboarding_1,
                        R.string.message_onboarding_1
                ),
                OnboardingItemFragment.newInstance(
                        R.drawable.img_onboarding_2,
                        R.string.title_onboarding_2,
                        R.string.message_onboarding_2
                ),
                OnboardingItemFragment.newInstance(
                        R.drawable.img_onboarding_3,
                        R.string.title_onboarding_3,
                        R.string.message_onboarding_3
                ),
                OnboardingItemFragment.newInstance(
                        R.drawable.img_onboarding_4,
                        R.string.title_onboarding_4,
                        R.string.message_onboarding_4
                ),
                OnboardingItemFragment.newInstance(
                        R.drawable.img_onboarding_5,
                        R.string.title_onboarding_5,
                        R.string.message_onboarding_5
                ),
                OnboardingItemFragment.newInstance(
                        R.drawable.img_onboarding_6,
                        R.string.title_onboarding_6,
                        R.string.message_onboarding_6
                )
        )
    }
}
