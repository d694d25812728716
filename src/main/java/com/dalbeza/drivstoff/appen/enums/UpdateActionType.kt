/*
 * Maps action code strings to UpdateActionType values through a lazily built map, defaulting to
 * None for null or unknown codes.
 */
package com.dalbeza.drivstoff.appen.enums

import java.io.Serializable

enum class UpdateActionType(val code: String) : Serializable {
    PriceUpdate("PriceUpdate"),
    PriceReport("PriceReport"),
    /**
     * The stored code ThumbsUp differs from the constant name, so lookups must use the code, not
     * the name.
     */
    ConfirmPrice("ThumbsUp"),
    ExtrasUpdate("ExtrasUpdate"),
    Referral("Referral"),
    None("N/A");

    companion object {
        private var codeMapping: MutableMap<String, UpdateActionType>? = null

        fun getByCode(code: String?): UpdateActionType {
            if (code == null) {
                return None
            }

            if (codeMapping == null) {
                initMapping()
            }

            return codeMapping!![code] ?: None
        }

        private fun initMapping() {
            codeMapping = mutableMapOf()
            UpdateActionType.values().forEach { codeMapping!![it.code] = it }
        }
    }
}
