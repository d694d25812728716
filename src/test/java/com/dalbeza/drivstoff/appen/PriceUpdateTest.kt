/*
 * StationJobs gathers the steps the price tests share. It reads stations from the app's local
 * store and places the session's location a given distance north of a station. It opens
 * StationDetailsActivity on a price type and waits until that type's tab is resumed and its logs
 * have loaded. It then taps Update price and builds whichever update screen the recorded intent
 * names. PriceUpdateTest runs single and dual updates through those screens and checks the local
 * copy, the backend and the user's score. Its last two tests call the update validator and the
 * price field's watcher directly.
 */
package com.dalbeza.drivstoff.appen

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.activities.StationDetailsActivity
import com.dalbeza.drivstoff.appen.activities.UpdatePriceActivity
import com.dalbeza.drivstoff.appen.activities.UpdatePriceDualTypesActivity
import com.dalbeza.drivstoff.appen.adapters.DecimalPointNumbersTextWatcher
import com.dalbeza.drivstoff.appen.enums.PriceUpdateValidator
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.enums.UpdateActionType
import com.dalbeza.drivstoff.appen.fragments.station.StationDetailsFragment
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.Config
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.StationUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * What the station tests share: the stations the app stored, the device's location, the station
 * details screen with its price tabs, and the update screens it opens.
 */
internal object StationJobs : AppSteps() {

    /**
     * Looks up a locally stored station by id and throws if none matches.
     */
    fun storedStation(id: Int): StationViewModel = storedStations().first { it.id == id }

    /** Sets the device's location the way MainActivity hands on each location update. */
    fun locateNear(station: StationViewModel, metersNorth: Double = 0.0) {
        // Only latitude moves, at 111,320 m per degree: metersNorth = 1100 adds about 0.00988
        // degrees, and longitude stays the station's.
        AppSession.currentLocation = Location("gps").apply {
            latitude = station.latDouble + metersNorth / 111_320.0
            longitude = station.lngDouble
        }
    }

    /** StationDetailsActivity with the extras StationUtils.showDetails gives it. */
    fun openDetails(station: StationViewModel, type: String? = null): StationDetailsActivity {
        val intent = Intent(app, StationDetailsActivity::class.java)
            .putExtra("StationDetailsActivity.StationViewModel", station)
            .putExtra("StationDetailsActivity.SelectedPriceTypeDefault", type)
        val details = Robolectric.buildActivity(StationDetailsActivity::class.java, intent).setup().get()
        // The screen selects the tab 250 ms after it is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return details
    }

    /** The view of the shown price tab of that gas type, once its logs have loaded. */
    fun priceTab(details: StationDetailsActivity, type: String): View {
        var tab: View? = null
        TestSupport.waitFor("the $type tab") {
            // Several price-tab fragments can exist at once; the match is the resumed one whose
            // PriceType argument has this gas type.
            tab = details.supportFragmentManager.fragments.filterIsInstance<StationDetailsFragment>().firstOrNull {
                it.isResumed && (it.arguments?.getSerializable("StationDetailsFragment.PriceType") as GasPriceViewModel).type == type
            }?.view
            // The thumbs-up button stays unclickable until the tab's logs have loaded, so its
            // clickability serves as the loaded signal.
            tab?.findViewById<View>(R.id.station_details_thumbs_up_button)?.isClickable == true
        }
        return tab!!
    }

    /** The screen the tab's "Update price" opens, once it has loaded the user's logs. */
    fun openUpdateScreen(station: StationViewModel, type: String): Activity {
        val details = openDetails(station, type)
        tap(priceTab(details, type).findViewById(R.id.station_details_update_price_button))
        // Update price starts either UpdatePriceActivity or UpdatePriceDualTypesActivity, so the
        // class is taken from the recorded intent and built with it.
        val intent = shadowOf(details).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
        // Each screen has its own submit button, which becomes clickable once the user's logs are
        // in.
        val button = screen.findViewById<Button>(if (screen is UpdatePriceActivity) R.id.update_price_button else R.id.update_price_dual_button)
        TestSupport.waitFor("the price logs") { button.isClickable }
        return screen
    }

    /** Types the price as digits; the field's watcher puts in the decimal point. */
    fun typePrice(screen: Activity, editId: Int, price: Double): Double {
        // Rounds to cents: 14.987 times 100 is 1498.7, which rounds to 1499 and back to 14.99. The
        // field gets the text 1499, and the returned 14.99 is what the assertions compare against.
        val rounded = (price * 100).roundToLong() / 100.0
        screen.findViewById<EditText>(editId).setText(String.format(Locale.US, "%.2f", rounded).replace(".", ""))
        return rounded
    }

    /** The fixed text of a message resource before its first placeholder. */
    fun prefixOf(resId: Int) = app.getString(resId).substringBefore("%")
}

/**
 * J22 and J23, price updates through UpdatePriceActivity and UpdatePriceDualTypesActivity, the
 * banned user's refusal, and the update validation and price input rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class PriceUpdateTest {

    @Before
    fun setUp() {
        TestSupport.startBackend()
    }

    @After
    fun tearDown() {
        // Tests here move the shared session location, so it is cleared after each one.
        AppSession.currentLocation = null
    }

    @Test
    fun updateThroughUpdatePriceActivityShowsInStationListLogsAndScore() {
        val user = StationJobs.newUser()
        StationJobs.signIn(user.id)
        val station = StationJobs.storedStation(1)
        StationJobs.locateNear(station)
        // Taken before the update, so the station refresh below, asked with this mark, is expected
        // to include station 1's new price.
        val refreshMark = DateUtils.getDateStringUtc()

        val screen = StationJobs.openUpdateScreen(station, "98") as UpdatePriceActivity
        // The new price is 0.11 above the stored 98 price, rounded to cents by typePrice.
        val newPrice = StationJobs.typePrice(screen, R.id.update_price_edit, station.prices.first { it.type == "98" }.price + 0.11)
        StationJobs.tap(screen.findViewById(R.id.update_price_button))
        // The screen finishes itself once the update has been answered.
        TestSupport.waitFor("the update to finish") { screen.isFinishing }

        // The new price must reach the local copy, the backend's station refresh and the user's
        // logs; 0.001 absorbs floating-point error.
        assertEquals(newPrice, StationJobs.storedStation(1).prices.first { it.type == "98" }.price, 0.001)
        val refreshed: List<StationViewModel> = StationJobs.call("refresh") { api, cb -> api.getStations(StationType.Cars.code, refreshMark, cb) }
        assertEquals(newPrice, refreshed.first { it.id == 1 }.prices.first { it.type == "98" }.price, 0.001)
        val logs: List<UpdateLog> = StationJobs.call("logs") { api, cb -> api.getLatestPriceUpdateLogs(user.id, "1", "98", false, cb) }
        assertEquals(newPrice, logs.first { it.actionType == UpdateActionType.PriceUpdate }.price!!, 0.001)
        val after = StationJobs.backendUser(user.id)
        // One update is expected to score 10, twice the 5 a thumbs-up gives in
        // PriceConfirmAndReportTest.
        assertEquals(10L, after.score)
        assertEquals(1L, after.updates)
    }

    @Test
    fun dieselAnd95AreUpdatedTogether() {
        val user = StationJobs.newUser()
        StationJobs.signIn(user.id)
        val station = StationJobs.storedStation(2)
        StationJobs.locateNear(station)

        // Opening diesel at station 2 leads to the dual screen, which takes diesel and 95
        // together.
        val screen = StationJobs.openUpdateScreen(station, "D") as UpdatePriceDualTypesActivity
        val diesel = StationJobs.typePrice(screen, R.id.update_price_dual_first_edit, station.prices.first { it.type == "D" }.price + 0.13)
        val petrol = StationJobs.typePrice(screen, R.id.update_price_dual_second_edit, station.prices.first { it.type == "95" }.price + 0.17)
        StationJobs.tap(screen.findViewById(R.id.update_price_dual_button))
        TestSupport.waitFor("both updates to finish") { screen.isFinishing }

        val stored = StationJobs.storedStation(2).prices
        assertEquals(diesel, stored.first { it.type == "D" }.price, 0.001)
        assertEquals(petrol, stored.first { it.type == "95" }.price, 0.001)
        // The one submit counts as two updates on the user.
        assertEquals(2L, StationJobs.backendUser(user.id).updates)
    }

    @Test
    fun bannedUserGetsTheBannedDialogOnUpdate() {
        // banned-user is a seeded backend account.
        StationJobs.signIn("banned-user")
        val station = StationJobs.storedStation(3)
        StationJobs.locateNear(station)

        val screen = StationJobs.openUpdateScreen(station, "98") as UpdatePriceActivity
        StationJobs.typePrice(screen, R.id.update_price_edit, station.prices.first { it.type == "98" }.price + 0.07)
        StationJobs.tap(screen.findViewById(R.id.update_price_button))

        val banned = StationJobs.app.getString(R.string.error_message_banned_user)
        TestSupport.waitFor("the banned dialog") { StationJobs.dialogMessage() == banned }
        // The refused screen stays open.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun updateValidationAnswersInItsOrder() {
        val savedConfig = AppSession.currentConfig
        // The limits the cases use: prices from 10 to 30, 30 minutes between updates, a 1000 m
        // range and a 45-second delay.
        AppSession.currentConfig = Config(minPrice = 10.0, maxPrice = 30.0, updateMinutes = 30, updateRangeMeters = 1000, secondsDelayForUpdate = 45)
        try {
            val station = StationViewModel(id = 1, latitude = "59.9296", longitude = "10.7150")
            val price = GasPriceViewModel(id = 1, type = "D", price = 20.0)
            val now = System.currentTimeMillis()
            fun log(action: UpdateActionType, ageMs: Long) = UpdateLog(id = 1, userId = "u", stationId = 1, gasType = "D",
                action = action.code, details = null, price = 20.0, timestamp = now - ageMs)
            // An update 10 seconds old, still inside the 45-second delay.
            val recentUpdate = log(UpdateActionType.PriceUpdate, TimeUnit.SECONDS.toMillis(10))
            fun validate(newPrice: Double, update: UpdateLog?, confirm: UpdateLog? = null, metersAway: Double? = 0.0): PriceUpdateValidator {
                if (metersAway == null) AppSession.currentLocation = null else StationJobs.locateNear(station, metersAway)
                return StationUtils.validateUpdatePriceRequest(StationJobs.app, station, price, update, confirm, newPrice).validator
            }

            // Each case also breaks every later rule, so only the order decides the answer
            assertEquals(PriceUpdateValidator.NotChanged, validate(20.0, recentUpdate, metersAway = null))
            // 30.01 and 9.99 fall outside 10 to 30 while the location is still missing, so the
            // range check comes before the location check.
            assertEquals(PriceUpdateValidator.NotInPriceRange, validate(30.01, recentUpdate, metersAway = null))
            assertEquals(PriceUpdateValidator.NotInPriceRange, validate(9.99, recentUpdate, metersAway = null))
            // 30.0 is the maximum and passes, so the upper bound is inclusive, and the missing
            // location now decides.
            assertEquals(PriceUpdateValidator.NoCurrentLocation, validate(30.0, recentUpdate, metersAway = null))
            // 10.0 is the inclusive minimum, and 1100 m is past the 1000 m range.
            assertEquals(PriceUpdateValidator.NotInLocation, validate(10.0, recentUpdate, metersAway = 1100.0))
            // At 900 m with a changed price, the update 10 seconds old gives Alteration.
            assertEquals(PriceUpdateValidator.Alteration, validate(21.0, recentUpdate, metersAway = 900.0))
            val tenMinutes = TimeUnit.MINUTES.toMillis(10)
            // An update 10 minutes old together with a confirm of the same age also gives
            // Alteration.
            assertEquals(PriceUpdateValidator.Alteration,
                validate(21.0, log(UpdateActionType.PriceUpdate, tenMinutes), log(UpdateActionType.ConfirmPrice, tenMinutes)))
            // The same update without a confirm gives NotInTime, since 10 minutes is under the
            // 30-minute limit.
            assertEquals(PriceUpdateValidator.NotInTime, validate(21.0, log(UpdateActionType.PriceUpdate, tenMinutes)))
            // 31 minutes is past the limit, and having no earlier update at all is also allowed.
            assertEquals(PriceUpdateValidator.Allowed, validate(21.0, log(UpdateActionType.PriceUpdate, TimeUnit.MINUTES.toMillis(31))))
            assertEquals(PriceUpdateValidator.Allowed, validate(21.0, null))
        } finally {
            AppSession.currentConfig = savedConfig
        }
    }

    @Test
    fun priceFieldKeepsFiveCharactersWithTwoBeforeThePoint() {
        // A bare EditText with only the watcher attached, so every result below comes from the
        // watcher alone.
        val field = EditText(StationJobs.app)
        field.addTextChangedListener(DecimalPointNumbersTextWatcher())
        // After two digits the watcher inserts a point and keeps at most five characters, so
        // 149999 becomes 14.99. It drops commas and letters, so 1,4a9 becomes 14.9. Text already
        // pointed, such as 14.99, and empty text stay as they are.
        val typed = mapOf(
            "1" to "1", "14" to "14", "149" to "14.9", "1499" to "14.99", "149999" to "14.99",
            "14.99" to "14.99", "1,4a9" to "14.9", "" to ""
        )
        for ((input, shown) in typed) {
            field.setText(input)
            assertEquals("typed \"$input\"", shown, field.text.toString())
        }
        // Typing one digit at a time ends the same way
        field.setText("")
        "1499".forEach { field.text.append(it) }
        assertEquals("14.99", field.text.toString())
    }
}
