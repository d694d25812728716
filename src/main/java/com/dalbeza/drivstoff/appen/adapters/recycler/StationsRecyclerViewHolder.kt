/*
 * Fills one station row: the logo loaded with Glide, the name, the distance, and the price of one
 * chosen fuel type with its age and a traffic light. bind sets the image, title and distance, then
 * hands the price views to setPriceLabelTexts, which in turn passes the price's timestamp to
 * setTrafficLight. Every branch writes or hides each view it owns, so a recycled row keeps nothing
 * from the station it showed before.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils

class StationsRecyclerViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.stations_recycler_view_item,
            parent,
            false
        )
    ) {

    var imageView: ImageView = itemView.findViewById(R.id.stations_recycler_view_item_image)
    var titleView: TextView = itemView.findViewById(R.id.stations_recycler_view_item_title)

    var priceView: TextView = itemView.findViewById(R.id.stations_recycler_view_item_price)

    var distanceView: TextView = itemView.findViewById(R.id.stations_recycler_view_item_distance)

    var dateView: TextView = itemView.findViewById(R.id.stations_recycler_view_item_timestamp)

    var trafficLight: View =
        itemView.findViewById(R.id.stations_recycler_view_item_traffic_light)

    fun bind(station: StationViewModel, priceType: String, showTrafficLight: Boolean) {
        // Both the placeholder and the error image are the app logo, so the row shows the logo
        // while loading and when loading fails.
        val options =
            RequestOptions().placeholder(R.drawable.img_logo).error(R.drawable.img_logo)
        // DiskCacheStrategy.DATA keeps the downloaded source data on disk, so a logo seen once can
        // be decoded again without a new download.
        Glide.with(itemView).load(station.pictureUrl).apply(options)
            .diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView)

        titleView.text = station.name

        // A null or negative distance leaves the field empty; otherwise two decimals are shown,
        // for example 3.456 becomes "3.46 Km", with the separator taken from the device locale.
        station.distance?.takeIf { it >= 0 }?.let { distance ->
            distanceView.text = String.format("%.2f Km", distance)
        } ?: run {
            distanceView.text = ""
        }

        setPriceLabelTexts(station, priceType, showTrafficLight)
    }

    private fun setPriceLabelTexts(
        station: StationViewModel,
        priceType: String,
        showTrafficLight: Boolean
    ) {
        // A station with no price of this type shows none, and no date or traffic light.
        val gasPriceViewModel = station.prices.firstOrNull { priceType == it.type } ?: run {
            priceView.text = ""
            // INVISIBLE hides the view but keeps its space in the layout.
            dateView.visibility = View.INVISIBLE
            trafficLight.visibility = View.INVISIBLE
            return
        }

        // A discounted price shows the discount value followed by the discount label; otherwise
        // the plain price is shown, both formatted for the fuel type.
        if (gasPriceViewModel.discount.discounted) {
            val priceDiscountedFormatted =
                ViewUtils.getPriceFormatted(gasPriceViewModel.discount.value, priceType)
            val string = itemView.context.getString(R.string.discounts_price_label)
            priceView.text = String.format("%s %s", priceDiscountedFormatted, string)
        } else {
            priceView.text = ViewUtils.getPriceFormatted(gasPriceViewModel.price, priceType)
        }
        priceView.setTextColor(
            StationUtils.getPriceColor(
                itemView.context,
                priceType
            )
        )

        val lastUpdateTimestamp = gasPriceViewModel.lastUpdateTimestamp
        // A timestamp of zero or less is treated as unknown: the date is hidden, and
        // setTrafficLight hides the light for the same test.
        if (lastUpdateTimestamp > 0) {
            dateView.visibility = View.VISIBLE
            dateView.text = DateUtils.toTimeAgoDisplay(itemView.context, lastUpdateTimestamp)
        } else {
            dateView.visibility = View.INVISIBLE
        }

        setTrafficLight(lastUpdateTimestamp, showTrafficLight)
    }

    /**
     * The light shows only when enabled and the timestamp is positive. The 6-hour check is tried
     * first, so the 24-hour check only chooses between yellow and red; a price that passes the
     * 24-hour check but not the 6-hour one gets yellow.
     */
    private fun setTrafficLight(timestamp: Long, visible: Boolean) {
        if (visible && timestamp > 0) {
            trafficLight.visibility = View.VISIBLE
            val inHours6 = DateUtils.isTimestampInHours(timestamp, 6)
            if (inHours6) {
                trafficLight.setBackgroundResource(R.drawable.background_traffic_light_green)
            } else {
                val inHours24 = DateUtils.isTimestampInHours(timestamp, 24)
                if (inHours24) {
                    trafficLight.setBackgroundResource(R.drawable.background_traffic_light_yellow)
                } else {
                    trafficLight.setBackgroundResource(R.drawable.background_traffic_light_red)
                }
            }
        } else {
            trafficLight.visibility = View.INVISIBLE
        }
    }
}
