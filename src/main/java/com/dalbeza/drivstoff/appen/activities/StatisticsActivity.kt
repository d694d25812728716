package com.dalbeza.drivstoff.appen.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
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
import com.dalbeza.drivstoff.appen.enums.StatisticType
import com.dalbeza.drivstoff.appen.enums.TimeFrameType
import com.dalbeza.drivstoff.appen.fragments.statistics.StatisticsHelper
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import com.dalbeza.drivstoff.appen.models.statistics.StatisticLogs
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils

/**
 * Price statistics of one station. The price logs of every gas type are loaded first, one type
 * after another; only then are the chart pages built, because each chart reads the logs once when
 * its view is created.
 */
class StatisticsActivity : BaseDarkActivity() {

    private lateinit var apiCall: ApiCall
    private lateinit var toolbar: Toolbar
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    private var station: StationViewModel? = null

    /**
     * The loaded logs, one entry per gas type of the station, read by the chart fragments. The
     * fragments read it both as this property and as getStatisticLogs(), so the property's own JVM
     * getter is renamed to leave that name to the function below.
     */
    @get:JvmName("statisticLogsValue")
    var statisticLogs: List<StatisticLogs> = ArrayList()
        private set

    fun getStatisticLogs(): List<StatisticLogs> = statisticLogs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistics)

        apiCall = ApiCallImpl(this)
        station = intent.getSerializableExtra(ARG_STATION) as? StationViewModel

        initView()
        setupToolbar()
        loadStatisticLogs()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initView() {
        toolbar = findViewById(R.id.statistics_toolbar)
        tabLayout = findViewById(R.id.statistics_tab_layout)
        viewPager = findViewById(R.id.statistics_view_pager)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = station?.name ?: getString(R.string.title_statistics)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ViewUtils.getDrawableWithTint(this, R.drawable.ic_arrow_back, R.color.colorWhite))
    }

    private fun loadStatisticLogs() {
        val gasTypes = station?.prices?.map { it.type } ?: emptyList()
        loadStatisticLogs(gasTypes, ArrayList())
    }

    /**
     * Loads the logs of the first gas type not yet in loaded, then goes on with the next. A failed
     * type can be retried from the dialog; the types loaded before it are kept.
     */
    private fun loadStatisticLogs(gasTypes: List<String>, loaded: MutableList<StatisticLogs>) {
        // With a null station or no prices there are no types, and the pages are built at once
        // with no logs.
        if (loaded.size >= gasTypes.size) {
            // The charts read statisticLogs when their views are created, so it is set before the
            // pages exist.
            statisticLogs = loaded
            setupViewPager()
            return
        }

        // loaded grows in the order of gasTypes, so its size is the index of the next type to
        // load. With three types and two loaded, gasTypes[2] is fetched.
        val gasType = gasTypes[loaded.size]
        // A null station id is passed on as null.
        apiCall.getStatisticLogs(station?.id?.toString(), gasType, object : ApiCallImpl.CallbackInterface<List<UpdateLog>> {
            override fun success(responseObj: List<UpdateLog>) {
                // Answers that arrive after the screen is closed are dropped, and nothing further
                // loads.
                if (isFinishing || isDestroyed) return
                loaded.add(StatisticLogs(gasType, responseObj))
                loadStatisticLogs(gasTypes, loaded)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                if (isFinishing || isDestroyed) return
                DialogUtils.showRetryDialog(
                    this@StatisticsActivity,
                    getString(R.string.title_statistics),
                    apiError.error
                ) {
                    // The retry reuses loaded, so it resumes at the failed type instead of
                    // fetching the earlier ones again.
                    loadStatisticLogs(gasTypes, loaded)
                }
            }
        })
    }

    /**
     * One bar chart of the average price per weekday, then one line chart per time frame. The
     * labels list follows the same order.
     */
    private fun setupViewPager() {
        val pages = listOf(
            Pair(StatisticType.Bar, TimeFrameType.Total),
            Pair(StatisticType.Line, TimeFrameType.Total),
            Pair(StatisticType.Line, TimeFrameType.Monthly),
            Pair(StatisticType.Line, TimeFrameType.Weekly),
            Pair(StatisticType.Line, TimeFrameType.Daily)
        )

        val fragments: List<Fragment> = pages.map { (statisticType, timeFrameType) ->
            when (statisticType) {
                StatisticType.Bar -> StatisticsHelper.barChartFragment(station, timeFrameType)
                StatisticType.Line -> StatisticsHelper.lineChartFragment(station, timeFrameType)
            }
        }

        val labels = pages.map { (statisticType, timeFrameType) ->
            when (statisticType) {
                StatisticType.Bar -> getString(R.string.title_weekdays)
                StatisticType.Line -> when (timeFrameType) {
                    TimeFrameType.Total -> getString(R.string.title_total)
                    TimeFrameType.Monthly -> getString(R.string.title_monthly)
                    TimeFrameType.Weekly -> getString(R.string.title_weekly)
                    TimeFrameType.Daily -> getString(R.string.title_daily)
                }
            }
        }

        viewPager.adapter = FragmentViewPagerAdapter(this, fragments)
        // Tab labels are looked up by page position, so labels and fragments must keep the length
        // and order of pages.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = labels[position] }.attach()
    }

    companion object {
        const val ARG_STATION = "StatisticsActivity.Station"
    }
}
