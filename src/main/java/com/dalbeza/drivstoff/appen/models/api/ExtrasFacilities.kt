/*
 * Flags which extra facilities are available, each false by default, and turns them into JSON
 * through Gson in toString. equals and hashCode both use all three flags, so equal objects always
 * hash alike.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtrasFacilities(
        @SerializedName("waterFiltering")
        var waterFiltering: Boolean = false,
        @SerializedName("septicEmptying")
        var septicEmptying: Boolean = false,
        @SerializedName("electricity")
        var electricity: Boolean = false
) : Serializable {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExtrasFacilities

        if (waterFiltering != other.waterFiltering) return false
        if (septicEmptying != other.septicEmptying) return false
        return electricity == other.electricity
    }

    override fun hashCode(): Int {
        // Combines the three Boolean hashes with factor 31. When all flags are false, each hash is
        // 1237, so the result is 1237 * (961 + 31 + 1) = 1228341.
        var result = waterFiltering.hashCode()
        result = 31 * result + septicEmptying.hashCode()
        result = 31 * result + electricity.hashCode()
        return result
    }
}
