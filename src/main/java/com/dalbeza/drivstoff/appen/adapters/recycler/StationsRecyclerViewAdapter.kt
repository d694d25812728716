/*
 * Adapts a list that mixes station rows and ad rows, choosing the row kind by whether an item's ad
 * is null. getItemViewType, onCreateViewHolder and onBindViewHolder must all use that same test,
 * because binding casts the holder to the kind the view type implies. Each bind wires a click on
 * the row to the matching StationActionListener callback. updateStations swaps in a new list and
 * redraws every row.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.models.StationAdViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class StationsRecyclerViewAdapter(
    private var list: List<StationViewModel>,
    private val priceType: String,
    private val showTrafficLight: Boolean,
    private val listener: StationActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 0 = station item, 1 = ad item
    override fun getItemViewType(position: Int): Int {
        return if (list[position].ad == null) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Any view type other than 0 creates an ad holder, matching the 1 returned for items that
        // have an ad.
        return if (viewType == 0) {
            StationsRecyclerViewHolder(
                layoutInflater,
                parent
            )
        } else {
            StationAdRecyclerViewHolder(layoutInflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]

        // An item with an ad always arrives in an ad holder because getItemViewType made the same
        // null check, so the cast cannot meet a station holder.
        item.ad?.let { ad ->
            (holder as StationAdRecyclerViewHolder).apply {
                bind(ad)
                // The click handler captures this position's ad and is set on every bind, so a
                // recycled row reports the item it currently shows.
                itemView.setOnSingleClickListener {
                    listener.onAdItemSelected(ad)
                }
            }
        } ?: run {
            (holder as StationsRecyclerViewHolder).apply {
                // priceType and showTrafficLight are fixed when the adapter is constructed and are
                // passed to every station row.
                bind(item, priceType, showTrafficLight)
                itemView.setOnSingleClickListener {
                    listener.onItemSelected(item)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The lock is taken on the list held before the swap, and notifyDataSetChanged redraws every
     * row, since no finer change information is computed.
     */
    fun updateStations(stations: List<StationViewModel>) {
        synchronized(list) {
            list = stations
            notifyDataSetChanged()
        }
    }

    interface StationActionListener {
        fun onItemSelected(station: StationViewModel)
        fun onAdItemSelected(ad: StationAdViewModel)
    }
}
