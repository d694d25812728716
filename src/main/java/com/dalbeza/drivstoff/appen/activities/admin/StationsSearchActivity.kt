/*
 * Loads the admin list of stations for the session's station type and shows it as two pager tabs,
 * split by each station's pending flag. Every load, first or from pull-to-refresh, ends in
 * initViewPager, which replaces pagerFragments. onActivityResult later hands an edited station to
 * each fragment in that list. A tab starts editing through showStationEditActivity, and the result
 * comes back under REQ_CODE_EDIT_STATION.
 */
package com.dalbeza.drivstoff.appen.activities.admin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.adapters.FragmentViewPagerAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.fragments.admin.AdminStationsSearchFragment
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils

/**
 * Admin station overview of the current station type, in two tabs: active stations and pending
 * suggestions. A tapped station opens the edit screen, whose result updates the tabs.
 */
class StationsSearchActivity : BaseDarkActivity(), AdminStationsSearchFragment.OnInteractionListener {

    /**
     * Set only in initView; reading any of them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var progressBar: ProgressBar
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    /**
     * Replaced whole on every load; the order is active first, then pending, as in the labels.
     */
    private var pagerFragments: List<AdminStationsSearchFragment> = ArrayList()
    /**
     * Created in onCreate after the admin check, so it stays unset when the activity finishes
     * early.
     */
    private lateinit var apiCall: ApiCall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_stations_search)

        // Station editing needs StationManager level.
        if (AppSession.isUserAdminLowerThan(AdminType.StationManager)) {
            finish()
            // finish() does not end onCreate, so the return keeps the views and the API call from
            // being set up for a user without access.
            return
        }

        KeyboardUtils.setupKeyboard(this, findViewById(R.id.admin_stations_search_content_layout))

        apiCall = ApiCallImpl(this)

        // initView must come first, because initListeners and setupToolbar read the lateinit views
        // it fills.
        initView()
        initListeners()
        setupToolbar()

        initStations()
    }

    /**
     * The toolbar's up arrow behaves like the back button; returning true tells the framework the
     * navigation was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results from other requests, and cancelled edits, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_EDIT_STATION) {
            // A missing extra, or one that is not a StationViewModel, makes as? give null and ends
            // the handling without touching the tabs.
            val station = data?.getSerializableExtra(StationEditActivity.ARG_STATION) as? StationViewModel ?: return
            // An absent flag counts as false. Example: a pending station approved in the edit
            // screen comes back with pending false and isRemoved false. The active tab (active
            // true) then gets false as the second argument, while the pending tab (active false)
            // gets true and drops it.
            val isRemoved = data.getBooleanExtra(StationEditActivity.ARG_IS_REMOVED, false)
            // The tabs show the change when they resume, which follows this call. A station that is
            // no longer pending leaves the pending tab, and one made pending leaves the active tab.
            pagerFragments.forEach { it.updatedItem(station, isRemoved || it.active == station.pending) }
        }
    }

    /**
     * Called from a tab through OnInteractionListener; the station travels as a serializable
     * extra, and the edit screen's answer returns in onActivityResult.
     */
    override fun showStationEditActivity(stationViewModel: StationViewModel) {
        val intent = Intent(this, StationEditActivity::class.java)
        intent.putExtra(StationEditActivity.ARG_STATION, stationViewModel)
        startActivityForResult(intent, REQ_CODE_EDIT_STATION)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.admin_stations_title)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ViewUtils.getDrawableWithTint(this, R.drawable.ic_arrow_back, R.color.colorWhite))
    }

    private fun initView() {
        toolbar = findViewById(R.id.admin_stations_search_toolbar)
        progressBar = findViewById(R.id.admin_stations_search_progress_bar)
        swipeRefreshLayout = findViewById(R.id.admin_stations_search_swipe_refresh)
        tabLayout = findViewById(R.id.admin_stations_search_tab_layout)
        viewPager = findViewById(R.id.admin_stations_search_view_pager)
    }

    private fun initListeners() {
        // Pull-to-refresh reloads the stations and rebuilds the pager.
        swipeRefreshLayout.setOnRefreshListener { getStationsFromApi() }
    }

    /**
     * Shows the indeterminate spinner for the first load only; a pull-to-refresh load shows the
     * swipe indicator instead, and both are hidden when the call ends.
     */
    private fun initStations() {
        progressBar.isIndeterminate = true
        progressBar.visibility = View.VISIBLE
        getStationsFromApi()
    }

    private fun getStationsFromApi() {
        val userId = AppSession.getCurrentUser()?.id ?: ""

        apiCall.getAdminStations(userId, AppSession.stationType.code, object : ApiCallImpl.CallbackInterface<List<StationViewModel>> {
            override fun success(responseObj: List<StationViewModel>) {
                // The reply can arrive after the activity closes; its views are then left alone.
                if (isFinishing || isDestroyed) return

                initViewPager(responseObj)

                progressBar.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false
            }

            // On failure the old tabs stay and the error is shown.
            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                if (isFinishing || isDestroyed) return

                progressBar.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false
                DialogUtils.showMessageDialog(this@StationsSearchActivity, getString(R.string.admin_stations_title), apiError.error)
            }
        })
    }

    /**
     * Example: three stations with pending false, true, false give an active list of two and a
     * pending list of one; filter keeps the API order within each list.
     */
    private fun initViewPager(stations: List<StationViewModel>) {
        val activeStations = stations.filter { !it.pending }
        val pendingStations = stations.filter { it.pending }

        pagerFragments = listOf(
            AdminStationsSearchFragment.newInstance(activeStations, true),
            AdminStationsSearchFragment.newInstance(pendingStations, false)
        )

        val tabLabels = listOf(
            getString(R.string.admin_stations_active),
            getString(R.string.admin_stations_pending)
        )

        // A new adapter replaces the old pages on every load; the mediator then names tab 0 and
        // tab 1 from tabLabels by position.
        viewPager.adapter = FragmentViewPagerAdapter(this, pagerFragments)
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = tabLabels[position] }.attach()
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the edit screen's result.
         */
        private const val REQ_CODE_EDIT_STATION = 3001
    }
}
