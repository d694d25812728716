/*
 * Holds the image and name views of one country row. bind loads the country's picture URL through
 * Glide into the image, falls back to the app logo if loading fails, and sets the name text.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.api.Country

class CountryRecyclerViewHolder (inflater: LayoutInflater, parent: ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.select_country_recycler_view_item, parent, false)) {

    var imageView: AppCompatImageView = itemView.findViewById(R.id.select_country_recycler_view_item_image)
    var titleView: TextView = itemView.findViewById(R.id.select_country_recycler_view_item_title)

    fun bind(model: Country) {
        // RESOURCE disk caching keeps the decoded, transformed image, so a row shown again can
        // reuse it.
        Glide.with(itemView)
            .load(model.pictureUrl)
            .error(R.drawable.img_logo)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView)

        titleView.text = model.name
    }
}
