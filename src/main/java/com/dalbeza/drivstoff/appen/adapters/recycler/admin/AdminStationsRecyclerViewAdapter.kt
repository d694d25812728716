package com.dalbeza.drivstoff.appen.adapters.recycler.admin

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.common.base.Objects
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener
import com.dalbeza.drivstoff.appen.utils.ViewUtils

/**
 * On click listener for a station.
 */
typealias StationClickListener = (station: StationViewModel) -> Unit

/**
 * An implementation of [RecyclerView.Adapter].
 * Adapter implementation to show the dynamic list of stations.
 */
class AdminStationsRecyclerViewAdapter(private var list: List<StationViewModel>, private var listener: StationClickListener): RecyclerView.Adapter<AdminStationsViewHolder>() {

    private var originals: MutableList<StationViewModel> = ViewUtils.copyDeepStations(list).toMutableList()

    /**
     * Get the new viewHolder for the station list item
     *
     * @param parent parent of view holder
     * @param viewType ignored
     * @return viewHolder: new viewHolder for the station list item
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdminStationsViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return AdminStationsViewHolder(inflater, parent)
    }

    /**
     * Bind the holder to display the correct station data
     *
     * @param holder viewHolder
     * @param position position of the station
     */
    override fun onBindViewHolder(holder: AdminStationsViewHolder, position: Int) {

        val element = list[position]

        holder.bind(element)

        holder.itemView.setOnSingleClickListener {
            listener.invoke(element)
        }
    }

    /**
     * @return the number of stations currently shown.
     */
    override fun getItemCount(): Int {

        return list.size
    }

    /**
     * Reload the data inside the recycler view.
     *
     * @param list list of stations
     */
    fun reloadData(list: MutableList<StationViewModel>) {

        // The filter source is replaced by the caller's list itself, so later updateItem and
        // removeItem calls change the caller's list too. The shown rows stay unchanged until
        // filterData runs.
        originals = list

        notifyDataSetChanged()
    }

    /**
     * A specific station item should be updated.
     *
     * @param item stationViewModel (full)
     */
    fun updateItem(item: StationViewModel) {

        var found = false

        // Every entry with a matching id gets all of these fields copied over, and a null id
        // matches another null id.
        originals.forEach {

            if (Objects.equal(it.id, item.id)) {

                it.name = item.name
                it.location = item.location
                it.distance = item.distance
                it.latitude = item.latitude
                it.longitude = item.longitude
                it.pictureUrl = item.pictureUrl
                it.favourite = item.favourite
                it.pending = item.pending
                it.stationType = item.stationType
                it.prices = item.prices
                it.extras = item.extras

                found = true
            }
        }

        // The item wasn't found and therefore it is a NEW item
        if (found.not()) {

            // A station whose id is not found is put at the front. The existing entries are
            // deep-copied first, so after this the originals hold copies rather than the objects
            // that were there before.
            val copy = ViewUtils.copyDeepStations(originals)
            originals.clear()
            originals.add(item)
            originals.addAll(copy)
        }
    }

    /**
     * Delete an item from the originals list.
     *
     * @param item stationViewModel
     */
    fun removeItem(item: StationViewModel) {

        // This changes only the filter source. The removed row stays visible until filterData is
        // called.
        originals.removeAll { it.id == item.id }
    }

    /**
     * Filter the data.
     *
     * @param searchText search text
     */
    fun filterData(searchText: String) {

        list = when {
            // A blank search shows all stations again, taken from a deep copy of the originals.
            searchText.isBlank() -> ViewUtils.copyDeepStations(originals)
            else -> originals.filter {  searchContainsValues(it, searchText.split(" ")) }.toMutableList()
        }

        notifyDataSetChanged()
    }

    private fun searchContainsValues(station: StationViewModel, searchCriteria: List<String>): Boolean {

        return searchCriteria.count {
            // A word matches if it appears in the name, the location or the id text. A station
            // with a null id is searched as "0", so the search "0" finds it.
            station.name.orEmpty().contains(it, true) || station.location.orEmpty().contains(it, true) || (station.id ?: 0).toString().contains(it, true)
        } >= searchCriteria.size
    }
}
