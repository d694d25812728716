/*
 * Converts integer codes into admin levels; getByCode fills a code-to-value map lazily on its
 * first call and reuses it afterwards.
 */
package com.dalbeza.drivstoff.appen.enums

import java.io.Serializable

enum class AdminType(val code: Int) : Serializable {
    None(0),
    Core(1),
    Plus(2),
    Pro(3),
    FirstLine(4),
    StationManager(5),
    God(99);

    companion object {
        private var codeMapping: MutableMap<Int, AdminType>? = null

        fun getByCode(code: Int?): AdminType {
            if (code == null) {
                return None
            }

            if (codeMapping == null) {
                initMapping()
            }

            // Null and any unlisted code, such as 7, both resolve to None.
            return codeMapping!![code] ?: None
        }

        private fun initMapping() {
            codeMapping = mutableMapOf()
            AdminType.values().forEach { codeMapping!![it.code] = it }
        }
    }
}
