/*
 * Checks the station details screen and its neighbours for a new signed-in user built by
 * StationScreens. A Home list row opens StationDetailsActivity with the station and the row's gas
 * type as extras. The map's bottom sheet is shown directly, as a marker tap would show it. Home's
 * quick settings popup saves to the backend. The two tab helpers read titles from each tab's
 * custom view, and assertNavigatesTo checks the navigation intent that both the details screen and
 * the sheet send to Google Maps.
 */
package com.dalbeza.drivstoff.appen

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.activities.StationDetailsActivity
import com.dalbeza.drivstoff.appen.fragments.main.home.MapBottomSheetFragment
import com.dalbeza.drivstoff.appen.fragments.popups.PopupProfileSettings
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.CustomUserData
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Station details opened from a list row (J18), the map's bottom sheet (J19) and the quick list
 * settings popup (J17), for a signed-in free user.
 */
@RunWith(RobolectricTestRunner::class)
class StationDetailsTest {

    private val s = StationScreens

    /**
     * Reads titles from each tab's custom view at tab_title_text; a tab without a custom view
     * fails on !!.
     */
    private fun tabTitles(tabs: TabLayout) =
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_title_text).text.toString() }

    private fun selectedTitle(tabs: TabLayout) = tabTitles(tabs)[tabs.selectedTabPosition]

    private fun assertNavigatesTo(next: Intent, station: StationViewModel) {
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("com.google.android.apps.maps", next.`package`)
        // Eight decimals with Locale.ENGLISH keep a dot as the separator under any default locale;
        // for example, 59.93 and 10.717 give google.navigation:q=59.93000000,10.71700000&mode=d.
        assertEquals(String.format(java.util.Locale.ENGLISH, "google.navigation:q=%.8f,%.8f&mode=d",
            station.latitude!!.toDouble(), station.longitude!!.toDouble()), next.data.toString())
    }

    @Test
    fun aListRowOpensItsStationOnItsGasTypeTabAndTheMapButtonNavigates() {
        val main = s.signInNewUser()
        val page = s.page(main, "95")
        TestSupport.waitFor("the 95 list") { s.rows(page).isNotEmpty() }
        val recycler = page.requireView().findViewById<RecyclerView>(R.id.home_recycler_view)
        s.settle()
        // Tapping the first row opens details; the started intent is then read from the shadow
        // rather than run.
        s.tap(recycler.findViewHolderForAdapterPosition(0)!!.itemView)

        val next = shadowOf(main).nextStartedActivity
        assertEquals(StationDetailsActivity::class.java.name, next.component!!.className)
        val station = next.getSerializableExtra("StationDetailsActivity.StationViewModel") as StationViewModel
        assertEquals(s.rows(page)[0], station.name)
        // The page was opened on 95, so the row passes 95 as the default price type.
        assertEquals("95", next.getStringExtra("StationDetailsActivity.SelectedPriceTypeDefault"))

        val details = Robolectric.buildActivity(StationDetailsActivity::class.java, next).setup().get()
        s.settle()
        val tabs = details.findViewById<TabLayout>(R.id.station_details_tab_layout)
        // Details show one tab for each gas type the station has a price for, in AppSession's
        // global order. For example, a station priced for 98 and D gets the tabs D, 98 when D
        // comes first in gasTypesOrdered.
        assertEquals(AppSession.gasTypesOrdered.filter { t -> station.prices.any { it.type == t } }, tabTitles(tabs))
        assertEquals("95", selectedTitle(tabs))
        assertTrue(station.name!! in TestSupport.visibleTexts(details))

        s.tap(details.findViewById(R.id.station_details_map_button))
        assertNavigatesTo(shadowOf(details).nextStartedActivity, station)

        // Without its station the screen closes.
        assertTrue(Robolectric.buildActivity(StationDetailsActivity::class.java).create().get().isFinishing)
    }

    @Test
    fun theMapBottomSheetShowsTheStationOnThePreferredGasTypeAndNavigates() {
        // A preferred type of 95 is why the sheet's selected tab is 95 rather than D, its first
        // tab.
        val main = s.signInNewUser { customData = CustomUserData(preferredGasTypeCars = "95") }
        s.tap(s.home(main).requireView().findViewById(R.id.home_change_to_map_button))
        val station = s.storedStation("Nordlys Majorstuen")

        // What the map does on a marker tap.
        val sheet = MapBottomSheetFragment.newInstance(station)
        // Shown in the nav fragment's child manager, and settle lets the dialog fragment create
        // its view.
        sheet.show(s.navFragment(main).childFragmentManager, MapBottomSheetFragment.TAG)
        s.settle()
        val view = sheet.requireView()
        assertEquals("Nordlys Majorstuen", view.findViewById<TextView>(R.id.map_bottom_sheet_name_label).text.toString())
        assertEquals(station.location, view.findViewById<TextView>(R.id.map_bottom_sheet_location_label).text.toString())
        // A new user has no favourites, so the favourite control starts not activated.
        assertFalse(view.findViewById<View>(R.id.map_bottom_sheet_favourite).isActivated)
        val tabs = view.findViewById<TabLayout>(R.id.map_bottom_sheet_tab_layout)
        assertEquals(listOf("D", "95", "98"), tabTitles(tabs))
        assertEquals("95", selectedTitle(tabs))

        s.tap(view.findViewById(R.id.map_bottom_sheet_map_button))
        assertNavigatesTo(shadowOf(main).nextStartedActivity, station)
    }

    @Test
    fun detailsOpenedWithoutAStationCloseAtOnce() {
        TestSupport.startBackend()
        // Only the backend is running and nobody is signed in; create alone is enough for the
        // activity to finish, and destroy then releases it.
        val details = Robolectric.buildActivity(StationDetailsActivity::class.java, Intent(s.app, StationDetailsActivity::class.java)).create()
        assertTrue(details.get().isFinishing)
        details.destroy()
    }

    @Test
    fun quickSettingsSaveTheGasTypeToTheBackendAndLockTheRangesBelowCore() {
        // The stored range of 30 and 12 hours are not what the locked bars show: below the Core
        // level the popup shows 100 and 48, and after saving the backend holds those values too.
        val main = s.signInNewUser { stationsRange = 30; stationsLastUpdatedBefore = 12 }
        s.tap(s.home(main).requireView().findViewById(R.id.home_settings_button))
        val popup = s.home(main).childFragmentManager.findFragmentByTag("ProfileSettings") as PopupProfileSettings
        val view = popup.requireView()
        val range = view.findViewById<SeekBar>(R.id.profile_settings_station_range_seek_bar)
        val hours = view.findViewById<SeekBar>(R.id.profile_settings_station_last_updated_seek_bar)
        TestSupport.waitFor("the locked seek bars") { range.progress == 100 }
        assertFalse(range.isEnabled)
        assertFalse(hours.isEnabled)
        assertEquals(48, hours.progress)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.profile_settings_station_last_updated_locked_label).visibility)

        // On the 320 px wide screen the row of 95 shows beside D; tap its box.
        s.layOutDialog(view)
        val gasTypes = view.findViewById<RecyclerView>(R.id.profile_settings_gas_types_recycler_view)
        // The row position is the gas type's index in gasTypesOrdered, the order in which this
        // recycler lists the types.
        val row = gasTypes.findViewHolderForAdapterPosition(AppSession.gasTypesOrdered.indexOf("95"))!!.itemView
        s.tap(row.findViewById(R.id.settings_gas_type_checkbox))
        s.tap(view.findViewById(R.id.profile_settings_close_button))

        val id = AppSession.currentUser!!.id
        var saved: UserViewModel? = null
        // Polls the backend's copy of the user until the chosen type arrives, since closing the
        // popup does not wait for the save.
        TestSupport.waitFor("the settings on the backend") {
            saved = s.call("reading the user") { a, cb -> a.getUser(id, cb) }
            saved!!.customData.preferredGasTypeCars == "95"
        }
        assertEquals(100, saved!!.stationsRange)
        assertEquals(48, saved!!.stationsLastUpdatedBefore)
        // The session picks up the preference too, not only the backend.
        assertEquals("95", AppSession.getPreferredGasType())

        // Open again, the settings come back after a rotation.
        s.tap(s.home(main).requireView().findViewById(R.id.home_settings_button))
        // recreate returns the new activity, so the popup is looked up again under the same tag in
        // the new Home's fragments.
        val rotated = s.recreate(main)
        assertTrue((s.home(rotated).childFragmentManager.findFragmentByTag("ProfileSettings") as PopupProfileSettings).dialog!!.isShowing)
    }
}
