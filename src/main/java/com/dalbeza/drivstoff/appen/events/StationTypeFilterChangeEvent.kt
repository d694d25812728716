/*
 * Event carrying the newly chosen station type filter.
 */
package com.dalbeza.drivstoff.appen.events

import com.dalbeza.drivstoff.appen.enums.StationTypeFilter

data class StationTypeFilterChangeEvent(val value: StationTypeFilter)
