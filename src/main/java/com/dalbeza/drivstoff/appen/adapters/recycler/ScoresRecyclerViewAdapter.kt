/*
 * Shows a leaderboard of scores in a RecyclerView. The list passed in is the one the adapter
 * reads, and addAll replaces its whole contents. Each bind writes a ranking into the item, taken
 * from its position, before the holder displays it.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.models.ScoreViewModel

class ScoresRecyclerViewAdapter(private val list: MutableList<ScoreViewModel>)
    : RecyclerView.Adapter<ScoresRecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoresRecyclerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ScoresRecyclerViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: ScoresRecyclerViewHolder, position: Int) {
        // The ranking is the position plus one, so position 0 shows rank 1. List order alone
        // decides the ranking.
        list[position].ranking = position + 1L
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun addAll(scores: List<ScoreViewModel>) {
        list.clear()
        list.addAll(scores)
        notifyDataSetChanged()
    }

    fun getItems(): MutableList<ScoreViewModel> {
        return list
    }

    val items: MutableList<ScoreViewModel> @JvmName("itemsProperty") get() = getItems()
}
