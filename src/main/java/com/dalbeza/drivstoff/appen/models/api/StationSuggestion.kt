/*
 * Bundles a user id with a station name, location text and coordinates under fixed JSON keys, with
 * every field optional.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StationSuggestion(
        @SerializedName("userId")
        var userId: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("location")
        var location: String? = null,

        @SerializedName("latitude")
        var latitude: String? = null,

        @SerializedName("longitude")
        var longitude: String? = null
) : Serializable {
    /**
     * Latitude and longitude are Strings, so they come out as quoted JSON text, and null fields
     * are skipped.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
