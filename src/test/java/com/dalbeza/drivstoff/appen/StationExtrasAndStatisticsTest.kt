/*
 * Checks two features of StationDetailsActivity through StationJobs. The first is editing a boat
 * station's extras: it is allowed only when the current location is at the station, and once saved
 * it reaches the backend and adds 5 to the user's score. The second is statistics: a free user is
 * offered the subscription, while StatisticsActivity loads one log set per gas type. The teardown
 * puts AppSession's location and station type back to none and Cars, because the boat test changes
 * both in the shared session.
 */
package com.dalbeza.drivstoff.appen

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.dalbeza.drivstoff.appen.activities.StatisticsActivity
import com.dalbeza.drivstoff.appen.activities.SubscriptionsActivity
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.fragments.popups.PopupSubscribeForStatistics
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J24 and J25 on StationDetailsActivity: a boat station's extras, and the statistics behind the Pro
 * gate. The extras validation takes the confirm validation's path (PriceConfirmAndReportTest).
 */
@RunWith(RobolectricTestRunner::class)
class StationExtrasAndStatisticsTest {

    @Before
    fun setUp() {
        TestSupport.startBackend()
    }

    @After
    fun tearDown() {
        AppSession.currentLocation = null
        AppSession.stationType = StationType.Cars
    }

    @Test
    fun boatExtrasEditNeedsTheStationNearbyAndSaveChangesTheStation() {
        val user = StationJobs.newUser { stationType = StationType.Boats }
        StationJobs.signIn(user.id, StationType.Boats)
        val station = StationJobs.storedStation(9)
        val vippsBefore = station.extras!!.paymentMethods.vipps
        // A location 5000 m north of station 9 is too far for the edit, so the edit button first
        // shows message_extras_update_not_allowed_location and the checkboxes stay hidden.
        StationJobs.locateNear(station, metersNorth = 5000.0)
        val details = StationJobs.openDetails(station)
        val edit = details.findViewById<View>(R.id.station_details_extras_button_edit)
        val vipps = details.findViewById<CheckBox>(R.id.station_details_extras_vipps_checkbox)
        val save = details.findViewById<View>(R.id.station_details_extras_button_save)
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.station_details_extras_container).visibility)
        // Clicks wait until the edit button is enabled, which follows the loading of the station's
        // last extras update log.
        TestSupport.waitFor("the last extras update log") { edit.isEnabled }

        edit.performClick()
        // Only the start of the dialog message is compared, against the prefix that prefixOf takes
        // from the string resource.
        assertTrue(StationJobs.dialogMessage()!!.startsWith(StationJobs.prefixOf(R.string.message_extras_update_not_allowed_location)))
        assertEquals(View.INVISIBLE, vipps.visibility)

        // Without metersNorth the location is placed at the station, so the edit opens and vipps
        // shows.
        StationJobs.locateNear(station)
        edit.performClick()
        assertEquals(View.VISIBLE, vipps.visibility)
        // Saving unchanged extras sends nothing
        save.performClick()
        edit.performClick()
        // vipps is flipped exactly once, so the stored value must end up opposite to vippsBefore,
        // both locally and on the server.
        vipps.performClick()
        save.performClick()
        TestSupport.waitFor("the saved extras") { StationJobs.storedStation(9).extras!!.paymentMethods.vipps != vippsBefore }
        val onServer: List<StationViewModel> = StationJobs.call("stations") { api, cb -> api.getStations(StationType.Boats.code, null, cb) }
        assertEquals(!vippsBefore, onServer.first { it.id == 9 }.extras!!.paymentMethods.vipps)
        // A new user starts at 0 points, so 5 is the score for the one saved edit; the unchanged
        // save before it is expected to add nothing.
        assertEquals(5L, StationJobs.backendUser(user.id).score)
    }

    @Test
    fun statisticsButtonOffersTheSubscriptionToAFreeUser() {
        StationJobs.signIn(StationJobs.newUser().id)
        val details = StationJobs.openDetails(StationJobs.storedStation(1))

        StationJobs.tap(details.findViewById(R.id.station_details_statistics))
        TestSupport.waitFor("the popup") { details.supportFragmentManager.findFragmentByTag("SubscribeForStatistics") != null }
        // peek leaves the queue as it is; no activity may start before the upgrade button is
        // tapped.
        assertNull(shadowOf(details).peekNextStartedActivity())

        val popup = details.supportFragmentManager.findFragmentByTag("SubscribeForStatistics") as PopupSubscribeForStatistics
        StationJobs.tap(popup.requireView().findViewById(R.id.subscribe_for_statistics_upgrade_button))
        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(details).nextStartedActivity.component?.className)

        // Open again, the popup comes back after a rotation.
        StationJobs.tap(details.findViewById(R.id.station_details_statistics))
        val rotated = StationJobs.recreate(details)
        assertTrue((rotated.supportFragmentManager.findFragmentByTag("SubscribeForStatistics") as PopupSubscribeForStatistics).dialog!!.isShowing)
    }

    @Test
    fun statisticsLoadTheLogsOfEveryGasTypeAndShowTheChartPages() {
        val user = StationJobs.newUser()
        StationJobs.signIn(user.id)
        val station = StationJobs.storedStation(5)
        val diesel = station.prices.first { it.type == "D" }
        // This user's confirmation of the diesel price writes a log that the statistics must later
        // contain.
        StationJobs.call<GasPriceViewModel>("confirm") { api, cb -> api.confirmPrice(user.id, diesel.copy(), false, cb) }

        // As StationDetailsActivity starts it for a Pro user
        val intent = Intent(StationJobs.app, StatisticsActivity::class.java).putExtra("StatisticsActivity.Station", station)
        val statistics = Robolectric.buildActivity(StatisticsActivity::class.java, intent).setup().get()
        val tabs = statistics.findViewById<TabLayout>(R.id.statistics_tab_layout)
        // Loading is done when five chart pages exist; the first must be titled title_weekdays.
        TestSupport.waitFor("the chart pages") { tabs.tabCount == 5 }

        // One log set per gas type, in the order of the station's prices.
        assertEquals(station.prices.map { it.type }, statistics.statisticLogs.map { it.priceType })
        assertTrue(statistics.statisticLogs.first { it.priceType == "D" }.logs.any { it.userId == user.id })
        assertEquals(StationJobs.app.getString(R.string.title_weekdays), tabs.getTabAt(0)!!.text)
    }
}
