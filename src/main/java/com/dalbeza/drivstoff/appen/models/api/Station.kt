/*
 * Holds a station as Gson maps it from JSON, where the flags and the type arrive as integer codes
 * and the prices sit under the stationDetails key. toViewModel builds a StationViewModel from it.
 * It converts each GasPrice through that class's own toViewModel and turns the integer flags into
 * booleans. It resolves the type code through StationType.getByCode, and takes favourite from the
 * caller because the payload has no such field.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import java.io.Serializable

data class Station(
        @SerializedName("id") var id: Int? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("brand") var brand: String? = null,
        @SerializedName("location") var location: String? = null,
        @SerializedName("countryCode") var countryCode: String? = null,
        @SerializedName("discountInfo") var discountInfo: String? = null,
        @SerializedName("latitude") var latitude: String? = null,
        @SerializedName("longitude") var longitude: String? = null,
        @SerializedName("pictureUrl") var pictureUrl: String? = null,
        @SerializedName("pending") var pending: Int? = null,
        @SerializedName("deleted") var deleted: Int? = null,
        @SerializedName("stationType") var stationType: Int? = null,
        @SerializedName("extras") var extras: StationExtras? = null,
        @SerializedName("stationDetails") var prices: List<GasPrice> = emptyList()
) : Serializable {

    /**
     * Gson omits null fields by default, so an empty instance prints as {"prices":[]}, using the
     * property name rather than stationDetails.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    fun toViewModel(favourite: Boolean): StationViewModel {
        // Prices keep their original order, and an empty list gives an empty view-model list.
        val pricesVM = mutableListOf<GasPriceViewModel>()
        prices.forEach { pricesVM.add(it.toViewModel()) }
        // pending and deleted become true only for the value 1, so null, 0 and 2 all give false.
        // stationType is passed to getByCode even when it is null. extras is passed on as the same
        // object, not converted.
        return StationViewModel(
                id = this.id,
                name = this.name,
                brand = this.brand,
                location = this.location,
                countryCode = this.countryCode,
                discountInfo = this.discountInfo,
                latitude = this.latitude,
                longitude = this.longitude,
                pictureUrl = this.pictureUrl,
                favourite = favourite,
                pending = this.pending == 1,
                deleted = this.deleted == 1,
                stationType = StationType.getByCode(this.stationType),
                prices = pricesVM,
                extras = this.extras
        )
    }
}
