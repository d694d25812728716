/*
 * Shows one station ad row by loading its picture URL through Glide into the row's image view. No
 * error image is set.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.StationAdViewModel

class StationAdRecyclerViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
        inflater.inflate(R.layout.station_ad_recycler_view_item, parent, false)
) {
    var imageView: ImageView = itemView.findViewById(R.id.station_ad_recycler_view_item_image)

    fun bind(ad: StationAdViewModel){
        Glide.with(itemView)
                .load(ad.pictureUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)
    }
}
