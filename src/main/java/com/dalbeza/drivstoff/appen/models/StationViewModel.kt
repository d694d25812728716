/*
 * Holds one fuel station's fields in mutable, mostly nullable properties and is Serializable.
 * toApiModel copies them into the API Station, turning the pending and deleted flags into 1 or 0,
 * the station type into its code and each price through its own toApiModel. Coordinates stay as
 * strings and are parsed to doubles only when read.
 */
package com.dalbeza.drivstoff.appen.models

import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.api.Station
import com.dalbeza.drivstoff.appen.models.api.StationExtras
import java.io.Serializable

data class StationViewModel(
    var id: Int? = null,
    var name: String? = null,
    var brand: String? = null,
    var location: String? = null,
    var countryCode: String? = null,
    var discountInfo: String? = null,
    var distance: Float? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var pictureUrl: String? = null,
    var favourite: Boolean = false,
    var pending: Boolean = false,
    var deleted: Boolean = false,
    var stationType: StationType = StationType.Cars,
    var prices: MutableList<GasPriceViewModel> = mutableListOf(),
    var extras: StationExtras? = null,
    var ad: StationAdViewModel? = null,
) : Serializable {

    /**
     * The form used when mapping a station read from the local database.
     */
    constructor(
        id: Int?, name: String?, brand: String?, location: String?, countryCode: String?, discountInfo: String?,
        latitude: String?, longitude: String?, pictureUrl: String?, isFavourite: Boolean, pending: Boolean,
        deleted: Boolean, stationType: StationType, prices: MutableList<GasPriceViewModel>, stationExtras: StationExtras?
    ) : this(id, name, brand, location, countryCode, discountInfo, null, latitude, longitude, pictureUrl,
        isFavourite, pending, deleted, stationType, prices, stationExtras)

    fun toApiModel(): Station {
        // Distance, favourite and ad have no counterpart here, so they are dropped from the API
        // model.
        return Station(
            id = id,
            name = name,
            brand = brand,
            location = location,
            countryCode = countryCode,
            discountInfo = discountInfo,
            latitude = latitude,
            longitude = longitude,
            pictureUrl = pictureUrl,
            pending = if (pending) 1 else 0,
            deleted = if (deleted) 1 else 0,
            stationType = stationType.code,
            extras = extras,
            prices = prices.map { it.toApiModel() },
        )
    }

    /**
     * Falls back to 0.0 when latitude is null, blank or unparsable: "59.91" gives 59.91, "n/a"
     * gives 0.0.
     */
    fun getLatDouble(): Double =
        latitude?.takeIf(String::isNotBlank)?.toDoubleOrNull() ?: 0.0

    fun getLngDouble(): Double =
        longitude?.takeIf(String::isNotBlank)?.toDoubleOrNull() ?: 0.0

    // Property forms of getLatDouble and getLngDouble
    val latDouble: Double
        /**
         * Without the JvmName this getter would compile to getLatDouble() and clash with the
         * method above.
         */
        @JvmName("latDoubleValue") get() = getLatDouble()

    val lngDouble: Double
        /**
         * Renamed for the same clash with getLngDouble.
         */
        @JvmName("lngDoubleValue") get() = getLngDouble()
}
