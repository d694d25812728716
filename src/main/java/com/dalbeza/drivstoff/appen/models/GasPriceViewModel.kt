package com.dalbeza.drivstoff.appen.models

import com.dalbeza.drivstoff.appen.models.api.GasPrice

import java.io.Serializable

/**
 * Mutable and Serializable, so an instance can be edited in place and passed whole wherever Java
 * serialization is used.
 */
data class GasPriceViewModel(
        var id: Int?,
        var type: String = "N/A",
        var currency: String = "kr",
        var price: Double = 0.0,
        var lastUpdateTimestamp: Long = 0,
        var enabled: Boolean = false,
        var deleted: Boolean = false,
        var discount: GasPriceDiscountModel = GasPriceDiscountModel()
) : Serializable {

    /**
     * The names used when mapping a price read from the local database and by the notification
     * settings: stationId is the id (a price is one station's price of one type) and lastUpdated
     * the timestamp.
     */
    constructor(
            stationId: Int?, type: String = "N/A", currency: String = "kr", price: Double = 0.0, lastUpdated: Long = 0,
            enabled: Boolean = false, deleted: Boolean = false
    ) : this(stationId, type, currency, price, lastUpdated, enabled, deleted, GasPriceDiscountModel())

    constructor(id: Int?, type: String, currency: String, isEnabled: Boolean) : this(id, type, currency, enabled = isEnabled)

    // Property form of enabled
    var isEnabled: Boolean
        get() = enabled
        @JvmName("setIsEnabled") set(value) { enabled = value }

    /**
     * Only the enabled flag and discount stay out of the API model; they exist only on this side.
     */
    fun toApiModel(): GasPrice {
        // The API side stores the flag as an Int, so true becomes 1 and false becomes 0.
        val deletedValue: Int = if (deleted) 1 else 0
        return GasPrice(
                id = this.id,
                type = this.type,
                currency = this.currency,
                price = this.price,
                deleted = deletedValue,
                lastUpdateTimestamp = this.lastUpdateTimestamp
        )
    }
}
