/*
 * Wraps an Android Location so it can travel on the shared EventBus.
 */
package com.dalbeza.drivstoff.appen.events

import android.location.Location

data class LocationUpdateEvent(val value: Location)
