/*
 * Shows the user's favourite stations for one StationTypeFilter, which is passed in through the
 * fragment arguments. onCreateView sets up the views, a button that opens SubscriptionsActivity,
 * the adapter and four event subscribers. onResume and each subscriber event then reload
 * favourites from AppSession.db, apply discounts and sorted prices, and filter and order the
 * stations by nearest, cheapest or latest. Unless the user is at least Plus, ad rows are
 * interleaved before the list reaches FavouritesRecyclerViewAdapter. For the Latest filter below
 * Core level, a subscription options list replaces the stations, and nothing loads because the
 * station adapter stays null.
 */
package com.dalbeza.drivstoff.appen.fragments.main.favourites

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.SubscriptionsActivity
import com.dalbeza.drivstoff.appen.adapters.recycler.FavouritesRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.adapters.recycler.SubscriptionsRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.database.DbCallback
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.StationTypeFilter
import com.dalbeza.drivstoff.appen.events.LocationUpdateSubscriber
import com.dalbeza.drivstoff.appen.events.StationExtrasUpdateSubscriber
import com.dalbeza.drivstoff.appen.events.StationFavouriteChangeSubscriber
import com.dalbeza.drivstoff.appen.events.StationTimestampChangeSubscriber
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.SubscriptionUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener
import kotlin.jvm.JvmStatic

class FavouritesRecyclerFragment : Fragment() {

    // Views
    private lateinit var recyclerView: RecyclerView
    private lateinit var subOptionsButton: Button

    // Models
    private lateinit var stationTypeFilter: StationTypeFilter

    // Misc
    private lateinit var apiCall: ApiCall
    /**
     * Stays null when initRecyclerView shows subscription options instead, and
     * prepareStationsForListing uses that null to skip loading.
     */
    private var adapter: FavouritesRecyclerViewAdapter? = null

    // Subscribers
    private lateinit var locationUpdateSubscriber: LocationUpdateSubscriber
    /**
     * These are created in onCreateView and disposed in onDestroyView, so each view lifetime has
     * its own set of listeners.
     */
    private lateinit var favouriteChangeSubscriber: StationFavouriteChangeSubscriber
    private lateinit var stationTimestampChangeSubscriber: StationTimestampChangeSubscriber
    private lateinit var stationExtrasUpdateSubscriber: StationExtrasUpdateSubscriber

    // Ads
    private val stationAdStartIndex = 3
    /**
     * The first ad goes before the station at index 3, then the index is multiplied by this rate,
     * giving 3, 6, 12, 24 and so on.
     */
    private val stationAdRate = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get derived type of station fragment
        arguments?.let { fragmentArguments ->
            stationTypeFilter = fragmentArguments.getSerializable(ARG_STATION_TYPE) as StationTypeFilter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_favourites_recycler, container, false)
        // apiCall is set before the adapter is built because the favourite click handler passes it
        // on.
        apiCall = ApiCallImpl(requireContext())
        // Prepare before listing
        initView(view)
        // initView must run first because the listener and adapter setup read the views, and
        // subscribers come last so their callbacks find the adapter already chosen.
        initListeners()
        initRecyclerView()
        initSubscribers()
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so favourite changes made elsewhere show up when the fragment
        // returns.
        prepareStationsForListing()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here matches creation in onCreateView, so a recreated view does not leave
        // older listeners running.
        disposeSubscribers()
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.favourites_recycler_view)
        subOptionsButton = view.findViewById(R.id.favourites_subscription_options_button)
    }

    private fun initListeners() {
        subOptionsButton.setOnSingleClickListener {
            // Open the subscriptions activity
            val intent = Intent(context, SubscriptionsActivity::class.java)
            startActivity(intent)
        }
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Check if latest (pro feature)
        if (stationTypeFilter == StationTypeFilter.Latest && !AppSession.isUserAdminAtLeast(AdminType.Core)) {
            // Get models for subscription options
            val subscriptions = SubscriptionUtils.getDetailsForPro()
            // Set adapter
            val subscriptionsAdapter = SubscriptionsRecyclerViewAdapter(subscriptions)
            // Only this branch leaves adapter null, which turns every later
            // prepareStationsForListing call into a no-op for this fragment.
            recyclerView.adapter = subscriptionsAdapter
            // Show button
            subOptionsButton.visibility = View.VISIBLE
        } else {
            // Set adapter
            adapter = FavouritesRecyclerViewAdapter(mutableListOf(), object : FavouritesRecyclerViewAdapter.FavouritesActionListener {
                override fun onItemSelected(station: StationViewModel) {
                    Logging.debug(TAG, "Station ${station.name} details clicked.")
                    // Open station activity
                    StationUtils.showDetails(context, station)
                }

                override fun onFavouriteSelected(
                    station: StationViewModel,
                    favouriteButton: AppCompatImageView,
                    favourite: Boolean
                ) {
                    Logging.debug(TAG, "Station ${station.name} favourite clicked.")
                    // The row is not removed here; removal from the list happens only in the
                    // favourite change subscriber in initSubscribers.
                    StationUtils.handleFavouriteSet(apiCall, favouriteButton, station, favourite)
                }

            })
            recyclerView.adapter = adapter
            // Hide button
            subOptionsButton.visibility = View.GONE
        }
    }

    /**
     * Loads favourites asynchronously through a DbCallback. If the fragment has no context or
     * view, is detached or hidden, or has no station adapter, it returns at once and the list
     * keeps its previous rows. On success the returned models are mutated in place: each
     * discounted station gets its prices replaced by a sorted copy, one filter method picks and
     * orders them, and insertStationAds adds ad rows before the adapter is updated.
     */
    private fun prepareStationsForListing() {
        // Check if fragment still in view
        if (context == null || isDetached || !isVisible || view == null || adapter == null) return
        // Start by getting favourites from db
        AppSession.db.getFavourites(object : DbCallback<List<StationViewModel>> {
            // Location is read once per load and may be null; it is passed on to every filter for
            // the distance labels.
            override fun success(result: List<StationViewModel>) {
                // Get location
                val location = AppSession.currentLocation
                // Apply discounts to stations
                val discounted = StationUtils.applyDiscounts(result)
                // Loop stations and process prices
                for (station in discounted) {
                    // Init pricing
                    station.prices = StationUtils.getPricesSorted(station).toMutableList()
                }
                // Process filter
                val stations: List<StationViewModel> = when (stationTypeFilter) {
                    // The when lists each filter value with no else branch, so a new
                    // StationTypeFilter value needs a case here before it compiles.
                    StationTypeFilter.Nearest -> {
                        getNearestStations(discounted, location)
                    }
                    StationTypeFilter.Cheapest -> {
                        getCheapestStations(discounted, location, AppSession.getPreferredGasType())
                    }
                    StationTypeFilter.Latest -> {
                        getLatestStations(discounted, location, AppSession.getPreferredGasType())
                    }
                }
                // Insert ads if needed
                val stationsWithAd = insertStationAds(stations).toMutableList()
                // Update adapter
                adapter?.updateStations(stationsWithAd)
            }

            // On a database error the list is emptied rather than left showing stale rows.
            override fun fail(throwable: Throwable) {
                adapter?.updateStations(mutableListOf())
            }
        })
    }

    /**
     * Keeps every station, including zero-priced ones, and only relabels distances before
     * ordering.
     */
    private fun getNearestStations(
        original: List<StationViewModel>,
        location: Location?
    ): List<StationViewModel> {
        // Update distance labels
        StationUtils.updateDistanceLabels(original, location)
        // Return ordered by distance
        return StationUtils.orderByDistance(original)
    }

    /**
     * Stations priced at zero for the preferred gas type are dropped first. Distance labels are
     * then set on the rest before the range filter runs, and the result is ordered by that gas
     * type's price.
     */
    private fun getCheapestStations(
        original: List<StationViewModel>,
        location: Location?,
        priceTypeFilter: String
    ): List<StationViewModel> {
        // Filter zero stations
        val filtered = StationUtils.removeZeroPriceStations(original, priceTypeFilter)
        // Update distance labels
        StationUtils.updateDistanceLabels(filtered, location)
        // Filter by range
        val range = AppSession.currentUser?.stationsRange ?: 100
        // The range falls back to 100 when there is no current user or the user has no
        // stationsRange.
        val rangeFiltered = StationUtils.removeFarAwayStation(filtered, range)
        // Return ordered by price
        return StationUtils.orderByPrice(rangeFiltered, priceTypeFilter)
    }

    /**
     * Filters the same way as getCheapestStations; only the final ordering differs, by last update
     * for the given gas type.
     */
    private fun getLatestStations(
        original: List<StationViewModel>,
        location: Location?,
        priceTypeFilter: String
    ): List<StationViewModel> {
        // Filter zero stations
        val filtered = StationUtils.removeZeroPriceStations(original, priceTypeFilter)
        // Update distance labels
        StationUtils.updateDistanceLabels(filtered, location)
        // Filter by range
        val range = AppSession.currentUser?.stationsRange ?: 100
        val rangeFiltered = StationUtils.removeFarAwayStation(filtered, range)
        // Return ordered by latest reported
        return StationUtils.orderByLastUpdated(rangeFiltered, priceTypeFilter)
    }

    /**
     * Plus users get the list unchanged. For everyone else, ads from StationUtils are placed in
     * front of the stations at indices 3, 6, 12 and so on, until either list runs out. Example:
     * with seven stations and two ads, the result is s0, s1, s2, ad, s3, s4, s5, ad, s6.
     */
    private fun insertStationAds(
        stations: List<StationViewModel>
    ): List<StationViewModel> {
        // Check if user is plus to skip ads
        if (AppSession.isUserAdminAtLeast(AdminType.Plus)) return stations
        // Get station ads, filtered by location
        val ads = StationUtils.getStationAdsFilteredByLocation().toMutableList()
        // Keep track of mutated list
        val stationsWithAd = mutableListOf<StationViewModel>()
        // Keep track of next available station ad index
        var nextStationAdIndex = stationAdStartIndex
        // Loop stations to add ads as needed
        for (index in stations.indices) {
            // An ad is only placed before an existing station, so none follows the last station,
            // and three or fewer stations get no ad. Once the ads are used up, the remaining
            // stations are copied unchanged.
            if (index == nextStationAdIndex && ads.isNotEmpty()) {
                // Construct view model
                val stationWithAd = StationViewModel()
                // An ad row is a fresh StationViewModel with only ad set; ads are used in the
                // order the utility returned them.
                stationWithAd.ad = ads[0]
                // Remove ad from list
                ads.removeAt(0)
                // Add to list
                stationsWithAd.add(stationWithAd)
                // Increase next index
                nextStationAdIndex *= stationAdRate
            }
            // Add station to list
            stationsWithAd.add(stations[index])
        }
        // Return stations
        return stationsWithAd
    }

    private fun initSubscribers() {
        locationUpdateSubscriber = LocationUpdateSubscriber()
        // Location, timestamp and extras events all trigger a full reload, but only while the
        // fragment is visible.
        locationUpdateSubscriber.listen {
            Logging.debug(TAG, "Received new location ${it.latitude}, ${it.longitude}")
            if (isVisible) prepareStationsForListing()
        }
        favouriteChangeSubscriber = StationFavouriteChangeSubscriber()
        favouriteChangeSubscriber.listen {
            Logging.debug(TAG, "Station ${it.station.name} set favourite ${it.favourite}")
            // Unfavouriting removes the row from the adapter directly, without a reload. Setting a
            // favourite does nothing here, so new favourites appear on the next reload, such as in
            // onResume.
            if (!it.favourite && isVisible) adapter?.removeStation(it.station)
        }
        stationTimestampChangeSubscriber = StationTimestampChangeSubscriber()
        stationTimestampChangeSubscriber.listen {
            Logging.debug(TAG, "Received new station timestamp update")
            if (isVisible) prepareStationsForListing()
        }
        stationExtrasUpdateSubscriber = StationExtrasUpdateSubscriber()
        stationExtrasUpdateSubscriber.listen {
            Logging.debug(TAG, "Received station extras update")
            if (isVisible) prepareStationsForListing()
        }
    }

    private fun disposeSubscribers() {
        // All four fields are lateinit, so this relies on initSubscribers having run in
        // onCreateView.
        locationUpdateSubscriber.dispose()
        favouriteChangeSubscriber.dispose()
        stationTimestampChangeSubscriber.dispose()
        stationExtrasUpdateSubscriber.dispose()
    }

    companion object {

        const val TAG = "Favourites"
        /**
         * Bundle key shared by newInstance and onCreate for the serialized filter.
         */
        const val ARG_STATION_TYPE = "FavouritesRecyclerFragment.StationTypeFilter"

        /**
         * Stores the filter in the arguments, which onCreate requires; using this method is what
         * guarantees stationTypeFilter gets set.
         */
        @JvmStatic
        fun newInstance(typeFilter: StationTypeFilter) =
            FavouritesRecyclerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_STATION_TYPE, typeFilter)
                }
            }

    }

}
