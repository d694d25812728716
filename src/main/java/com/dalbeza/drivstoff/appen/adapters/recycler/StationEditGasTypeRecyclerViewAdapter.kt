/*
 * Binds each fuel-type view model to a station-edit holder and lets callers read back the enabled
 * ones. The adapter never changes enabled itself and sets no click listeners.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.models.GasPriceViewModel

class StationEditGasTypeRecyclerViewAdapter(
        private var list: MutableList<GasPriceViewModel>
) : RecyclerView.Adapter<StationEditGasTypeRecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationEditGasTypeRecyclerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return StationEditGasTypeRecyclerViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: StationEditGasTypeRecyclerViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun getEnabled(): MutableList<GasPriceViewModel> {
        // Returns a new list in list order, which is empty when nothing is enabled.
        return list.filter { it.enabled }.toMutableList()
    }

}
