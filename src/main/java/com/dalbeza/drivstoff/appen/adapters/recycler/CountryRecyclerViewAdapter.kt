/*
 * Binds a fixed list of countries to rows and reports the tapped country to the listener given at
 * construction.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.models.api.Country

class CountryRecyclerViewAdapter(private val list: List<Country>, private val listener: (country: Country) -> Unit): RecyclerView.Adapter<CountryRecyclerViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryRecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CountryRecyclerViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: CountryRecyclerViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
        // Set again on every bind, so a recycled row reports the country it now shows, captured
        // here as item.
        holder.itemView.setOnClickListener {
            listener(item)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
