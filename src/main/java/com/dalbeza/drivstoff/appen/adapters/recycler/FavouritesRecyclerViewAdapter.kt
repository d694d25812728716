/*
 * Lists stations as rows and passes row taps and favourite toggles to a FavouritesActionListener.
 * The adapter holds only the list reference: updateStations swaps it whole and redraws everything,
 * while removeStation deletes one entry matched by id and animates only that row.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class FavouritesRecyclerViewAdapter(private var list: List<StationViewModel>,
                                    private val listener: FavouritesActionListener)
    : RecyclerView.Adapter<FavouritesRecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouritesRecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return FavouritesRecyclerViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: FavouritesRecyclerViewHolder, position: Int) {
        val station = list[position]
        holder.bind(station)
        // The listener receives the station captured at this bind, so a recycled holder reports
        // the station it was last bound to.
        holder.itemView.setOnSingleClickListener {
            listener.onItemSelected(station)
        }

        holder.favouriteButton.setOnSingleClickListener {
            // The button flips before the listener is told, so the icon changes at once and the
            // listener gets the new value. For example, an inactive button yields true.
            val newState = !holder.favouriteButton.isActivated
            holder.favouriteButton.isActivated = newState
            listener.onFavouriteSelected(station, holder.favouriteButton, newState)
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * An id with no match gives -1 and leaves both the list and the view untouched.
     */
    fun removeStation(station: StationViewModel) {
        val index = getStationIndex(station)
        if (index >= 0) {
            (list as MutableList<StationViewModel>).removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Matches on id rather than on the object itself, so another instance of the same station is
     * still found.
     */
    private fun getStationIndex(station: StationViewModel): Int {
        list.forEach {
            if (station.id == it.id) {
                return list.indexOf(it)
            }
        }
        return -1
    }

    fun updateStations(stations: List<StationViewModel>) {
        list = stations
        notifyDataSetChanged()
    }

    interface FavouritesActionListener {
        fun onItemSelected(station: StationViewModel)
        fun onFavouriteSelected(station: StationViewModel, favouriteButton: AppCompatImageView, favourite: Boolean)
    }
}
