/*
 * Resolves string screen codes to DynamicScreen values, returning null rather than a default when
 * the code is missing or unrecognised.
 */
package com.dalbeza.drivstoff.appen.enums

import java.io.Serializable

enum class DynamicScreen(val code: String) : Serializable {
    HomeSettings("home_settings"),
    LastUpdated("home_last_updated"),
    Subscriptions("subscriptions");

    companion object {
        private var codeMapping: MutableMap<String, DynamicScreen>? = null

        fun getByCode(code: String?): DynamicScreen? {
            // Blank strings, not just null, are rejected before the map is built or consulted.
            if (code.isNullOrBlank()) {
                return null
            }

            if (codeMapping == null) {
                initMapping()
            }

            return codeMapping!![code]
        }

        private fun initMapping() {
            codeMapping = mutableMapOf()
            DynamicScreen.values().forEach { codeMapping!![it.code] = it }
        }
    }
}
