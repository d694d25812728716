package com.dalbeza.drivstoff.appen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.dalbeza.drivstoff.appen.activities.LoaderActivity
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.activities.StationDetailsActivity
import com.dalbeza.drivstoff.appen.activities.UpdatePriceActivity
import com.dalbeza.drivstoff.appen.activities.UpdatePriceDualTypesActivity
import com.dalbeza.drivstoff.appen.adapters.DecimalPointNumbersTextWatcher
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.database.DbCallback
import com.dalbeza.drivstoff.appen.enums.PriceUpdateValidator
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.enums.UpdateActionType
import com.dalbeza.drivstoff.appen.fragments.station.StationDetailsFragment
import com.dalbeza.drivstoff.appen.interfaces.OnSingleClickListener
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.Config
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.StationUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * What the station tests share: a user signed in as LoaderActivity leaves the session, the
 * stations the app stored, the station details screen and its price tabs, and the dialogs shown.
 */
internal object StationJobs {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** One call of the app's ApiCallImpl, waited for; a failed call fails the test. */
    fun <T> call(what: String, request: (ApiCallImpl, ApiCallImpl.CallbackInterface<T>) -> Unit): T {
        var answer: Result<T>? = null
        request(ApiCallImpl(app), object : ApiCallImpl.CallbackInterface<T> {
            override fun success(responseObj: T) {
                answer = Result.success(responseObj)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                answer = Result.failure(AssertionError("$what failed: ${apiError.status} ${apiError.error}"))
            }
        })
        TestSupport.waitFor(what) { answer != null }
        return answer!!.getOrThrow()
    }

    /** A new user saved through the app's API, as registration saves one. */
    fun newUser(name: String, stationType: StationType = StationType.Cars): UserViewModel {
        val id = "$name-${UUID.randomUUID()}"
        val user = UserViewModel(id = id, username = name, email = "$id@test.example", countryCode = "NO", stationType = stationType)
        return call("saveUser") { api, callback -> api.saveUser(user, callback) }
    }

    /** Stores the user id as sign-in does and runs LoaderActivity until it opens MainActivity. */
    fun signIn(userId: String, stationType: StationType = StationType.Cars): UserViewModel {
        AppSession.stationType = stationType
        AuthUtils.saveCurrentUserId(app, userId)
        val loader = Robolectric.buildActivity(LoaderActivity::class.java).setup().get()
        TestSupport.waitFor("the loader to open the main screen") { shadowOf(loader).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(loader).nextStartedActivity.component?.className)
        return AppSession.currentUser!!
    }

    fun user(id: String?): UserViewModel = call("getUser") { api, callback -> api.getUser(id, callback) }

    /** The stations as the station lists read them from the local database. */
    fun storedStation(id: Int): StationViewModel {
        var stations: List<StationViewModel>? = null
        AppSession.db.getStations(object : DbCallback<List<StationViewModel>> {
            override fun success(result: List<StationViewModel>) {
                stations = result
            }

            override fun fail(throwable: Throwable) {
                throw AssertionError(throwable)
            }
        })
        TestSupport.waitFor("the stored stations") { stations != null }
        return stations!!.first { it.id == id }
    }

    /** Sets the device's location the way MainActivity hands on each location update. */
    fun locateNear(station: StationViewModel, metersNorth: Double = 0.0) {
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
            tab = details.supportFragmentManager.fragments.filterIsInstance<StationDetailsFragment>().firstOrNull {
                it.isResumed && (it.arguments?.getSerializable("StationDetailsFragment.PriceType") as GasPriceViewModel).type == type
            }?.view
            tab?.findViewById<View>(R.id.station_details_thumbs_up_button)?.isClickable == true
        }
        return tab!!
    }

    /** The screen the tab's "Update price" opens, once it has loaded the user's logs. */
    fun openUpdateScreen(station: StationViewModel, type: String): Activity {
        val details = openDetails(station, type)
        tap(priceTab(details, type).findViewById(R.id.station_details_update_price_button))
        val intent = shadowOf(details).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
        val button = screen.findViewById<Button>(if (screen is UpdatePriceActivity) R.id.update_price_button else R.id.update_price_dual_button)
        TestSupport.waitFor("the price logs") { button.isClickable }
        return screen
    }

    /** Types the price as digits; the field's watcher puts in the decimal point. */
    fun typePrice(screen: Activity, editId: Int, price: Double): Double {
        val rounded = (price * 100).roundToLong() / 100.0
        screen.findViewById<EditText>(editId).setText(String.format(Locale.US, "%.2f", rounded).replace(".", ""))
        return rounded
    }

    /** A user's tap: the app drops any tap within 400 ms of the last one, which a test reaches at once. */
    fun tap(view: View) {
        OnSingleClickListener::class.java.getDeclaredField("previousClickTimeMillis").apply { isAccessible = true }.setLong(null, 0L)
        assertTrue(view.performClick())
    }

    /** The message of the alert dialog on screen, if one is. */
    fun dialogMessage(): String? {
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return null
        return if (dialog.isShowing) dialog.findViewById<TextView>(android.R.id.message)?.text?.toString() else null
    }

    fun answerYes() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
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
        AppSession.currentLocation = null
    }

    @Test
    fun updateThroughUpdatePriceActivityShowsInStationListLogsAndScore() {
        val user = StationJobs.signIn(StationJobs.newUser("updater").id!!)
        val station = StationJobs.storedStation(1)
        StationJobs.locateNear(station)
        val refreshMark = DateUtils.getDateStringUtc()

        val screen = StationJobs.openUpdateScreen(station, "98") as UpdatePriceActivity
        val newPrice = StationJobs.typePrice(screen, R.id.update_price_edit, station.prices.first { it.type == "98" }.price + 0.11)
        StationJobs.tap(screen.findViewById(R.id.update_price_button))
        TestSupport.waitFor("the update to finish") { screen.isFinishing }

        assertEquals(newPrice, StationJobs.storedStation(1).prices.first { it.type == "98" }.price, 0.001)
        val refreshed: List<StationViewModel> = StationJobs.call("refresh") { api, cb -> api.getStations(StationType.Cars.code, refreshMark, cb) }
        assertEquals(newPrice, refreshed.first { it.id == 1 }.prices.first { it.type == "98" }.price, 0.001)
        val logs: List<UpdateLog> = StationJobs.call("logs") { api, cb -> api.getLatestPriceUpdateLogs(user.id, "1", "98", false, cb) }
        assertEquals(newPrice, logs.first { it.actionType == UpdateActionType.PriceUpdate }.price!!, 0.001)
        val after = StationJobs.user(user.id)
        assertEquals(10L, after.score)
        assertEquals(1L, after.updates)
    }

    @Test
    fun dieselAnd95AreUpdatedTogether() {
        val user = StationJobs.signIn(StationJobs.newUser("dual").id!!)
        val station = StationJobs.storedStation(2)
        StationJobs.locateNear(station)

        val screen = StationJobs.openUpdateScreen(station, "D") as UpdatePriceDualTypesActivity
        val diesel = StationJobs.typePrice(screen, R.id.update_price_dual_first_edit, station.prices.first { it.type == "D" }.price + 0.13)
        val petrol = StationJobs.typePrice(screen, R.id.update_price_dual_second_edit, station.prices.first { it.type == "95" }.price + 0.17)
        StationJobs.tap(screen.findViewById(R.id.update_price_dual_button))
        TestSupport.waitFor("both updates to finish") { screen.isFinishing }

        val stored = StationJobs.storedStation(2).prices
        assertEquals(diesel, stored.first { it.type == "D" }.price, 0.001)
        assertEquals(petrol, stored.first { it.type == "95" }.price, 0.001)
        assertEquals(2L, StationJobs.user(user.id).updates)
    }

    @Test
    fun bannedUserGetsTheBannedDialogOnUpdate() {
        StationJobs.signIn("banned-user")
        val station = StationJobs.storedStation(3)
        StationJobs.locateNear(station)

        val screen = StationJobs.openUpdateScreen(station, "98") as UpdatePriceActivity
        StationJobs.typePrice(screen, R.id.update_price_edit, station.prices.first { it.type == "98" }.price + 0.07)
        StationJobs.tap(screen.findViewById(R.id.update_price_button))

        val banned = StationJobs.app.getString(R.string.error_message_banned_user)
        TestSupport.waitFor("the banned dialog") { StationJobs.dialogMessage() == banned }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun updateValidationAnswersInItsOrder() {
        val savedConfig = AppSession.currentConfig
        AppSession.currentConfig = Config(minPrice = 10.0, maxPrice = 30.0, updateMinutes = 30, updateRangeMeters = 1000, secondsDelayForUpdate = 45)
        try {
            val station = StationViewModel(id = 1, latitude = "59.9296", longitude = "10.7150")
            val price = GasPriceViewModel(id = 1, type = "D", price = 20.0)
            val now = System.currentTimeMillis()
            fun log(action: UpdateActionType, ageMs: Long) = UpdateLog(id = 1, userId = "u", stationId = 1, gasType = "D",
                action = action.code, details = null, price = 20.0, timestamp = now - ageMs)
            val recentUpdate = log(UpdateActionType.PriceUpdate, TimeUnit.SECONDS.toMillis(10))
            fun validate(newPrice: Double, update: UpdateLog?, confirm: UpdateLog? = null, metersAway: Double? = 0.0): PriceUpdateValidator {
                if (metersAway == null) AppSession.currentLocation = null else StationJobs.locateNear(station, metersAway)
                return StationUtils.validateUpdatePriceRequest(StationJobs.app, station, price, update, confirm, newPrice).validator
            }

            // Each case also breaks every later rule, so only the order decides the answer
            assertEquals(PriceUpdateValidator.NotChanged, validate(20.0, recentUpdate, metersAway = null))
            assertEquals(PriceUpdateValidator.NotInPriceRange, validate(30.01, recentUpdate, metersAway = null))
            assertEquals(PriceUpdateValidator.NotInPriceRange, validate(9.99, recentUpdate, metersAway = null))
            assertEquals(PriceUpdateValidator.NoCurrentLocation, validate(30.0, recentUpdate, metersAway = null))
            assertEquals(PriceUpdateValidator.NotInLocation, validate(10.0, recentUpdate, metersAway = 1100.0))
            assertEquals(PriceUpdateValidator.Alteration, validate(21.0, recentUpdate, metersAway = 900.0))
            val tenMinutes = TimeUnit.MINUTES.toMillis(10)
            assertEquals(PriceUpdateValidator.Alteration,
                validate(21.0, log(UpdateActionType.PriceUpdate, tenMinutes), log(UpdateActionType.ConfirmPrice, tenMinutes)))
            assertEquals(PriceUpdateValidator.NotInTime, validate(21.0, log(UpdateActionType.PriceUpdate, tenMinutes)))
            assertEquals(PriceUpdateValidator.Allowed, validate(21.0, log(UpdateActionType.PriceUpdate, TimeUnit.MINUTES.toMillis(31))))
            assertEquals(PriceUpdateValidator.Allowed, validate(21.0, null))
        } finally {
            AppSession.currentConfig = savedConfig
        }
    }

    @Test
    fun priceFieldKeepsFiveCharactersWithTwoBeforeThePoint() {
        val field = EditText(StationJobs.app)
        field.addTextChangedListener(DecimalPointNumbersTextWatcher())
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
