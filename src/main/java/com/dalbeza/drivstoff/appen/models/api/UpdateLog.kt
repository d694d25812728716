package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalbeza.drivstoff.appen.enums.UpdateActionType
import java.io.Serializable

/**
 * One logged change to a station's price or data. Every field apart from stationType has no
 * default, so each must be given when constructing, even if null.
 */
data class UpdateLog(
        @SerializedName("id")
        var id: Int?,

        @SerializedName("userId")
        var userId: String?,

        @SerializedName("stationId")
        var stationId: Int?,

        @SerializedName("gasType")
        var gasType: String?,

        @SerializedName("action")
        var action: String?,

        @SerializedName("details")
        var details: String?,

        @SerializedName("price")
        var price: Double?,

        @SerializedName("stationType")
        var stationType: Int? = null,

        @SerializedName("timestamp")
        var timestamp: Long?
) : Serializable {

    /**
     * The names used for a log built on the device: priceType is the gas type, actionType (or type)
     * the action, actionTitle the details, sourceType the station type and priceLastUpdateTimestamp
     * the timestamp.
     */
    constructor(
            id: Int?, userId: String?, stationId: Int?, priceType: String?, price: Double?,
            actionType: String? = null, type: String? = actionType, actionTitle: String? = null,
            details: String? = actionTitle, sourceType: Int? = null, stationType: Int? = sourceType,
            priceLastUpdateTimestamp: Long? = null, timestamp: Long? = priceLastUpdateTimestamp
    ) : this(id, userId, stationId, priceType, type, details, price, stationType, timestamp)

    // Property form of getActionType
    val actionType: UpdateActionType
        @JvmName("actionTypeValue") get() = getActionType()

    /**
     * Maps the raw action string to an enum through UpdateActionType.getByCode; whatever that
     * returns for null or unknown codes is passed through unchanged.
     */
    fun getActionType() : UpdateActionType {
        return UpdateActionType.getByCode(action)
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
