/*
 * Event pairing a station view model with a price view model and a nullable update log.
 */
package com.dalbeza.drivstoff.appen.events

import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.UpdateLog

data class StationTimestampChangeEvent(
    val station: StationViewModel,
    val price: GasPriceViewModel,
    val confirmLog: UpdateLog?
)
