package com.dalbeza.drivstoff.appen.events

/**
 * Posted on EventBus whenever the station search text changes.
 */
data class StationSearchEvent(val value: String)
