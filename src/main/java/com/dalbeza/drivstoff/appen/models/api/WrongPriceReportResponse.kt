/*
 * Holds two optional UpdateLog entries, reportLog and lastUpdateLog, mapped to JSON keys for Gson.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WrongPriceReportResponse(
        @SerializedName("reportLog")
        var reportLog: UpdateLog? = null,

        @SerializedName("lastUpdateLog")
        var lastUpdateLog: UpdateLog? = null
) : Serializable {
    /**
     * Each UpdateLog is written as its own nested JSON object, and a null one is omitted.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
