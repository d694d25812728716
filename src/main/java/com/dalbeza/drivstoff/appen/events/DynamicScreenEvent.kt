/*
 * Wraps a DynamicScreen value so it can travel on the shared EventBus.
 */
package com.dalbeza.drivstoff.appen.events

import com.dalbeza.drivstoff.appen.enums.DynamicScreen

data class DynamicScreenEvent(val value: DynamicScreen)
