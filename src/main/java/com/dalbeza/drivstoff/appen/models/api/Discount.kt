/*
 * Describes a discount as received from the API, with every field nullable, and turns it into a
 * DiscountViewModel for display. toString writes the fields back to JSON under their
 * @SerializedName keys.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalbeza.drivstoff.appen.models.DiscountViewModel
import java.io.Serializable

data class Discount(
        @SerializedName("id")
        var id: Int?,

        @SerializedName("parentId")
        var parentId: Int?,

        @SerializedName("title")
        var title: String?,

        @SerializedName("details")
        var details: String?,

        @SerializedName("company")
        var company: String?,

        @SerializedName("amount")
        var amount: Double?,

        @SerializedName("percentage")
        var percentage: Double?
) : Serializable {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Fields are passed in constructor order, and selected defaults to false, so a caller marks a
     * discount as chosen only by passing true.
     */
    fun toViewModel(selected: Boolean = false): DiscountViewModel {
        return DiscountViewModel(id, parentId, title, details, company, amount, percentage, selected)
    }
}
