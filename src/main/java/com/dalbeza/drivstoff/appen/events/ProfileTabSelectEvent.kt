/*
 * Carries the Int that ProfileTabSelectSubscriber passes to its listener.
 */
package com.dalbeza.drivstoff.appen.events

data class ProfileTabSelectEvent(
    val value: Int
)
