package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A purchase record: which product a user has bought.
 */
data class Product(
        @SerializedName("userId")
        var userId: String? = null,

        @SerializedName("productId")
        var productId: String? = null
) : Serializable {
    /**
     * Gson leaves null fields out, so Product() prints {}.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
