/*
 * Fills one leaderboard row with the picture, the stored ranking, the username and the score. The
 * username is colored with the theme's accent text color when the row's user id matches the
 * current session user. Holders are reused, so the else branch resets the color and a recycled row
 * does not keep the highlight.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.ScoreViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.ViewUtils

import de.hdodenhof.circleimageview.CircleImageView

class ScoresRecyclerViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
        inflater.inflate(R.layout.scores_recycler_view_item, parent, false)
) {
    private val rankingView: TextView = itemView.findViewById(R.id.scores_recycler_view_item_ranking)
    private val imageView: CircleImageView = itemView.findViewById(R.id.scores_recycler_view_item_image)
    private val usernameView: TextView = itemView.findViewById(R.id.scores_recycler_view_item_username)
    private val scoreView: TextView = itemView.findViewById(R.id.scores_recycler_view_item_score)

    fun bind(score: ScoreViewModel) {
        ViewUtils.getImageSwissArmyKnife(imageView, score.picture)
        rankingView.text = score.ranking.toString()
        usernameView.text = score.username
        scoreView.text = score.score.toString()
        // With no signed-in user the right side is null, so the match succeeds only if userId is
        // also null.
        if (score.userId == AppSession.getCurrentUser()?.id) {
            val typedValue = TypedValue()
            val attributes = usernameView.context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorAccentText))
            // Falls back to 0, which is fully transparent, when the attribute does not resolve.
            val userColor = attributes.getColor(0, 0)
            usernameView.setTextColor(userColor)
            attributes.recycle()
        } else {
            usernameView.setTextColor(ContextCompat.getColor(usernameView.context, R.color.normalText))
        }
    }
}
