/*
 * Holds a station advertisement's link, details, position, picture and station type as a
 * serializable model, and maps it to the API StationAd model.
 */
package com.dalbeza.drivstoff.appen.models

import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.api.StationAd

import java.io.Serializable

data class StationAdViewModel(
        var id: String? = null,
        var url: String? = null,
        var details: String? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var pictureUrl: String? = null,
        var stationType: StationType? = null
): Serializable {
    fun toApiModel(): StationAd {
        // Copies every field unchanged except stationType, which is sent as its code; a null type
        // gives a null code.
        return StationAd(
                id = this.id,
                url = this.url,
                details = this.details,
                latitude = this.latitude,
                longitude = this.longitude,
                pictureUrl = this.pictureUrl,
                stationType = this.stationType?.code
        )
    }
}
