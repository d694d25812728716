package com.dalbeza.drivstoff.appen.events

/**
 * Posted on EventBus whenever the user's profile name changes.
 */
data class ProfileNameChangeEvent(val value: String)
