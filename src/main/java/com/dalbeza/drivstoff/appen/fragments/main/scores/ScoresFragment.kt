package com.dalbeza.drivstoff.appen.fragments.main.scores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mopub.mobileads.MoPubView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.adapters.FragmentInFragmentViewPagerAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.enums.TimeFrameType
import com.dalbeza.drivstoff.appen.events.ScoreDisplayChangeSubscriber
import com.dalbeza.drivstoff.appen.utils.AdUtils
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.Logging

/**
 * Fragment for displaying the user's score and view pager of daily,
 * weekly, monthly, and total scores. This is a wrapper fragment for handling
 * the pager tab view functionality.
 */
class ScoresFragment : Fragment() {

    // api call service
    private lateinit var apiCall: ApiCall

    // contains all view elements
    private lateinit var headerLayout: RelativeLayout
    private lateinit var scoreView: TextView
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var adView: MoPubView

    // event subscribers
    private lateinit var scoreDisplaySubscriber: ScoreDisplayChangeSubscriber

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_scores, container, false)

        // init
        apiCall = ApiCallImpl(requireContext())

        // view
        initView(view)
        // Order matters: initView must bind every lateinit view before any setup step touches
        // them.
        setupByStationType()
        setupViewDetails()
        setupViewPager()
        AdUtils.showBannerAd("YOUR_AD_UNIT_ID", adView)

        // subscribers
        scoreDisplaySubscriber = ScoreDisplayChangeSubscriber()
        // Replaces the initial score with each score that arrives as an event while the view
        // exists; the listener writes to scoreView, so it must be disposed with the view.
        scoreDisplaySubscriber.listen {
            val scoreToDisplay = it.scoreViewModel.score
            Logging.debug(TAG, "Score to display: $scoreToDisplay")
            // Scores below 1000000 are shown in full; from there on they are shown in thousands
            // with integer division, so 1234567 shows as "1234K".
            scoreView.text =
                if (scoreToDisplay < 1000000) scoreToDisplay.toString() else "${scoreToDisplay / 1000}K"
        }

        return view
    }

    /**
     * Responsible for cleaning up.
     */
    override fun onDestroyView() {
        // The banner is destroyed before the view hierarchy is torn down, and the subscriber is
        // disposed so no later event writes into a detached TextView.
        adView.destroy()
        super.onDestroyView()
        scoreDisplaySubscriber.dispose()
    }

    /**
     * Gets a reference to view property elements.
     * @param view the view to gather elements from
     */
    private fun initView(view: View) {
        headerLayout = view.findViewById(R.id.scores_header_layout)
        scoreView = view.findViewById(R.id.scores_number_view)
        tabLayout = view.findViewById(R.id.scores_tab_layout)
        viewPager = view.findViewById(R.id.scores_view_pager)
        adView = view.findViewById(R.id.scores_ad_view)
    }

    /**
     * Styles up the view according to the station type.
     */
    private fun setupByStationType() {
        // Other station types leave the layout's own background unchanged.
        when (AppSession.stationType) {
            StationType.Cars -> headerLayout.setBackgroundResource(R.drawable.img_header_background)
            StationType.Boats -> headerLayout.setBackgroundResource(R.color.colorPrimaryBoats)
            else -> {
            }
        }
    }

    /**
     * Sets up view details based on the current user.
     */
    private fun setupViewDetails() {
        // With no current user the score text keeps its layout default until a score event
        // arrives.
        val currentUser = AppSession.currentUser ?: return
        scoreView.text = currentUser.score.toString()
    }

    /**
     * Sets up the embedded view pager to display the different scores
     * with corresponding titles.
     */
    private fun setupViewPager() {
        // Page order must match the titles list, because the tab mediator looks up titles by
        // position; for example, position 2 is Monthly.
        var pages = mutableListOf<ScoresRecyclerFragment>(
            ScoresRecyclerFragment.newInstance(TimeFrameType.Daily),
            ScoresRecyclerFragment.newInstance(TimeFrameType.Weekly),
            ScoresRecyclerFragment.newInstance(TimeFrameType.Monthly),
            ScoresRecyclerFragment.newInstance(TimeFrameType.Total)
        )
        val titles = mutableListOf(
            getString(R.string.title_daily),
            getString(R.string.title_weekly),
            getString(R.string.title_monthly),
            getString(R.string.title_total)
        )
        // The adapter is given this fragment, so the pages live under its child fragment manager
        // and share its lifecycle.
        viewPager.adapter = FragmentInFragmentViewPagerAdapter(this, pages)
        // attach() links tabs and pages and creates one tab per page, so both lists must keep the
        // same length.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    companion object {
        private const val TAG = "ScoresFragment"
    }

}
