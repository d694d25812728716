/*
 * Shows fuel stations as clustered markers on a Google map, with a search bar of buttons over it,
 * and can make the camera follow the user's location. onCreateView binds the views, loads the map
 * fragment asynchronously and wires the listeners. onMapReady then builds the cluster manager,
 * fills it from the station database and, after a delay, centres the camera. Location tracking is
 * a toggle held in isTrackingLocation: the location button and onResume start it, while a map
 * drag, a second button press or onPause stop it. The host activity hides its toolbar and bottom
 * navigation while this view exists and shows them again when it is destroyed.
 */
package com.dalbeza.drivstoff.appen.fragments.main.home

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import com.mopub.mobileads.MoPubView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.database.DbCallback
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.events.LocationUpdateSubscriber
import com.dalbeza.drivstoff.appen.interfaces.ToolbarActionsListener
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.map.StationClusterItem
import com.dalbeza.drivstoff.appen.models.map.StationClusterRenderer
import com.dalbeza.drivstoff.appen.utils.AdUtils
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.LocationUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

/**
 * Implements OnMapReadyCallback so that getMapAsync in setupViewDetails can hand the loaded map
 * back to onMapReady.
 */
class MapFragment : Fragment(), OnMapReadyCallback {
    companion object {
        private const val TAG = "MapFragment"
    }

    /**
     * Host activity callbacks, set only while attached; every call goes through ?. so it does
     * nothing after onDetach.
     */
    private var listener: ToolbarActionsListener? = null
    private lateinit var apiCall: ApiCall
    private lateinit var supportMapFragment: SupportMapFragment
    /**
     * Created in showAllStations once the map is ready, so it is null until then.
     */
    private var clusterManager: ClusterManager<StationClusterItem>? = null
    private var googleMap: GoogleMap? = null
    /**
     * Only the list button clears this, so leaving for the list screen keeps the toolbar hidden in
     * onDestroyView.
     */
    private var showToolbarOnClose: Boolean = true
    private var locationUpdateSubscriber: LocationUpdateSubscriber? = null
    /**
     * Whether the camera follows location updates; onResume, the location button and the
     * camera-move listener all read it.
     */
    private var isTrackingLocation: Boolean = false

    private lateinit var searchEdit: EditText
    private lateinit var searchListButton: AppCompatImageView
    private lateinit var searchStationTypeButton: AppCompatImageView
    private lateinit var searchLocationButton: AppCompatImageView
    private lateinit var searchMenuButton: AppCompatImageView
    private lateinit var adView: MoPubView

    private lateinit var separatorViewMenu: View
    private lateinit var separatorViewList: View
    private lateinit var separatorViewStationType: View
    private lateinit var separatorViewCurrentLocation: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be MainActivity; any other context makes this cast throw
        // ClassCastException.
        listener = context as MainActivity
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Restarts the updates that onPause released, but only if tracking was on before the
        // pause.
        if (isTrackingLocation) {
            listenForLocationChanges()
        }
    }

    override fun onPause() {
        super.onPause()
        // Location updates are released whenever the fragment is not in the foreground; the flag
        // is kept so onResume starts tracking again.
        val tracking = isTrackingLocation
        stopListeningForLocation()
        isTrackingLocation = tracking
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hides the host's toolbar and bottom navigation before inflating; onDestroyView shows
        // them again.
        listener?.shouldHideToolbar()
        listener?.shouldHideBottomNavigation()

        val view = inflater.inflate(R.layout.fragment_map, container, false)
        KeyboardUtils.setupKeyboard(context, view)
        apiCall = ApiCallImpl(requireContext())

        // initView must run first, because the next two calls use lateinit views that throw
        // UninitializedPropertyAccessException if read before they are assigned.
        initView(view)
        setupViewDetails()
        initListeners()

        AdUtils.showBannerAd("YOUR_MOPUB_AD_UNIT_ID", adView)

        KeyboardUtils.hideSoftKeyboard(context, searchEdit)
        return view
    }

    override fun onDestroyView() {
        // The banner is destroyed together with the view that holds it.
        adView.destroy()
        if (showToolbarOnClose) {
            listener?.shouldShowToolbar()
        }
        listener?.shouldShowBottomNavigation()
        super.onDestroyView()
    }

    private fun initView(view: View) {
        searchEdit = view.findViewById(R.id.map_search_edit)
        separatorViewMenu = view.findViewById(R.id.map_search_separator_menu)
        separatorViewStationType = view.findViewById(R.id.map_search_separator_station_type)
        separatorViewCurrentLocation =
            view.findViewById(R.id.map_search_separator_current_location)
        separatorViewList = view.findViewById(R.id.map_search_separator_list)
        searchMenuButton = view.findViewById(R.id.map_search_menu_button)
        searchListButton = view.findViewById(R.id.map_change_to_list_button)
        searchStationTypeButton = view.findViewById(R.id.map_station_type_button)
        searchLocationButton = view.findViewById(R.id.map_current_location_button)
        adView = view.findViewById(R.id.map_ad_view)
    }

    private fun setupViewDetails() {
        searchEdit.setText(AppSession.getStationTextFilter())

        // Get the up to date station type
        when (AppSession.getStationType()) {
            // The button shows the icon of the other type, the one a tap switches to: Cars shows
            // the boat icon and Boats the car icon. Any other type keeps the layout's default
            // image.
            StationType.Cars -> searchStationTypeButton.setImageResource(R.drawable.ic_boats)
            StationType.Boats -> searchStationTypeButton.setImageResource(R.drawable.ic_cars)
            else -> {
            }
        }

        // Initialize the supportFragment
        supportMapFragment = SupportMapFragment.newInstance()
        // The map lives in a child fragment inside map_view_layout, and getMapAsync calls
        // onMapReady once it has loaded, so googleMap stays null until then.
        childFragmentManager.beginTransaction()
            .replace(R.id.map_view_layout, supportMapFragment).commit()
        supportMapFragment.getMapAsync(this)

        // Check if there are boat stations, if not hide the button
        if (!AppSession.hasBoatStations()) {
            // The button and its separator are hidden together so no stray divider is left in the
            // bar.
            searchStationTypeButton.visibility = View.GONE
            separatorViewStationType.visibility = View.GONE
        }
    }

    private fun initListeners() {
        searchMenuButton.setOnSingleClickListener {
            listener?.homeButtonClicked()
        }

        searchListButton.setOnSingleClickListener {
            // Set before navigating so that onDestroyView does not show the toolbar again during
            // this change.
            showToolbarOnClose = false
            listener?.changeFragmentRequested(R.id.action_nav_map_to_nav_home)
        }

        searchStationTypeButton.setOnSingleClickListener {
            // Passes the current type; StationUtils handles the change from here.
            StationUtils.setStationTypeSelectedToUser(
                requireActivity(),
                apiCall,
                AppSession.getStationType()
            )
        }

        searchLocationButton.setOnSingleClickListener {
            // Every press recentres the camera first, then toggles tracking: the first press
            // starts following and the next one stops it.
            moveMapToCurrentLocation()
            if (!isTrackingLocation) {
                listenForLocationChanges()
            } else {
                stopListeningForLocation()
            }
        }

        searchEdit.addTextChangedListener(afterTextChanged = { s ->
            if (s.isNullOrEmpty()) {
                searchListButton.isActivated = false
                separatorViewList.visibility = View.VISIBLE
                searchListButton.visibility = View.VISIBLE
            } else {
                searchListButton.isActivated = true
                separatorViewList.visibility = View.GONE
                searchListButton.visibility = View.GONE
            }
        })
    }

    override fun onMapReady(map: GoogleMap) {
        // The map can finish loading after the fragment has been detached; requireActivity below
        // would then throw, so the callback returns early.
        if (context == null) return

        Logging.debug(TAG, "Google map initialized.")
        // The built-in my-location button is turned off because searchLocationButton does the same
        // job.
        map.uiSettings.isMyLocationButtonEnabled = false
        // Turning on the my-location layer without location permission throws SecurityException,
        // so it is guarded.
        if (LocationUtils.hasPermissions(requireActivity())) {
            map.isMyLocationEnabled = true
        }

        googleMap = map
        showAllStations()
        map.setOnCameraMoveStartedListener {
            // Only a user drag stops tracking; camera moves this code makes through animateCamera
            // report a different reason and leave tracking on.
            if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE && isTrackingLocation) {
                stopListeningForLocation()
            }
        }

        // Waits one second, without blocking the main thread, before the first camera move and the
        // compass move, so both run after the map view has been laid out and the compass view can
        // be found by its tag.
        view?.postDelayed({
            moveMapToCurrentLocation()
            moveCompassButton()
        }, 1000)
    }

    private fun moveCompassButton() {
        try {
            // Moves the map's compass to the bottom end corner
            val mapFragment = childFragmentManager.findFragmentById(R.id.map_view_layout)
            // Returns quietly if the child map fragment has no view yet.
            val mapView: View = mapFragment?.view ?: return
            // The compass is looked up by its tag. If no view has it, the assignment below throws,
            // and the catch logs the error instead of crashing.
            val compass = mapView.findViewWithTag<View>("GoogleMapCompass")
            compass.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Both the right and end rules and margins are set so the placement holds
                // whichever set the layout reads; margins here are in pixels, not dp.
                this.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                this.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                this.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                this.marginEnd = 20
                this.rightMargin = 20
                this.bottomMargin = 20
            }
        } catch (e: Exception) {
            Logging.error(TAG, "moveCompassButton() - failed", e)
        }
    }

    private fun moveMapToCurrentLocation() {
        // Before onMapReady there is no map to move, so the call does nothing.
        if (googleMap == null) return

        val latitude = AppSession.getCurrentLocation()?.latitude
        val longitude = AppSession.getCurrentLocation()?.longitude
        // A 0.0 coordinate counts as having no fix. A saved location of 59.9, 10.7 animates to
        // that point, while null or 59.9, 0.0 falls back to the Norway bounds.
        if (latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0) {
            val latLng = LatLng(latitude, longitude)
            // The position uses zoom 14, tilt 0 and the location's bearing, so the map turns with
            // the direction of travel; a missing bearing gives 0, which points north.
            val bearing = AppSession.getCurrentLocation()?.bearing ?: 0f
            googleMap?.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(latLng, 14.0f, 0.0f, bearing)
                )
            )
        } else {
            // The fallback jumps to fit the bounds with no animation and zero padding.
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    LocationUtils.norwayCentralBounds,
                    0
                )
            )
        }
    }

    private fun showAllStations() {
        Logging.debug(TAG, "Creating map markers for stations.")
        clusterManager = ClusterManager(context, googleMap)
        // The cluster manager receives camera-idle and marker-click events so it can regroup
        // markers and pass taps to the item listener below.
        googleMap?.setOnCameraIdleListener(clusterManager)
        googleMap?.setOnMarkerClickListener(clusterManager)
        context?.let {
            // The custom renderer is set only when both the context and the map exist; otherwise
            // the manager keeps its default renderer.
            googleMap?.let { map ->
                clusterManager?.renderer =
                    StationClusterRenderer(it, map, clusterManager)
            }
        }

        clusterManager?.setOnClusterItemClickListener { item ->
            val station = item?.station
            // Returning true consumes the tap so the map's default marker behaviour does not run;
            // items without a station fall back to that default.
            if (station != null) {
                showBottomSheetWith(station)
                return@setOnClusterItemClickListener true
            } else {
                return@setOnClusterItemClickListener false
            }
        }

        // Stations are added as the database returns them. If the call fails, the map stays
        // without markers and the error is only logged.
        AppSession.db.getStations(object : DbCallback<List<StationViewModel>> {
            override fun success(data: List<StationViewModel>) {
                for (station in data) {
                    clusterManager?.addItem(StationClusterItem(station))
                }
            }

            override fun fail(throwable: Throwable) {
                Logging.error(TAG, "Failed retrieving stations from database", throwable)
            }
        })
    }

    private fun showBottomSheetWith(station: StationViewModel) {
        Logging.debug(TAG, "Displaying bottom sheet for: ${station.name}")
        val mapBottomSheet = MapBottomSheetFragment.newInstance(station)
        // Uses the child fragment manager so the sheet belongs to this fragment rather than to the
        // activity.
        mapBottomSheet.show(childFragmentManager, mapBottomSheet.tag)
    }

    private fun listenForLocationChanges() {
        isTrackingLocation = true
        // The subscriber is created once and reused across every start and stop of tracking.
        if (locationUpdateSubscriber == null) {
            locationUpdateSubscriber = LocationUpdateSubscriber()
        }
        locationUpdateSubscriber?.listen { it: Location ->
            Logging.debug(
                TAG,
                "Received new location ${it.latitude}, ${it.longitude}"
            )
            // The received location is only logged; moveMapToCurrentLocation reads the position
            // from AppSession, not from this value.
            moveMapToCurrentLocation()
        }
        // The activated state shows on the button that tracking is on.
        searchLocationButton.isActivated = true
    }

    private fun stopListeningForLocation() {
        // Clears the flag first; onPause saves and restores it around this call so that onResume
        // can resume tracking.
        isTrackingLocation = false
        locationUpdateSubscriber?.dispose()
        Logging.debug(TAG, "Removed location listener")
        searchLocationButton.isActivated = false
    }
}
