/*
 * Pairs a user id with a StationExtras under fixed JSON keys, with the extras defaulting to a new
 * empty instance.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StationExtrasPost(
        @SerializedName("userId")
        var userId: String? = null,

        @SerializedName("extras")
        var extras: StationExtras = StationExtras()
) : Serializable {
    /**
     * The extras are written as a nested JSON object.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
