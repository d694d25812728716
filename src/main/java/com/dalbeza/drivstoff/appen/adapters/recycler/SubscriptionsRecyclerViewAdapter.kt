/*
 * Shows one row per subscription detail, in list order; each row's content is filled by
 * SubscriptionsRecyclerViewHolder.bind.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.models.SubscriptionDetail

/**
 * Read-only list of subscription benefits; rows have no click handling.
 */
class SubscriptionsRecyclerViewAdapter(
        private var list: List<SubscriptionDetail>
) : RecyclerView.Adapter<SubscriptionsRecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionsRecyclerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SubscriptionsRecyclerViewHolder(layoutInflater, parent)
    }

    /**
     * Each bind takes the entry at the holder's current position, so a reused holder gets a new
     * entry here.
     */
    override fun onBindViewHolder(holder: SubscriptionsRecyclerViewHolder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * The count is read from list on each layout, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return list.size
    }

}
