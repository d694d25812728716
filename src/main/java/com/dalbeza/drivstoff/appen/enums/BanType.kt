/*
 * Turns integer ban codes into BanType values through a map that is built once, on the first
 * lookup.
 */
package com.dalbeza.drivstoff.appen.enums

import java.io.Serializable

enum class BanType(val code: Int) : Serializable {
    None(0),
    PriceChanges(1),
    Permanent(99);

    companion object {
        private var codeMapping: MutableMap<Int, BanType>? = null

        fun getByCode(code: Int?): BanType {
            if (code == null) {
                return None
            }

            if (codeMapping == null) {
                initMapping()
            }

            // Unknown codes like 2 fall back to None rather than failing.
            return codeMapping!![code] ?: None
        }

        private fun initMapping() {
            codeMapping = mutableMapOf()
            BanType.values().forEach { codeMapping!![it.code] = it }
        }
    }
}
