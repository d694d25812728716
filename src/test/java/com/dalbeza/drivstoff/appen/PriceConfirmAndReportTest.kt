/*
 * Exercises the thumbs-up and the wrong-price report on a station's price tab with the backend
 * running. It uses the StationJobs steps to place the device near a station and open its tab. The
 * thumbs-up test first stands 5 km away to get the location refusal, then stands at the station.
 * It checks the confirm log, the stored timestamp and the user's score. The report test has a
 * second user change the price first, then checks the support message and the refusal of a repeat
 * report. The last test calls the confirm validator directly under a fixed config.
 */
package com.dalbeza.drivstoff.appen

import android.content.DialogInterface
import android.view.View
import com.dalbeza.drivstoff.appen.enums.PriceUpdateValidator
import com.dalbeza.drivstoff.appen.enums.UpdateActionType
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.Config
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.StationUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * J20 and J21 on a station's price tab: the thumbs up and the wrong-price report, and the confirm
 * validation they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class PriceConfirmAndReportTest {

    @Before
    fun setUp() {
        TestSupport.startBackend()
    }

    @After
    fun tearDown() {
        // locateNear writes into the shared session, so the location is cleared and later tests
        // start without one.
        AppSession.currentLocation = null
    }

    @Test
    fun thumbsUpNeedsTheStationNearbyThenLogsTheConfirmAndScores() {
        val user = StationJobs.newUser()
        StationJobs.signIn(user.id)
        val station = StationJobs.storedStation(3)
        // 5000 m north is 5000 / 111320, about 0.045 degrees of latitude, far enough that the
        // first tap is refused.
        StationJobs.locateNear(station, metersNorth = 5000.0)
        val tab = StationJobs.priceTab(StationJobs.openDetails(station, "D"), "D")
        val thumb = tab.findViewById<View>(R.id.station_details_thumbs_up_button)

        StationJobs.tap(thumb)
        // Only the text before the message's first placeholder is compared, since the rest is
        // filled in at run time.
        assertTrue(StationJobs.dialogMessage()!!.startsWith(StationJobs.prefixOf(R.string.message_confirm_price_not_allowed_location)))

        StationJobs.locateNear(station)
        StationJobs.tap(thumb)
        // The button is not clickable while the confirm is in flight, so clickable again means the
        // backend answered.
        TestSupport.waitFor("the confirm to be answered") { thumb.isClickable }
        assertTrue(thumb.isActivated)
        val logs: List<UpdateLog> = StationJobs.call("logs") { api, cb -> api.getLatestPriceUpdateLogs(user.id, "3", "D", false, cb) }
        val confirm = logs.single { it.actionType == UpdateActionType.ConfirmPrice }
        // The stored price's last update time must equal the confirm log's timestamp.
        assertEquals(confirm.timestamp, StationJobs.storedStation(3).prices.first { it.type == "D" }.lastUpdateTimestamp)
        val after = StationJobs.backendUser(user.id)
        // One confirm is expected to score 5 and count once.
        assertEquals(5L, after.score)
        assertEquals(1L, after.confirms)
    }

    @Test
    fun reportPostsTheSupportMessageAndASecondReportIsRefused() {
        val user = StationJobs.newUser()
        StationJobs.signIn(user.id)
        val station = StationJobs.storedStation(4)
        // Someone else's fresh update is the price reported
        val other = StationJobs.newUser()
        val diesel = station.prices.first { it.type == "D" }
        // Another user's fresh update gives the report a price to name; the reported price is that
        // updated value.
        val updated: GasPriceViewModel = StationJobs.call("update") { api, cb -> api.updatePrice(other.id, diesel.copy(price = diesel.price + 0.05), false, cb) }
        val tab = StationJobs.priceTab(StationJobs.openDetails(station, "D"), "D")
        val report = tab.findViewById<View>(R.id.station_details_report_button)

        StationJobs.tap(report)
        // The report asks for confirmation first, and the positive button sends it.
        StationJobs.pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        val reported = StationJobs.app.getString(R.string.message_report_price_successfully)
        TestSupport.waitFor("the report to be answered") { StationJobs.dialogMessage() == reported }
        val chats: List<ChatViewModel> = StationJobs.call("chats") { api, cb -> api.getChatsForUser(user.id, cb) }
        val message = chats.single().chatMessages!!.single().message!!
        // The report arrives as the user's only support chat message, naming the station and the
        // price with two decimals in US number format.
        assertTrue(message, message.contains(station.name!!) && message.contains(String.format(Locale.US, "%.2f", updated.price)))

        StationJobs.tap(report)
        StationJobs.pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        val already = StationJobs.app.getString(R.string.message_report_price_already_reported)
        // A second report of the same price is refused with its own message.
        TestSupport.waitFor("the second report to be refused") { StationJobs.dialogMessage() == already }
    }

    @Test
    fun confirmValidationNeedsLocationRangeAndTime() {
        val savedConfig = AppSession.currentConfig
        // These limits of 30 minutes and 1000 m drive the cases below, and the previous config is
        // restored in finally.
        AppSession.currentConfig = Config(updateMinutes = 30, updateRangeMeters = 1000)
        try {
            val station = StationViewModel(id = 1, latitude = "59.9296", longitude = "10.7150")
            // A thumbs-up log timestamped the given number of minutes before now.
            fun confirmLog(ageMinutes: Long) = UpdateLog(id = 1, userId = "u", stationId = 1, gasType = "D", action = "ThumbsUp",
                details = null, price = 20.0, timestamp = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(ageMinutes))
            fun validate(log: UpdateLog?, metersAway: Double?): PriceUpdateValidator {
                if (metersAway == null) AppSession.currentLocation = null else StationJobs.locateNear(station, metersAway)
                return StationUtils.validateConfirmPriceRequest(StationJobs.app, station, log).validator
            }

            // No location comes first. 1100 m is past the 1000 m range. A confirm 29 minutes old
            // is inside the 30 minutes and is refused, while a confirm 31 minutes old, or no log
            // at all, is allowed.
            assertEquals(PriceUpdateValidator.NoCurrentLocation, validate(confirmLog(1), null))
            assertEquals(PriceUpdateValidator.NotInLocation, validate(confirmLog(1), 1100.0))
            assertEquals(PriceUpdateValidator.NotInTime, validate(confirmLog(29), 900.0))
            assertEquals(PriceUpdateValidator.Allowed, validate(confirmLog(31), 900.0))
            assertEquals(PriceUpdateValidator.Allowed, validate(null, 0.0))
        } finally {
            AppSession.currentConfig = savedConfig
        }
    }
}
