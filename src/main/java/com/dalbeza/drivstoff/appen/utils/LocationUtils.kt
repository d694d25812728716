/*
 * Gets the device location from the fused location provider, handles the runtime location
 * permissions, and supplies map bounds and address text. startLocationUpdates checks permission
 * first. It then asks for a one-shot high-accuracy fix and registers a repeating callback, and
 * both report to the same listener. The client, request and callback are shared object state that
 * stopLocationUpdates clears. requestPermissions and checkPermissions form a pair joined by
 * LOCATION_REQUEST_CODE.
 */
package com.dalbeza.drivstoff.appen.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.CancellationTokenSource

/**
 * Functionality for finding location of user and building bounds for Norway
 *
 */
object LocationUtils {

    private const val TAG = "LocationServices"

    /**
     * Passed to requestPermissions and compared in checkPermissions, so the grant array is only
     * read for results carrying this code.
     */
    private const val LOCATION_REQUEST_CODE = 421

    /**
     * Held between start and stop so stopLocationUpdates can remove the same callback; a second
     * start removes the earlier callback before it makes its own.
     */
    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Repeating updates aim for every 15 s and accept them as often as every 7 s. They are
     * delivered only after the device has moved at least 50 metres.
     */
    private const val UPDATE_INTERVAL_DESIRED_MS: Long = 15000
    private const val UPDATE_INTERVAL_FASTEST_MS: Long = 7000
    private const val UPDATE_INTERVAL_DISPLACEMENT: Float = 50.0f

    /**
     * Find user's location.
     */
    fun startLocationUpdates(
        activity: Activity,
        listener: OnLocationUpdateListener
    ) {
        // Without fine or coarse permission the listener hears noPermission and nothing is
        // registered; any earlier registration stays in place.
        if (!hasPermissions(activity)) {
            listener.noPermission()
            return
        }

        // Clearing first keeps at most one callback registered with the provider, so a repeated
        // start does not double the stream of results.
        stopLocationUpdates()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = UPDATE_INTERVAL_DESIRED_MS
            fastestInterval = UPDATE_INTERVAL_FASTEST_MS
            smallestDisplacement = UPDATE_INTERVAL_DISPLACEMENT
            isWaitForAccurateLocation = false
        }

        // Only the first location in each batch is reported; an empty or null batch is just logged
        // and the listener is not called.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val locations = locationResult.locations
                if (locations == null || locations.isEmpty()) {
                    Logging.debug(TAG, "Location could not be retrieved.")
                } else {
                    val location = locations.first()
                    Logging.debug(TAG, "New Location ${location.latitude}, ${location.longitude}")
                    listener.gotLocation(location)
                }
            }

            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                if (!locationAvailability.isLocationAvailable) {
                    Logging.debug(TAG, "Location is not available.")
                }
                super.onLocationAvailability(locationAvailability)
            }
        }

        // The one-shot fix gives the listener a position before the first repeating update, so
        // gotLocation can fire from both paths. Only this path also stores the location in
        // AppSession. A null result is dropped without notice.
        fusedLocationClient!!.getCurrentLocation(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            CancellationTokenSource().token
        ).addOnSuccessListener { location ->
            if (location != null) {
                Logging.debug(TAG, "Current location found ${location.latitude}, ${location.longitude}")

                // Set as current location
                AppSession.setCurrentLocation(location)

                listener.gotLocation(location)
            }
        }

        // Results arrive on the main looper, so listener methods run on the UI thread.
        fusedLocationClient!!.requestLocationUpdates(
            locationRequest!!,
            locationCallback!!,
            Looper.getMainLooper()
        )
    }

    /**
     * Stop location updates.
     */
    fun stopLocationUpdates() {
        // Does nothing if updates were never started or are already stopped. Otherwise it removes
        // the callback given at start and resets all three fields.
        if (fusedLocationClient != null) {
            fusedLocationClient?.removeLocationUpdates(locationCallback!!)

            fusedLocationClient = null
            locationCallback = null
            locationRequest = null
        }
    }

    fun requestPermissions(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            getPermissionsToRequest(),
            LOCATION_REQUEST_CODE
        )
    }

    /**
     * Trusts the first grant result when the code matches, and otherwise falls back to the live
     * permission state. With results [DENIED, GRANTED] the first test fails, but hasPermissions
     * finds coarse granted and returns true.
     */
    fun checkPermissions(activity: Activity, requestCode: Int, grantResults: IntArray): Boolean {
        if ((requestCode == LOCATION_REQUEST_CODE)
            && (grantResults.isNotEmpty())
            && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
        ) {
            Logging.debug(TAG, "Location permission granted.")
            return true
        }

        return hasPermissions(activity)
    }

    fun getPermissionsToRequest() = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Either permission is enough; false comes only when both fine and coarse are missing.
     */
    fun hasPermissions(activity: Activity): Boolean {
        val isFineGranted = hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        val isCoarseGranted = hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        if ((!isFineGranted) && (!isCoarseGranted)) {
            Logging.debug(TAG, "Location permission is not granted.")
            return false
        }
        return true
    }

    private fun hasPermission(activity: Activity, permId: String): Boolean =
        ActivityCompat.checkSelfPermission(
            activity,
            permId
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Bounds spanning Norway, built from a fixed set of points.
     */
    fun getNorwayCentralBounds(): LatLngBounds {
        // The builder grows a box around every included point, so the result spans latitude
        // 56.033530 to 71.153446 and longitude 0.679711 to 33.560971.
        val builder = LatLngBounds.builder()
        builder.include(LatLng(58.097862, 3.067129))
        builder.include(LatLng(58.475537, 6.018700))
        builder.include(LatLng(63.290361, 7.204462))
        builder.include(LatLng(67.649284, 5.888623))
        builder.include(LatLng(71.153446, 33.560971))
        builder.include(LatLng(56.575357, 0.679711))
        builder.include(LatLng(56.033530, 33.235414))
        return builder.build()
    }

    /**
     * JvmName keeps this getter's JVM signature apart from getNorwayCentralBounds; each read
     * builds new bounds.
     */
    val norwayCentralBounds: LatLngBounds @JvmName("norwayCentralBoundsProperty") get() = getNorwayCentralBounds()

    /**
     * A simple way to get the formatted string for address
     */
    fun getAddressText(address: Address): String {

        val addressText = StringBuilder()

        val maxAddressLine = address.maxAddressLineIndex
        if (maxAddressLine > 0) {
            addressText.append(address.getAddressLine(0))
        } else {
            // Each part is added only when it is non-null, and its separator only when text
            // already exists, so the result never starts with a separator. For example,
            // thoroughfare "Main St", featureName "5", postalCode "1234" and locality "Town" give
            // "Main St 5, 1234, Town". All parts null give an empty string.
            @Suppress("IfThenToElvis")
            if (address.thoroughfare != null) {
                addressText.append(address.thoroughfare)
            }
            if (address.featureName != null) {
                if (addressText.isNotEmpty()) {
                    addressText.append(" ")
                }
                addressText.append(address.featureName)
            }
            if (address.postalCode != null) {
                if (addressText.isNotEmpty()) {
                    addressText.append(", ")
                }
                addressText.append(address.postalCode)
            }
            if (address.subAdminArea != null) {
                if (addressText.isNotEmpty()) {
                    addressText.append(" ")
                }
                addressText.append(address.subAdminArea)
            }
            if (address.locality != null) {
                if (addressText.isNotEmpty()) {
                    addressText.append(", ")
                }
                addressText.append(address.locality)
            }
            if (address.countryName != null) {
                if (addressText.isNotEmpty()) {
                    addressText.append(", ")
                }
                addressText.append(address.countryName)
            }
        }

        return addressText.toString()
    }

    interface OnLocationUpdateListener {
        fun noPermission()
        fun gotLocation(location: Location)
    }
}
