/*
 * Holds a StationAd record that Gson maps from JSON, with coordinates as nullable doubles rather
 * than the strings Station uses, and converts it into a StationAdViewModel.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.StationAdViewModel
import java.io.Serializable

data class StationAd(
        @SerializedName("id") var id: String? = null,
        @SerializedName("url") var url: String? = null,
        @SerializedName("details") var details: String? = null,
        @SerializedName("latitude") var latitude: Double? = null,
        @SerializedName("longitude") var longitude: Double? = null,
        @SerializedName("pictureUrl") var pictureUrl : String? = null,
        @SerializedName("stationType") var stationType: Int? = null
) : Serializable {

    /**
     * The output is JSON with the SerializedName keys, and null fields are left out by Gson's
     * default settings.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Every field is copied as is except stationType, whose nullable integer code is resolved
     * through StationType.getByCode, the same lookup Station.toViewModel uses.
     */
    fun toViewModel(): StationAdViewModel {
        return StationAdViewModel(
                id = this.id,
                url = this.url,
                details = this.details,
                latitude = this.latitude,
                longitude = this.longitude,
                pictureUrl = this.pictureUrl,
                stationType = StationType.getByCode(this.stationType)
        )
    }
}
