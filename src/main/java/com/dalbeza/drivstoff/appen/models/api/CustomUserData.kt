/*
 * Holds per-user settings that Gson writes and reads under the @SerializedName keys: the latest
 * app version string for each platform and a preferred gas type code for cars and for boats.
 * toString and json expose the same four fields, once as a JSON string and once as a map with the
 * same keys. equals and hashCode both use all four fields in declaration order, so equal objects
 * give equal hashes.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import java.io.Serializable

data class CustomUserData(
        @SerializedName("latestVersioniOS")
        var latestVersioniOS: String = "",
        @SerializedName("latestVersionAndroid")
        var latestVersionAndroid: String = ViewUtils.getAppBuild(),
        @SerializedName("preferredGasTypeCars")
        var preferredGasTypeCars: String = "D",
        @SerializedName("preferredGasTypeBoats")
        var preferredGasTypeBoats: String = "D"
) : Serializable {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    // Fields as a plain key/value map
    val json: Map<String, Any>
        get() {
            // A new map is built on every access, so changes to the returned map never reach the
            // object's fields.
            val ret = mutableMapOf<String, Any>()
            ret["latestVersioniOS"] = latestVersioniOS
            ret["latestVersionAndroid"] = latestVersionAndroid
            ret["preferredGasTypeCars"] = preferredGasTypeCars
            ret["preferredGasTypeBoats"] = preferredGasTypeBoats
            return ret
        }

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false

        other as CustomUserData

        if (latestVersioniOS != other.latestVersioniOS) return false
        if (latestVersionAndroid != other.latestVersionAndroid) return false
        if (preferredGasTypeCars != other.preferredGasTypeCars) return false
        if (preferredGasTypeBoats != other.preferredGasTypeBoats) return false

        return true
    }

    override fun hashCode(): Int {
        var result = latestVersioniOS.hashCode()
        result = 31 * result + latestVersionAndroid.hashCode()
        result = 31 * result + preferredGasTypeCars.hashCode()
        result = 31 * result + preferredGasTypeBoats.hashCode()
        return result
    }
}
