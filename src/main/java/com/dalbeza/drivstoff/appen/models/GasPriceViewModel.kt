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
