/*
 * Carries a user's score, ranking, name and picture as a serializable model and copies each field
 * unchanged into the API Score model.
 */
package com.dalbeza.drivstoff.appen.models

import com.dalbeza.drivstoff.appen.models.api.Score

import java.io.Serializable

data class ScoreViewModel(
        var score: Long = 0,
        var ranking: Long = 0,
        var username: String? = null,
        var userId: String? = null,
        var picture: String? = null
) : Serializable {
    fun toApiModel(): Score {
        return Score(
                score = this.score,
                ranking = this.ranking,
                username = this.username,
                userId = this.userId,
                picture = this.picture
        )
    }
}
