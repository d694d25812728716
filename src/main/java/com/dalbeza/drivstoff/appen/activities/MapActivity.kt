/*
 * Lets the user pick one position on a map and hands it back to the caller with a reverse-geocoded
 * address. onCreate settles the start position before the map exists, wires the search field and
 * the location button, and then creates the map fragment. Its onMapReady later places the marker
 * and listens for taps. markerPosition is the shared state: every move goes through moveMarker,
 * and onBackPressed reads it to build the result. googleMap and marker stay null until onMapReady,
 * so moves made before then only change markerPosition, and the marker is then created at that
 * spot.
 */
package com.dalbeza.drivstoff.appen.activities

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Filter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.LocationUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener
import java.io.IOException

/**
 * Location picker. One marker marks the picked place; a map tap, an address found by the search
 * field or the current-location button moves it. Leaving the screen returns the marker's position
 * and its address.
 */
class MapActivity : BaseDarkActivity(), OnMapReadyCallback {

    private lateinit var toolbar: Toolbar
    private lateinit var searchAutocomplete: AutoCompleteTextView
    private lateinit var currentLocationButton: AppCompatImageView
    private lateinit var placesAdapter: PlacesAdapter

    /**
     * Null until onMapReady runs; every use goes through a safe call, so searches or button
     * presses before then leave the map untouched.
     */
    private var googleMap: GoogleMap? = null
    private var marker: Marker? = null

    /**
     * The picked position. It is kept here rather than read from the marker, so it holds a value
     * even when the map never becomes ready.
     */
    private lateinit var markerPosition: LatLng
    /**
     * True when the start came from the caller's extras or the session location. It picks the
     * first zoom in onMapReady: 14 instead of the country-wide 4. moveMarker never changes it.
     */
    private var hasStartPosition = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)

        initView()
        setupToolbar()
        // Must run before the map is requested, because onMapReady and onBackPressed both read
        // markerPosition, which is lateinit and set only here until the first move.
        initMarkerPosition()
        initListeners()

        val supportMapFragment = SupportMapFragment.newInstance()
        // The fragment is made in code and placed in map_layout; getMapAsync then calls onMapReady
        // once the map can be used.
        supportFragmentManager.beginTransaction()
            .replace(R.id.map_layout, supportMapFragment).commit()
        supportMapFragment.getMapAsync(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Going up runs the same path as back, so the picked position is returned either way.
        onBackPressed()
        return true
    }

    /**
     * Both the toolbar's back arrow and the system back confirm the pick.
     */
    override fun onBackPressed() {
        val retData = Intent()
        retData.putExtra(EXTRA_LATITUDE, markerPosition.latitude)
        retData.putExtra(EXTRA_LONGITUDE, markerPosition.longitude)
        // Empty text when the geocoder finds nothing or fails, as getAddressText returns it.
        retData.putExtra(EXTRA_ADDRESS, getAddressText(markerPosition))
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(Activity.RESULT_OK, retData)
        super.onBackPressed()
    }

    private fun initView() {
        toolbar = findViewById(R.id.map_toolbar)
        searchAutocomplete = findViewById(R.id.map_search_location_autocomplete)
        currentLocationButton = findViewById(R.id.map_current_location_button)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.title_pick_location)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ViewUtils.getDrawableWithTint(this, R.drawable.ic_arrow_back, R.color.colorWhite))
    }

    /**
     * The marker starts at the position passed in, else at the device location, else in the
     * middle of Norway.
     */
    private fun initMarkerPosition() {
        // Read as serializable values, so a missing or null extra gives null instead of a 0.0
        // default. Only a pair of two Double values counts as a start position; for example, a
        // latitude with no longitude falls through to the device location.
        val latitude = intent.getSerializableExtra(EXTRA_LATITUDE) as? Double
        val longitude = intent.getSerializableExtra(EXTRA_LONGITUDE) as? Double
        val currentLocation = AppSession.getCurrentLocation()

        if (latitude != null && longitude != null) {
            markerPosition = LatLng(latitude, longitude)
            hasStartPosition = true
        } else if (currentLocation != null) {
            markerPosition = LatLng(currentLocation.latitude, currentLocation.longitude)
            hasStartPosition = true
        } else {
            // hasStartPosition stays false here, which makes onMapReady zoom out to 4.
            markerPosition = LocationUtils.getNorwayCentralBounds().center
        }
    }

    private fun initListeners() {
        placesAdapter = PlacesAdapter()
        // Geocoding lookups start only once three characters are typed.
        searchAutocomplete.threshold = 3
        searchAutocomplete.setAdapter(placesAdapter)
        searchAutocomplete.setOnItemClickListener { _, view, position, _ ->
            val address = placesAdapter.getAddress(position) ?: return@setOnItemClickListener
            KeyboardUtils.hideSoftKeyboard(this, view)
            moveMarker(LatLng(address.latitude, address.longitude))
        }

        currentLocationButton.setOnSingleClickListener {
            // With no location in the session the button does nothing.
            val location = AppSession.getCurrentLocation() ?: return@setOnSingleClickListener
            moveMarker(LatLng(location.latitude, location.longitude))
        }
    }

    override fun onMapReady(map: GoogleMap) {
        Logging.debug(TAG, "Google map initialized.")
        googleMap = map
        // The map's own location button is turned off; the screen's button moves the marker
        // instead.
        map.uiSettings.isMyLocationButtonEnabled = false
        // Placed at markerPosition as it is now, so a place chosen from the search before the map
        // was ready is kept.
        marker = map.addMarker(MarkerOptions().position(markerPosition))
        // Without any start position the whole country is shown.
        val zoom = if (hasStartPosition) 14.0f else 4.0f
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, zoom))
        // A tap takes the same path as a search pick or the location button.
        map.setOnMapClickListener { moveMarker(it) }
    }

    /**
     * Keeps markerPosition, the marker and the camera in step; the marker and camera parts are
     * skipped while the map is not ready.
     */
    private fun moveMarker(position: LatLng) {
        markerPosition = position
        marker?.position = position
        // Every move zooms to 14, whatever zoom the user had.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 14.0f))
    }

    /**
     * The address of the first place the geocoder knows at the position, or "" when it knows none
     * or cannot be reached.
     */
    private fun getAddressText(position: LatLng): String {
        return try {
            // At most one address is asked for; the list may be null or empty, and both give the
            // empty text below.
            val addresses = Geocoder(this).getFromLocation(position.latitude, position.longitude, 1)
            addresses?.firstOrNull()?.let { LocationUtils.getAddressText(it) } ?: ""
        } catch (e: IOException) {
            Logging.error(TAG, "Reverse geocoding failed.", e)
            ""
        }
    }

    /**
     * Rows of the search field: the addresses the geocoder finds for the typed text. The lookup
     * runs in the filter, which works off the main thread.
     */
    private inner class PlacesAdapter :
        ArrayAdapter<String>(this@MapActivity, R.layout.map_places_autocomplete_item) {

        /**
         * Replaced as a whole in publishResults. getCount and getItem read it instead of the
         * ArrayAdapter's own storage, which stays empty.
         */
        private var addresses: List<Address> = ArrayList()

        fun getAddress(position: Int): Address? = addresses.getOrNull(position)

        override fun getCount(): Int = addresses.size

        /**
         * Indexes without a bounds check, so it relies on positions below getCount.
         */
        override fun getItem(position: Int): String = LocationUtils.getAddressText(addresses[position])

        override fun getFilter(): Filter = object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // Blank input gives results with no values and a count of 0, which publishResults
                // turns into an empty list.
                if (constraint.isNullOrBlank()) return results
                val found = try {
                    // Asks for at most MAX_PLACES matches; a null answer and an IOException both
                    // become an empty list.
                    Geocoder(this@MapActivity).getFromLocationName(constraint.toString(), MAX_PLACES) ?: ArrayList()
                } catch (e: IOException) {
                    Logging.error(TAG, "Geocoding failed.", e)
                    ArrayList<Address>()
                }
                results.values = found
                results.count = found.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                addresses = (results?.values as? List<Address>) ?: ArrayList()
                // An empty result invalidates the data set; otherwise the rows are refreshed from
                // the new list.
                if (addresses.isEmpty()) notifyDataSetInvalidated() else notifyDataSetChanged()
            }

            override fun convertResultToString(resultValue: Any?): CharSequence {
                // resultValue is the String that getItem returned, so picking a row writes that
                // address text into the field.
                return resultValue?.toString() ?: ""
            }
        }
    }

    companion object {
        private const val TAG = "MapActivity"

        /**
         * Upper bound on the rows the search dropdown can show.
         */
        private const val MAX_PLACES = 5

        /**
         * The three keys are public because callers use them both to pass the start position and
         * to read the result.
         */
        const val EXTRA_LATITUDE = "com.dalbeza.drivstoff.appen.activities.MapActivity.extras.MarkerLocationLatitude"
        const val EXTRA_LONGITUDE = "com.dalbeza.drivstoff.appen.activities.MapActivity.extras.MarkerLocationLongitude"
        const val EXTRA_ADDRESS = "com.dalbeza.drivstoff.appen.activities.MapActivity.extras.MarkerLocationAddress"
    }
}
