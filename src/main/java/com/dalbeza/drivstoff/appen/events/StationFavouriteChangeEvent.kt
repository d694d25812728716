/*
 * Pairs a StationViewModel with a Boolean favourite flag for listeners.
 */
package com.dalbeza.drivstoff.appen.events

import com.dalbeza.drivstoff.appen.models.StationViewModel

data class StationFavouriteChangeEvent(
    val station: StationViewModel,
    val favourite: Boolean
)
