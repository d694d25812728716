/*
 * Binds one subscription row from a SubscriptionDetail, filling the title, subtitle and icon from
 * resource values. The detail's colour resource tints the title and, when replaceIconColor is set,
 * the icon as well.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.SubscriptionDetail

class SubscriptionsRecyclerViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.subscription_recycler_view_item,
            parent,
            false
        )
    ) {

    private val titleTextView: TextView =
        itemView.findViewById(R.id.subscriptions_recycler_view_item_title)
    private val subtitleTextView: TextView =
        itemView.findViewById(R.id.subscriptions_recycler_view_item_subtitle)
    private val iconImageView: ImageView =
        itemView.findViewById(R.id.subscriptions_recycler_view_item_icon)

    fun bind(subscriptionDetail: SubscriptionDetail) {
        titleTextView.setText(subscriptionDetail.title)
        subtitleTextView.setText(subscriptionDetail.subtitle)
        iconImageView.setImageResource(subscriptionDetail.iconRes)

        // The colour is resolved once from the row's context and used for both the title text and
        // the icon tint.
        val color = ContextCompat.getColor(itemView.context, subscriptionDetail.colorRes)
        titleTextView.setTextColor(color)
        // The tint is cleared for an item without it, so a recycled row drops the previous tint.
        if (subscriptionDetail.replaceIconColor) iconImageView.setColorFilter(color) else iconImageView.clearColorFilter()
    }

}
