/*
 * Shows a list of fuel stations for one price type and rebuilds it from the database each time the
 * fragment resumes or one of its five event subscribers fires. onCreate reads the price type from
 * the arguments. onCreateView binds the views, creates the adapter and registers the subscribers,
 * and onDestroyView disposes them again. Each rebuild shows the loader and fetches all stations.
 * It then keeps only those matching the price type and text filter, applies discounts, sorts by
 * the session's filter mode, inserts ads, and hands the result to the adapter before hiding the
 * loader.
 */
package com.dalbeza.drivstoff.appen.fragments.main.home

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.adapters.recycler.StationsRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.database.DbCallback
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.StationTypeFilter
import com.dalbeza.drivstoff.appen.events.LocationUpdateSubscriber
import com.dalbeza.drivstoff.appen.events.StationExtrasUpdateSubscriber
import com.dalbeza.drivstoff.appen.events.StationSearchSubscriber
import com.dalbeza.drivstoff.appen.events.StationTimestampChangeSubscriber
import com.dalbeza.drivstoff.appen.events.StationTypeFilterChangeSubscriber
import com.dalbeza.drivstoff.appen.models.StationAdViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.Logging.debug
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils

class HomeRecyclerFragment : Fragment() {

    /**
     * Set in initView, so it must not be read before onCreateView has run.
     */
    private lateinit var recyclerView: RecyclerView

    private lateinit var loaderContainer: LinearLayout
    private lateinit var loaderProgressBar: ProgressBar

    /**
     * Determines which price type to show any price cells of.
     */
    private var priceType: String = ""

    /**
     * Stays null until initRecyclerView runs, which is why prepareStationsForListing checks it
     * before loading.
     */
    private var adapter: StationsRecyclerViewAdapter? = null

    /**
     * Created in initSubscribers and disposed in onDestroyView; these are lateinit, so disposing
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var stationSearchSubscriber: StationSearchSubscriber
    private lateinit var locationUpdateSubscriber: LocationUpdateSubscriber
    private lateinit var filterChangeSubscriber: StationTypeFilterChangeSubscriber
    private lateinit var stationTimestampChangeSubscriber: StationTimestampChangeSubscriber
    private lateinit var stationExtrasUpdateSubscriber: StationExtrasUpdateSubscriber

    /**
     * The first ad goes before the station at this index, and each later slot is the previous one
     * times stationAdRate: 3, 6, 12, 24 and so on.
     */
    private val stationAdStartIndex: Int = 3
    private val stationAdRate: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument leaves priceType as the empty string.
            priceType = it.getString(ARG_PRICE_TYPE, "")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_home_recycler, container, false)

        // The order matters: initView assigns recyclerView, which initRecyclerView needs, and the
        // adapter must exist before subscribers can trigger a reload.
        initView(v)
        initRecyclerView()
        initSubscribers()

        return v
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list reflects any session changes made while the
        // fragment was paused.
        prepareStationsForListing()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposeSubscribers()
    }

    /**
     * Stops the event callbacks once the view is gone, so no reload runs against destroyed views.
     */
    private fun disposeSubscribers() {
        stationSearchSubscriber.dispose()
        locationUpdateSubscriber.dispose()
        filterChangeSubscriber.dispose()
        stationTimestampChangeSubscriber.dispose()
        stationExtrasUpdateSubscriber.dispose()
    }

    private fun initView(v : View) {
        recyclerView = v.findViewById(R.id.home_recycler_view)

        loaderContainer = v.findViewById(R.id.loader_container)
        loaderProgressBar = v.findViewById(R.id.loader_progress_bar)
    }

    private fun initRecyclerView() {
        // The adapter starts with an empty list; rows only appear after the first successful
        // database fetch.
        recyclerView.layoutManager = LinearLayoutManager(activity)

        adapter = StationsRecyclerViewAdapter(ArrayList(), priceType, AppSession.isUserAdminAtLeast(AdminType.Pro), object : StationsRecyclerViewAdapter.StationActionListener {
            override fun onItemSelected(station: StationViewModel) {
                debug(TAG, "Station ${station.name} details clicked.")

                // Details open with this fragment's priceType, so they show the same price the
                // list row showed.
                StationUtils.showDetails(context, station, priceType)
            }

            override fun onAdItemSelected(ad: StationAdViewModel) {
                debug(TAG, "Station ad ${ad.details} clicked.")

                ViewUtils.moveToBrowser(activity, ad.url)
            }
        })
        recyclerView.adapter = adapter
    }

    /**
     * Every handler uses its payload only for logging and then triggers the same full reload, so
     * any of these events rebuilds the whole list.
     */
    private fun initSubscribers() {
        // Re-sort stations whenever user makes new search
        stationSearchSubscriber = StationSearchSubscriber()
        stationSearchSubscriber.listen {
            debug(TAG, "Stations filtering with $it")

            prepareStationsForListing()
        }

        // Re-sort stations whenever user's location has changed
        locationUpdateSubscriber = LocationUpdateSubscriber()
        locationUpdateSubscriber.listen {
            debug(TAG, "Received new location ${it.latitude}, ${it.longitude}")

            prepareStationsForListing()
        }

        // Re-sort stations whenever user changes current list by filter
        filterChangeSubscriber = StationTypeFilterChangeSubscriber()
        filterChangeSubscriber.listen {
            debug(TAG, "Stations now showing ${it.name}")

            prepareStationsForListing()
        }

        // Re-sort stations to include updated last time updated
        stationTimestampChangeSubscriber = StationTimestampChangeSubscriber()
        stationTimestampChangeSubscriber.listen {
            debug(TAG, "Received new station timestamp update")

            prepareStationsForListing()
        }

        // Re-sort stations whenever station extras are updated
        stationExtrasUpdateSubscriber = StationExtrasUpdateSubscriber()
        stationExtrasUpdateSubscriber.listen {
            debug(TAG, "Received station extras update")

            prepareStationsForListing()
        }
    }

    private fun prepareStationsForListing() {
        // If the fragment is detached, hidden, has no view or has no adapter, the call does
        // nothing at all, and the loader is not shown either.
        if (context != null && !isDetached && !isHidden && view != null && adapter != null) {
            showLoading()

            AppSession.db.getStations(object : DbCallback<List<StationViewModel>> {
                override fun success(stations: List<StationViewModel>) {
                    // The location may be null; it is passed as-is to the distance label updates.
                    val currentLocation: Location? = AppSession.currentLocation
                    val stationTextFilter: String = AppSession.stationTextFilter

                    // Tackle specifics of the current station type
                    var currentStationsList: List<StationViewModel> = StationUtils.removeUnmatchedTypes(stations, priceType)

                    // Filter
                    currentStationsList = StationUtils.filterByText(currentStationsList, stationTextFilter)

                    // Discounts are applied before sorting, so the price-based orderings work on
                    // the discounted values.
                    currentStationsList = StationUtils.applyDiscounts(currentStationsList)

                    // Only this step differs between modes: Nearest keeps every matched station,
                    // while Cheapest and Latest also drop zero-price and out-of-range stations.
                    when (AppSession.stationTypeFilter) {
                        StationTypeFilter.Nearest -> currentStationsList = getNearestStations(currentStationsList, currentLocation)
                        StationTypeFilter.Cheapest -> currentStationsList = getCheapestStations(currentStationsList, currentLocation)
                        StationTypeFilter.Latest -> currentStationsList = getLatestStations(currentStationsList, currentLocation)
                    }

                    currentStationsList = insertStationAds(currentStationsList)

                    adapter?.updateStations(currentStationsList.toMutableList())

                    hideLoading()
                }

                override fun fail(throwable: Throwable) {
                    // On a failed fetch the list is cleared rather than left showing the previous
                    // stations.
                    adapter?.updateStations(ArrayList())

                    hideLoading()
                }
            })
        }
    }

    /**
     * Distance labels are written before ordering, since orderByDistance works from the same
     * station objects.
     */
    private fun getNearestStations(original: List<StationViewModel>, location: Location?): List<StationViewModel> {
        StationUtils.updateDistanceLabels(original, location)

        return StationUtils.orderByDistance(original)
    }

    private fun getCheapestStations(original: List<StationViewModel>, location: Location?): List<StationViewModel> {
        var stations = StationUtils.removeZeroPriceStations(original, priceType)

        // Update distance label to reflect distance from current user's location
        StationUtils.updateDistanceLabels(stations, location)

        // Remove shops too far away, using the user's selected range. If no user then default to 100
        val range = AppSession.currentUser?.stationsRange ?: 100
        // The range comes from the signed-in user; with no current user it falls back to 100.
        stations = StationUtils.removeFarAwayStation(stations, range)

        // We want to show the cheapest stations, but since different stations often have the same cheap price,
        // we order by distance from this group and show the closest first.
        stations = StationUtils.orderByDistance(stations)
        // Applied last, so this ordering decides the final sequence, with the distance ordering as
        // its input.
        stations = StationUtils.orderByUpdateTimeWindow(stations, priceType)

        return stations
    }

    private fun getLatestStations(original: List<StationViewModel>, location: Location?): List<StationViewModel> {
        var stations = StationUtils.removeZeroPriceStations(original, priceType)

        // Update distance label to reflect distance from current user's location
        StationUtils.updateDistanceLabels(stations, location)

        // Remove shops too far away, using the user's selected range. If no user then default to 100
        val range = AppSession.currentUser?.stationsRange ?: 100
        stations = StationUtils.removeFarAwayStation(stations, range)

        // Stations are ordered by when this price type was last updated, after the zero-price and
        // range filters.
        stations = StationUtils.orderByLastUpdated(stations, priceType)

        return stations
    }

    /**
     * Inserts station ads at predefined points into the station list
     */
    private fun insertStationAds(stations: List<StationViewModel>): List<StationViewModel> {
        // Users of Plus membership or higher don't get ads, except those at FirstLine level or above.
        if (AppSession.isUserAdminAtLeast(AdminType.Plus) && AppSession.isUserAdminLowerThan(AdminType.FirstLine)) {
            return stations
        }

        // A mutable copy lets ads be consumed from the front one at a time; once it is empty, no
        // more ads are inserted.
        val ads = StationUtils.getStationAdsFilteredByLocation().toMutableList()
        val augmentedList = mutableListOf<StationViewModel>()

        // Compared against indices of the original station list, not the augmented list. If the
        // ads are empty at index 3, listIndex never advances and no ad is added later.
        var listIndex = stationAdStartIndex

        // Example with 10 stations and at least two ads: one ad goes before station 3 and another
        // before station 6. In the result the ads sit at positions 3 and 7, and slot 12 is never
        // reached.
        stations.forEachIndexed({ index, station ->
            if (index == listIndex && ads.isNotEmpty()) {
                // Add ad station view model
                val adStationVM = StationViewModel().also { it.ad = ads[0] }
                ads.removeAt(0)

                augmentedList.add(adStationVM)

                // Setup next list index for ads injecting
                listIndex *= stationAdRate
            }

            augmentedList.add(station)
        })

        return augmentedList
    }

    private fun showLoading() {
        // Only the context and detach state are checked here; the views are lateinit, so this
        // relies on onCreateView having run.
        if (context != null && !isDetached) {
            loaderContainer.visibility = VISIBLE
            loaderProgressBar.visibility = VISIBLE
        }
    }

    private fun hideLoading() {
        if (context != null && !isDetached) {
            loaderContainer.visibility = GONE
            loaderProgressBar.visibility = GONE
        }
    }

    companion object {

        private const val TAG = "HomeRecyclerFragment"
        /**
         * Bundle key under which newInstance stores the price type and onCreate reads it back.
         */
        private const val ARG_PRICE_TYPE = "HomeRecyclerFragment.StationType"

        /**
         * Passing the price type through arguments rather than a constructor means the framework
         * keeps it when it recreates the fragment.
         */
        @JvmStatic
        fun newInstance(priceType: String) =
                HomeRecyclerFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PRICE_TYPE, priceType)
                    }
                }
    }

}
