/*
 * Enumerates three station filter choices with no codes or lookup helpers.
 */
package com.dalbeza.drivstoff.appen.enums

import java.io.Serializable

enum class StationTypeFilter : Serializable {
    Cheapest,
    Nearest,
    Latest
}
