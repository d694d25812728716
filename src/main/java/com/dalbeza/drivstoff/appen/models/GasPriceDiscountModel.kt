/*
 * Serializable pair of a price value and whether a discount was applied to it.
 */
package com.dalbeza.drivstoff.appen.models

import java.io.Serializable

data class GasPriceDiscountModel(
    var value: Double = 0.0,
    var discounted: Boolean = false
) : Serializable
