/*
 * StationScreens supplies Home's steps on top of AppSteps, partly by reflection: it reads an
 * adapter's private list to get rows, and calls the location callback stored in LocationUtils to
 * deliver a position. StationListTest first drives Home for a new signed-in user with location
 * permission. It covers gas-type tabs, the search filter, sorting, pull to refresh against
 * stations created and deleted on the backend, the ad placed at the fourth row, and the map and
 * back. The last three tests call StationUtils directly on hand-built stations to pin down the
 * ordering, range and discount rules, and tests that change AppSession's filter, user or discounts
 * reset them.
 */
package com.dalbeza.drivstoff.appen

import android.Manifest
import android.location.Location
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.events.LocationUpdateSubscriber
import com.dalbeza.drivstoff.appen.fragments.main.home.HomeFragment
import com.dalbeza.drivstoff.appen.fragments.main.home.HomeRecyclerFragment
import com.dalbeza.drivstoff.appen.fragments.main.home.MapFragment
import com.dalbeza.drivstoff.appen.models.DiscountViewModel
import com.dalbeza.drivstoff.appen.models.GasPriceDiscountModel
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.LocationUtils
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.SubscriptionUtils
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Home's steps, for the station list, details and favourites tests: a new user signed in, the
 * stations stored, Home's pages and their rows, a location fix and the sort menu.
 */
object StationScreens : AppSteps() {

    /** A signed-in MainActivity on Home for a new user, with location permission granted. */
    fun signInNewUser(edit: UserViewModel.() -> Unit = {}): MainActivity {
        // Both location permissions are granted before sign-in, so Home starts with location
        // already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return signIn(newUser(edit).id).also { settle() }
    }

    /**
     * Throws NoSuchElementException when no stored station has exactly that name.
     */
    fun storedStation(name: String) = storedStations().first { it.name == name }

    /**
     * Takes the first child of the nav host's manager as the shown destination; home and the tests
     * cast it to the fragment they expect.
     */
    fun navFragment(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()

    fun home(main: MainActivity) = navFragment(main) as HomeFragment

    /** The Home page of a gas type, selecting its tab as the user does. */
    fun page(main: MainActivity, gasType: String): HomeRecyclerFragment {
        val tabs = home(main).requireView().findViewById<TabLayout>(R.id.home_tab_layout)
        // The tab position is the gas type's index in gasTypesOrdered; an unknown type gives -1,
        // for which getTabAt returns null and !! fails.
        tabs.getTabAt(AppSession.gasTypesOrdered.indexOf(gasType))!!.select()
        // settle(1000) gives the pager time to attach the selected page before it is looked up.
        settle(1000)
        // Pages for other tabs may remain in the manager, so the page must match the gas type
        // argument and also be visible.
        return home(main).childFragmentManager.fragments.filterIsInstance<HomeRecyclerFragment>()
            .first { it.arguments?.getString("HomeRecyclerFragment.StationType") == gasType && it.isVisible }
    }

    /** The rows an adapter lists: station names, or "ad:<id>" for ad rows. */
    fun rows(recycler: RecyclerView): List<String> {
        // Reads the adapter's private list by reflection, which is the data it holds rather than
        // the laid-out rows, so rows off screen count too. For example, an ad with id ad-1 is
        // reported as ad:ad-1.
        val field = recycler.adapter!!.javaClass.getDeclaredField("list").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(recycler.adapter) as List<StationViewModel>).map { s -> s.ad?.let { "ad:${it.id}" } ?: s.name!! }
    }

    fun rows(page: HomeRecyclerFragment) = rows(page.requireView().findViewById(R.id.home_recycler_view))

    /** Hands a fix to the callback that LocationUtils registered with the fused provider. */
    fun deliverLocation(lat: Double, lng: Double): Location {
        // get(null) works only because locationCallback is a static field; it holds the callback
        // registered with the fused provider.
        val field = LocationUtils::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }
        val location = Location("fused").apply { latitude = lat; longitude = lng }
        (field.get(null) as LocationCallback).onLocationResult(LocationResult.create(listOf(location)))
        settle()
        return location
    }

    /** Picks an entry of Home's sort menu. */
    fun sortBy(main: MainActivity, itemId: Int) {
        tap(home(main).requireView().findViewById(R.id.home_sort_layout))
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's click listener is called directly with the chosen item, then settle lets the
        // new order reach the lists.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
        settle()
    }
}

/**
 * Home's station list per gas type (J12), pull to refresh (J13), ads (J14), the map (J15) and
 * location (J16), for a signed-in free user; then the list rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class StationListTest {

    private val s = StationScreens

    @Test
    fun homeHasATabPerGasTypeListingItsStationsAndTheSearchTextFilters() {
        val main = s.signInNewUser()
        val tabs = s.home(main).requireView().findViewById<TabLayout>(R.id.home_tab_layout)
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tab_title_text).text.toString() }
        assertEquals(AppSession.gasTypesOrdered, titles)
        // D, 95 and 98 lead the ordered gas types.
        assertEquals(listOf("D", "95", "98"), titles.take(3))

        val page98 = s.page(main, "98")
        TestSupport.waitFor("the 98 list") { s.rows(page98).isNotEmpty() }
        assertTrue(s.rows(page98).containsAll(listOf("Nordlys Majorstuen", "Fjordoil Sandvika", "Tindr Aarhus Nord")))
        // Lists are per gas type, so a station without a 98 price is left out of the 98 page.
        assertFalse("a station without 98 is listed", "Nordlys Truck Alnabru" in s.rows(page98))

        // Typing reaches the list through AppSession's StationSearchEvent.
        s.home(main).requireView().findViewById<EditText>(R.id.home_search_edit).setText("fjordoil")
        TestSupport.waitFor("the filtered list") { s.rows(page98).all { it.startsWith("Fjordoil") } }
        assertEquals(listOf("Fjordoil Sandvika"), s.rows(page98).filter { !it.startsWith("ad:") })
        // AppSession is shared, so the search text is cleared here; left set, it would filter
        // later lists.
        AppSession.stationTextFilter = ""
    }

    @Test
    fun latestSortBelowCoreShowsTheSubscriptionBenefitsInsteadOfTheTabs() {
        val main = s.signInNewUser()
        val view = s.home(main).requireView()
        // Below Core, picking Latest hides the tabs and shows the Pro benefits list, with one row
        // for each item of getDetailsForPro.
        s.sortBy(main, R.id.menu_latest)
        assertEquals(View.GONE, view.findViewById<View>(R.id.home_tab_layout).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.home_subscription_content_layout).visibility)
        val benefits = view.findViewById<RecyclerView>(R.id.home_subscription_recycler_view).adapter!!
        assertEquals(SubscriptionUtils.getDetailsForPro().size, benefits.itemCount)
        assertTrue(main.getString(R.string.subscription_title_item_2) in TestSupport.visibleTexts(main))

        // Going back to Cheapest brings the tabs back and hides the benefits.
        s.sortBy(main, R.id.menu_cheapest)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.home_tab_layout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.home_subscription_content_layout).visibility)
    }

    @Test
    fun pullToRefreshFetchesStationsAddedAndDeletedOnTheBackend() {
        val main = s.signInNewUser()
        val page = s.page(main, "D")
        // A random suffix keeps the name unique across runs, so the list check cannot match a
        // station from an earlier run.
        val name = "T2 Refresh " + UUID.randomUUID().toString().take(8)
        val station = StationViewModel(name = name, brand = "T2", location = "Longyearbyen", countryCode = "NO",
            latitude = "78.2232", longitude = "15.6267", stationType = StationType.Cars,
            prices = mutableListOf(GasPriceViewModel(null, "D", "kr", 25.55)))
        // Created and later deleted as staff-god through the API, so only a pull brings each
        // change to the list.
        val created = s.call<StationViewModel>("creating a station") { a, cb -> a.createOrUpdateStation("staff-god", station, cb) }
        val refresh = s.home(main).requireView().findViewById<SwipeRefreshLayout>(R.id.home_swipe_refresh)

        s.pull(refresh)
        TestSupport.waitFor("the new station in the list") { name in s.rows(page) }

        s.call<String>("deleting the station") { a, cb -> a.deleteStation("staff-god", created.id.toString(), cb) }
        s.pull(refresh)
        TestSupport.waitFor("the deleted station to leave the list") { name !in s.rows(page) }
    }

    @Test
    fun aFreeUserGetsTheAdNearestHimAtTheFourthRow() {
        val main = s.signInNewUser()
        s.sortBy(main, R.id.menu_nearest)
        val page = s.page(main, "D")
        s.deliverLocation(59.9300, 10.7170)
        // With nearest sort and a position in Oslo, ad-1 is expected at index 3, the fourth row,
        // as the only ad.
        TestSupport.waitFor("the Oslo ad") { s.rows(page).getOrNull(3) == "ad:ad-1" }
        assertEquals(1, s.rows(page).count { it.startsWith("ad:") })
        // The ad's image spans its row.
        val recycler = page.requireView().findViewById<RecyclerView>(R.id.home_recycler_view)
        recycler.scrollToPosition(3)
        s.settle()
        val row = recycler.findViewHolderForAdapterPosition(3)!!.itemView
        // The image must fill the row's width less its left and right padding.
        assertEquals(row.width - row.paddingLeft - row.paddingRight, row.findViewById<View>(R.id.station_ad_recycler_view_item_image).width)

        // A position in Bergen switches the ad to ad-2, still as the only ad at the fourth row.
        s.deliverLocation(60.3880, 5.3300)
        TestSupport.waitFor("the Bergen ad") { s.rows(page).getOrNull(3) == "ad:ad-2" }
        assertEquals(1, s.rows(page).count { it.startsWith("ad:") })
    }

    @Test
    fun mapOpensFromHomeAndItsListButtonReturnsHome() {
        val main = s.signInNewUser()
        val nav = main.findNavController(R.id.nav_host_fragment)
        val bottomNav = main.findViewById<View>(R.id.bottom_navigation)

        s.tap(s.home(main).requireView().findViewById(R.id.home_change_to_map_button))
        assertEquals(R.id.nav_map, nav.currentDestination!!.id)
        assertTrue(s.navFragment(main) is MapFragment)
        // The map hides the bottom navigation; its list button goes back to nav_home and shows it
        // again.
        assertEquals(View.GONE, bottomNav.visibility)

        s.tap(s.navFragment(main).requireView().findViewById(R.id.map_change_to_list_button))
        assertEquals(R.id.nav_home, nav.currentDestination!!.id)
        assertEquals(View.VISIBLE, bottomNav.visibility)
    }

    @Test
    fun aLocationFixReachesTheSessionTheEventAndTheNearestOrder() {
        val main = s.signInNewUser()
        s.sortBy(main, R.id.menu_nearest)
        val page = s.page(main, "D")
        var heard: Location? = null
        // The subscriber records the position that the update event carries; it is disposed at the
        // end so that it does not outlive the test.
        val subscriber = LocationUpdateSubscriber().also { it.listen { loc -> heard = loc } }

        s.deliverLocation(57.7265, 11.9510)
        TestSupport.waitFor("the nearest order") { s.rows(page).firstOrNull() == "Nordlys Göteborg Hisingen" }
        // Compared with a delta of 0, because the same double passed to deliverLocation is
        // expected back unchanged.
        assertEquals(57.7265, AppSession.currentLocation!!.latitude, 0.0)
        assertEquals(11.9510, heard!!.longitude, 0.0)
        subscriber.dispose()
    }

    // The rules the lists rest on.

    private fun station(name: String, price: Double, hoursAgo: Long, km: Float?, discounted: Double? = null) =
        StationViewModel(name = name, distance = km, prices = mutableListOf(GasPriceViewModel(1, "D", "kr", price,
            DateUtils.getTimestampUtc() - TimeUnit.HOURS.toMillis(hoursAgo),
            discount = if (discounted != null) GasPriceDiscountModel(discounted, true) else GasPriceDiscountModel(price, false))))

    @Test
    fun cheapestOrderPutsTheLastDaysPricesFirstThenByPriceHourAndDistance() {
        // Prices from the last day come first and are ordered by their discounted value, so fresh
        // discounted (20.0 cut to 18.5) leads. Next come fresh near and fresh far at 19.0 and the
        // same hour, where 3 km beats 9 km, then fresh dear at 19.5. Last are old cheap, 30 hours
        // ago, and old dearer, 40 hours ago, with 18.0 before 19.0.
        val stations = listOf(
            station("old cheap", 18.0, 30, 1f),
            station("fresh dear", 19.5, 1, 1f),
            station("fresh far", 19.0, 2, 9f),
            station("fresh near", 19.0, 2, 3f),
            station("fresh discounted", 20.0, 3, 1f, discounted = 18.5),
            station("old dearer", 19.0, 40, 1f)
        )
        assertEquals(listOf("fresh discounted", "fresh near", "fresh far", "fresh dear", "old cheap", "old dearer"),
            StationUtils.orderByUpdateTimeWindow(stations, "D").map { it.name })
    }

    @Test
    fun stationsBeyondTheRangeAreRemovedAndThoseOfUnknownDistanceKept() {
        // With a range of 10, b at exactly 10 km stays, c at 10.5 km is removed and d, with no
        // distance, stays.
        val stations = listOf(station("a", 19.0, 1, 5f), station("b", 19.0, 1, 10f), station("c", 19.0, 1, 10.5f), station("d", 19.0, 1, null))
        assertEquals(listOf("a", "b", "d"), StationUtils.removeFarAwayStation(stations, 10).map { it.name })
    }

    @Test
    fun theBestDiscountWhoseCompanyStartsTheNameIsTakenPercentageBeforeAmount() {
        // In the expected results, the sixth argument acts as an amount and the seventh as a
        // percentage. At 20.0, Nordlys Truck's 3% gives 19.4, which beats the plain Nordlys cut of
        // 0.5 (19.5). Fjordoil's 10% and then 1.0 gives 18.0 - 1.0 = 17.0. Tindr's discount 5 is
        // not among the user's ids, and in "Oslo Nordlys" the company does not start the name, so
        // both stay at 20.0.
        AppSession.discounts = listOf(
            DiscountViewModel(1, null, "n", null, "Nordlys", 0.5, null),
            DiscountViewModel(2, 1, "nt", null, "Nordlys Truck", null, 3.0),
            DiscountViewModel(3, null, "f", null, "Fjordoil", 1.0, 10.0),
            DiscountViewModel(5, null, "t", null, "Tindr", 0.3, null))
        AppSession.currentUser = UserViewModel(id = "rules", discounts = listOf(1, 2, 3))
        // The finally block resets the shared session's user and discounts even when an assertion
        // fails.
        try {
            fun price(name: String) = StationUtils.getDiscountedPrice(StationViewModel(name = name),
                GasPriceViewModel(1, "D", "kr", 20.0))
            assertEquals(GasPriceDiscountModel(19.4, true), price("Nordlys Truck Alnabru"))
            assertEquals(GasPriceDiscountModel(19.5, true), price("Nordlys Majorstuen"))
            assertEquals(GasPriceDiscountModel(17.0, true), price("Fjordoil Sandvika"))
            assertEquals(GasPriceDiscountModel(20.0, false), price("Tindr Bergen Sentrum"))
            assertEquals(GasPriceDiscountModel(20.0, false), price("Oslo Nordlys"))
        } finally {
            AppSession.currentUser = null
            AppSession.discounts = emptyList()
        }
    }
}
