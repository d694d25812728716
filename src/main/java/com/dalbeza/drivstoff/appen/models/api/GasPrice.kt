package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import java.io.Serializable

/**
 * Wire model of one price of a station. The deleted flag travels as an Int (1 = deleted) and the
 * timestamp as epoch milliseconds.
 */
data class GasPrice(
        @SerializedName("id") var id: Int? = null,
        @SerializedName("type") var type: String = "N/A",
        @SerializedName("currency") var currency: String = "kr",
        @SerializedName("price") var price: Double = 0.0,
        @SerializedName("deleted") var deleted: Int = 0,
        @SerializedName("lastUpdateTimestamp") var lastUpdateTimestamp: Long = 0
) : Serializable {

    /**
     * Prints the Gson JSON under the SerializedName keys. For the defaults that is
     * {"type":"N/A","currency":"kr","price":0.0,"deleted":0,"lastUpdateTimestamp":0}; a null id is
     * left out.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Only the value 1 counts as deleted; the view model's enabled flag and discount keep their
     * defaults.
     */
    fun toViewModel(): GasPriceViewModel {
        return GasPriceViewModel(
                id = this.id,
                type = this.type,
                currency = this.currency,
                price = this.price,
                lastUpdateTimestamp = this.lastUpdateTimestamp,
                deleted = this.deleted == 1
        )
    }
}
