/*
 * Links a user id to a station id as a favourite. Both are nullable and null by default, and
 * toString renders them as Gson JSON.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Favourite(
        @SerializedName("userId")
        var userId: String? = null,

        @SerializedName("stationId")
        var stationId: Int? = null
) : Serializable {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
