/*
 * Holds one score record that Gson reads and writes under its SerializedName keys, and copies it
 * field by field into a ScoreViewModel.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalbeza.drivstoff.appen.models.ScoreViewModel
import java.io.Serializable

data class Score(
        @SerializedName("score") var score: Long = 0L,
        @SerializedName("ranking") var ranking: Long = 0L,
        @SerializedName("username") var username: String? = null,
        @SerializedName("userId") var userId: String? = null,
        @SerializedName("picture") var picture: String? = null
): Serializable {

    /**
     * Gson skips null fields by default, so a default instance prints as {"score":0,"ranking":0}.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Every field is copied unchanged, so null strings stay null in the view model.
     */
    fun toViewModel(): ScoreViewModel {
        return ScoreViewModel(
                score = this.score,
                ranking = this.ranking,
                username = this.username,
                userId = this.userId,
                picture = this.picture
        )
    }
}
