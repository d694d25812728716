package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Notify when the price of gasType falls under priceUnder, if enabled.
 */
data class NotificationSetting(
        @SerializedName("gasType")
        var gasType: String,

        @SerializedName("enabled")
        var enabled: Boolean,

        @SerializedName("priceUnder")
        var priceUnder: Double
) : Serializable {
    /**
     * Prints the three fields as Gson JSON under their SerializedName keys.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
