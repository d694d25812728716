/*
 * Records whether Vipps and credit card payments are accepted, with both false by default.
 * toString uses Gson, and equals and hashCode both compare the same two flags.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtrasPaymentMethods(
        @SerializedName("vipps")
        var vipps: Boolean = false,
        @SerializedName("creditCard")
        var creditCard: Boolean = false
) : Serializable {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false

        other as ExtrasPaymentMethods

        if (vipps != other.vipps) return false
        return creditCard == other.creditCard
    }

    override fun hashCode(): Int {
        // When both flags are false the result is 1237 * 31 + 1237 = 39584, because a false
        // Boolean hashes to 1237.
        var result = vipps.hashCode()
        result = 31 * result + creditCard.hashCode()
        return result
    }
}
