/*
 * Carries a station's payment methods, facilities and optional last-update time under fixed JSON
 * keys, with both nested parts defaulting to fresh empty instances.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StationExtras(
        @SerializedName("paymentMethods")
        var paymentMethods: ExtrasPaymentMethods = ExtrasPaymentMethods(),

        @SerializedName("facilities")
        var facilities: ExtrasFacilities = ExtrasFacilities(),

        @SerializedName("lastUpdateTimestamp")
        var lastUpdateTimestamp: Long? = null
) : Serializable {
    /**
     * Gson leaves out a null timestamp by default.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
