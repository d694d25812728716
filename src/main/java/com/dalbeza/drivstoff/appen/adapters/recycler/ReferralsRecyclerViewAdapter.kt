/*
 * Shows a list of referrals in a RecyclerView by inflating one holder per row and binding the item
 * at its position. New referrals are appended to the same backing list that the adapter reads
 * from.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.models.ReferralViewModel

class ReferralsRecyclerViewAdapter(private var list: MutableList<ReferralViewModel>) : RecyclerView.Adapter<ReferralsRecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralsRecyclerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ReferralsRecyclerViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: ReferralsRecyclerViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun addReferrals(toAdd: List<ReferralViewModel>) {
        list.addAll(toAdd)
        // The inserted range is not reported, so every row is refreshed. An empty toAdd still
        // triggers a full redraw.
        notifyDataSetChanged()
    }
}
