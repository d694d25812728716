package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A user's price notifications: the device token, whether to notify about the mean price, and one
 * setting per gas type for cars and for boats.
 */
data class NotificationSettings(
        @SerializedName("token")
        var token: String? = null,

        @SerializedName("meanPrice")
        var meanPrice: Boolean = false,

        @SerializedName("carSettings")
        var carSettings: List<NotificationSetting> = emptyList(),

        @SerializedName("boatSettings")
        var boatSettings: List<NotificationSetting> = emptyList()
) : Serializable {
    /**
     * Gson leaves a null token out, so NotificationSettings() prints
     * {"meanPrice":false,"carSettings":[],"boatSettings":[]}.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
