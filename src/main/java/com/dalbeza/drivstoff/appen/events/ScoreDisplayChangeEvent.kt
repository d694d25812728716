/*
 * Wraps a ScoreViewModel; the subscriber hands listeners this whole event.
 */
package com.dalbeza.drivstoff.appen.events

import com.dalbeza.drivstoff.appen.models.ScoreViewModel

data class ScoreDisplayChangeEvent(
    val scoreViewModel: ScoreViewModel
)
