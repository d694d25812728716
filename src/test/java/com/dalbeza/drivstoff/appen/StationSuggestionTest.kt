/*
 * Covers the station suggestion form through its activity. Validation errors show on tap, a map
 * pick comes back for the address, the suggestion is sent and it is read back from the admin list.
 * PlaceGeocoder's static address is the only geocoder answer MapActivity gets. The test sets it
 * before opening the map, and it stays set for later tests in the same JVM.
 */
package com.dalbeza.drivstoff.appen

import android.app.Activity
import android.content.DialogInterface
import android.location.Address
import android.location.Geocoder
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.activities.AddStationSuggestionActivity
import com.dalbeza.drivstoff.appen.activities.MapActivity
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.LocationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale
import java.util.UUID

/**
 * Suggesting a new station (J42): the required fields, the position and address picked on the map,
 * and the pending station the backend keeps, as the admin list shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StationSuggestionTest.PlaceGeocoder::class])
class StationSuggestionTest {

    /** The host has no geocoding service; this one knows one address, wherever it is asked. */
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        /**
         * Static, so MapActivity's geocoder instances all read the value the test sets; null makes
         * every lookup empty.
         */
        companion object {
            var address: Address? = null
        }

        /**
         * Ignores the coordinates and maxResults and gives a list of one address, or an empty list
         * while none is set.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOfNotNull(address)
    }

    private val s = AdminSteps

    @Test
    fun suggestionNeedsNameAndAddressAndIsStoredPendingWithTheMapPick() {
        val main = s.signIn(s.newUser().id)
        // Cleared after sign-in, since the final checks expect the stored position to be the
        // centre of LocationUtils.getNorwayCentralBounds().
        AppSession.currentLocation = null
        val form = s.start<AddStationSuggestionActivity>(s.openDrawerItem(main, R.id.nav_add_station_suggestion))
        val errorName = form.findViewById<TextView>(R.id.add_station_suggestion_error_name)
        val errorAddress = form.findViewById<TextView>(R.id.add_station_suggestion_error_address)
        val empty = form.getString(R.string.error_field_empty)
        val send = form.findViewById<TextView>(R.id.add_station_suggestion_update_button)

        s.tap(send)
        // With both fields empty, both error views show error_field_empty.
        assertEquals(listOf(empty, empty), listOf(errorName.text.toString(), errorAddress.text.toString()))
        val name = "Suggested " + UUID.randomUUID().toString().take(8)
        form.findViewById<EditText>(R.id.add_station_suggestion_edit_name).setText(name)
        s.tap(send)
        // A filled name clears only its own error to ""; the address error stays.
        assertEquals(listOf("", empty), listOf(errorName.text.toString(), errorAddress.text.toString()))

        // The map opens for result 678 and hands back its marker's position and address.
        val address = Address(Locale.getDefault()).apply { thoroughfare = "Storgata"; featureName = "12" }
        // Must be set before the map opens, so the map's geocoding of its marker finds this
        // address.
        PlaceGeocoder.address = address
        s.tap(form.findViewById(R.id.add_station_suggestion_map_location))
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(678, pick.requestCode)
        val map = s.start<MapActivity>(pick.intent)
        // The test expects a back press to end the map with RESULT_OK and its pick in the result
        // intent.
        map.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(map).resultCode)
        // Robolectric does not route results between activities, so the map's result is handed to
        // the form by hand.
        shadowOf(form).receiveResult(pick.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        // The expected text comes from the same LocationUtils.getAddressText, so the check does
        // not depend on its format.
        val addressText = LocationUtils.getAddressText(address)
        assertEquals(addressText, form.findViewById<EditText>(R.id.add_station_suggestion_edit_address).text.toString())

        s.tap(send)
        TestSupport.waitFor("the success dialog") { form.getString(R.string.message_added_station_suggestion) == s.dialogMessage() }
        s.pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(form.isFinishing)

        // The random name part keeps stations of other tests from matching; single fails on none
        // or several.
        val stored = s.adminStations().single { it.name == name }
        val centre = LocationUtils.getNorwayCentralBounds().center
        assertTrue(stored.pending)
        assertEquals(listOf(addressText, null, "NO"), listOf(stored.location, stored.discountInfo, stored.countryCode))
        assertEquals(centre.latitude, stored.latitude!!.toDouble(), 1e-5)
        assertEquals(centre.longitude, stored.longitude!!.toDouble(), 1e-5)
    }

    @Test
    fun aRecycledGasTypeRowWritesPricesOnlyIntoTheTypeItShows() {
        val form = s.start<AddStationSuggestionActivity>(s.openDrawerItem(s.signIn(s.newUser().id), R.id.nav_add_station_suggestion))
        val list = form.findViewById<RecyclerView>(R.id.add_station_suggestion_gas_types_recycler_view)
        // The price typed while the row showed item 1 must not reach item 0, so its field comes
        // back empty.
        assertEquals("", s.firstItemAfterTypingInItsRecycledRow(list, R.id.station_edit_gas_type_details_price_edit, "1899"))
    }

    @Test
    fun aBoatSuggestionCarriesTheExtrasTheUserTicks() {
        val main = s.signIn(s.newUser().id, StationType.Boats)
        val form = s.start<AddStationSuggestionActivity>(s.openDrawerItem(main, R.id.nav_add_station_suggestion))
        val electricity = form.findViewById<TextView>(R.id.add_station_suggestion_extras_electricity_enabled)
        // Electricity starts at text_no, and one tap on its checkbox turns the label to text_yes.
        assertEquals(form.getString(R.string.text_no), electricity.text.toString())
        s.tap(form.findViewById(R.id.add_station_suggestion_extras_electricity_checkbox))
        assertEquals(form.getString(R.string.text_yes), electricity.text.toString())

        val name = "Suggested marina " + UUID.randomUUID().toString().take(8)
        form.findViewById<EditText>(R.id.add_station_suggestion_edit_name).setText(name)
        // The address is typed, not picked on the map, which the form also accepts.
        form.findViewById<EditText>(R.id.add_station_suggestion_edit_address).setText("Bryggen 1")
        s.tap(form.findViewById(R.id.add_station_suggestion_update_button))
        TestSupport.waitFor("the success dialog") { form.getString(R.string.message_added_station_suggestion) == s.dialogMessage() }

        // The admin list is read as "staff-god" for the boat type's code, because this suggestion
        // is stored under Boats.
        val stored = s.call<List<StationViewModel>> { a, cb -> a.getAdminStations("staff-god", StationType.Boats.code, cb) }.single { it.name == name }
        assertEquals(StationType.Boats, stored.stationType)
        // Only the ticked extra is set: electricity true, water filtering false.
        assertEquals(listOf(true, false), stored.extras!!.facilities.let { listOf(it.electricity, it.waterFiltering) })
    }
}
