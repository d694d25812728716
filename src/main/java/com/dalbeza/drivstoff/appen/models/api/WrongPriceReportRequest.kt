/*
 * Names a user, a station id and a gas type under fixed JSON keys, with each field nullable and
 * defaulting to null.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WrongPriceReportRequest(
        @SerializedName("userId")
        var userId: String? = null,

        @SerializedName("stationId")
        var stationId: Int? = null,

        @SerializedName("gasType")
        var gasType: String? = null
) : Serializable {
    /**
     * Unset fields are left out of the JSON.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
