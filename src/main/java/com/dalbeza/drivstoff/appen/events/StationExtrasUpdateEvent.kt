/*
 * Carries a StationViewModel that StationExtrasUpdateSubscriber delivers inside the event.
 */
package com.dalbeza.drivstoff.appen.events

import com.dalbeza.drivstoff.appen.models.StationViewModel

data class StationExtrasUpdateEvent(
    val station: StationViewModel
)
