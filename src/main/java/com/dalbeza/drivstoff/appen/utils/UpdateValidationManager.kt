/*
 * Holds a PriceUpdateValidator with an optional error message, and both fields can be reassigned.
 */
package com.dalbeza.drivstoff.appen.utils

import com.dalbeza.drivstoff.appen.enums.PriceUpdateValidator

data class UpdateValidationManager(
    var validator: PriceUpdateValidator,
    var errMessage: String?
)
