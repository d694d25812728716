/*
 * Maps product code strings to subscription tiers; getByCode returns null for blank or unknown
 * codes and builds its lookup map only on first use.
 */
package com.dalbeza.drivstoff.appen.enums

import java.io.Serializable

enum class SubscriptionType(val code: String) : Serializable {
    Core("sub_last_updated_stations"),
    Plus("sub_plus_plan"),
    Pro("sub_pro_plan"),
    ProYearly("sub_pro_plan_yearly");

    companion object {
        private var codeMapping: MutableMap<String, SubscriptionType>? = null

        fun getByCode(code: String?): SubscriptionType? {
            if (code.isNullOrBlank()) {
                return null
            }

            if (codeMapping == null) {
                initMapping()
            }

            // For example, sub_pro_plan_yearly resolves to ProYearly, while sub_pro_plan resolves
            // to Pro.
            return codeMapping!![code]
        }

        private fun initMapping() {
            codeMapping = mutableMapOf()
            SubscriptionType.values().forEach { codeMapping!![it.code] = it }
        }
    }
}
