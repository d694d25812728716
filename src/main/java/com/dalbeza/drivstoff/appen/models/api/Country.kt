/*
 * Holds one country as parsed by Gson; every field is nullable and defaults to null except
 * hasBoats, which stays 0 when its key is missing.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Country(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("pictureUrl")
    var pictureUrl: String? = null,
    @SerializedName("hasBoats")
    var hasBoats: Int? = 0,
) : Serializable {
    override fun toString(): String = Gson().toJson(this)
}
