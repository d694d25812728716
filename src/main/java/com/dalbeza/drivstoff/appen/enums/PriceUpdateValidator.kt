/*
 * Enumerates results that price update validation can report, starting with Allowed.
 */
package com.dalbeza.drivstoff.appen.enums

import java.io.Serializable

enum class PriceUpdateValidator : Serializable {
    Allowed,
    Alteration,
    NotChanged,
    NotInPriceRange,
    NotInLocation,
    NoCurrentLocation,
    NotInTime
}
