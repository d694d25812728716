/*
 * Serializable UI-side discount that converts to the API Discount and leaves out the selection
 * flag.
 */
package com.dalbeza.drivstoff.appen.models

import com.dalbeza.drivstoff.appen.models.api.Discount

import java.io.Serializable

data class DiscountViewModel(
    var id: Int?,
    var parentId: Int?,
    var title: String?,
    var details: String?,
    var company: String?,
    var amount: Double?,
    var percentage: Double?,
    var selected: Boolean = false
) : Serializable {

    fun toApiModel(): Discount {
        return Discount(
            id,
            parentId,
            title,
            details,
            company,
            amount,
            percentage
        )
    }

    fun hasParent(): Boolean {
        // A null parent counts as 0, so null, 0 or a negative id gives false and 5 gives true.
        return (parentId ?: 0) > 0
    }

}
