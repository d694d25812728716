/*
 * Binds one row of the admin station list: the station picture from its URL, the name as the title
 * and the location as the subtitle. `bind` sets all three views on each call, so nothing depends
 * on what a reused holder showed before.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler.admin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.ViewUtils

/**
 * The row is inflated with `attachToRoot` set to false because the RecyclerView attaches item
 * views itself.
 */
class AdminStationsViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.admin_station_recycler_view_item, parent, false)) {

    private val imageView: ImageView = itemView.findViewById(R.id.admin_station_recycler_view_item_image)
    private val titleTextView: TextView = itemView.findViewById(R.id.admin_station_recycler_view_item_title)
    private val subtitleTextView: TextView = itemView.findViewById(R.id.admin_station_recycler_view_item_subtitle)

    fun bind(stationViewModel: StationViewModel) {

        ViewUtils.getImageSwissArmyKnife(imageView, stationViewModel.pictureUrl)

        titleTextView.text = stationViewModel.name
        subtitleTextView.text = stationViewModel.location
    }
}
