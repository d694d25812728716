/*
 * Maps integer codes to station types, lazily building a lookup map on the first getByCode call.
 */
package com.dalbeza.drivstoff.appen.enums

import java.io.Serializable

enum class StationType(val code: Int) : Serializable {
    Cars(0),
    Boats(1);

    companion object {
        private var codeMapping: MutableMap<Int, StationType>? = null

        fun getByCode(code: Int?): StationType {
            if (code == null) {
                return Cars
            }

            if (codeMapping == null) {
                initMapping()
            }

            // Codes other than 0 or 1 fall back to Cars, as null does above.
            return codeMapping!![code] ?: Cars
        }

        private fun initMapping() {
            codeMapping = mutableMapOf()
            StationType.values().forEach { codeMapping!![it.code] = it }
        }
    }
}
