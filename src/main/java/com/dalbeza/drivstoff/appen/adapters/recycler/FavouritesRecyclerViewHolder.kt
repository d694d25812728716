/*
 * Draws one favourite station row: a Glide-loaded picture, the name, one coloured price entry per
 * fuel type, a discount marker and how long ago the newest price changed. bind fills the simple
 * fields. setLabelTexts then walks the prices once, appending each entry, noting whether any is
 * discounted and keeping the newest timestamp.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils

class FavouritesRecyclerViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder(inflater.inflate(R.layout.favourites_recycler_view_item, parent, false)) {

    var imageView: ImageView = itemView.findViewById(R.id.favourites_recycler_view_item_image)
    var titleView: TextView = itemView.findViewById(R.id.favourites_recycler_view_item_title)
    var priceView: TextView = itemView.findViewById(R.id.favourites_recycler_view_item_price)
    var priceDiscountView: TextView = itemView.findViewById(R.id.favourites_recycler_view_item_price_discounted)
    var dateView: TextView = itemView.findViewById(R.id.favourites_recycler_view_item_timestamp)
    var favouriteButton: AppCompatImageView = itemView.findViewById(R.id.favourites_recycler_view_item_action)

    fun bind(station: StationViewModel) {
        // Glide shows the app logo if the picture fails to load. DiskCacheStrategy.RESOURCE stores
        // the decoded image on disk rather than the source data.
        Glide.with(itemView)
                .load(station.pictureUrl)
                .error(R.drawable.img_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)

        titleView.text = station.name

        val context = itemView.context
        setLabelTexts(context, station)

        favouriteButton.isActivated = station.favourite
    }

    private fun setLabelTexts(context: Context, station: StationViewModel) {
        var timestamp: Long? = null
        // Cleared first because the loop only appends, and a recycled holder would otherwise keep
        // the previous station's prices.
        priceView.text = ""

        var hasDiscounts = false
        station.prices.forEach {
            // If every price has a timestamp of 0, timestamp stays null.
            timestamp = checkTimestamp(timestamp, it.lastUpdateTimestamp)

            val spannedText = getSpannedPriceText(context, it)
            priceView.append(spannedText)
            // Three spaces separate entries, and the last entry is also followed by them.
            priceView.append("   ")

            if (it.discount.discounted) {
                hasDiscounts = true
            }
        }

        if (hasDiscounts) {
            priceDiscountView.visibility = View.VISIBLE
        } else {
            priceDiscountView.visibility = View.GONE
        }

        val timeAgo = DateUtils.toTimeAgoDisplay(context, timestamp)
        if (timeAgo != null) {
            dateView.text = timeAgo
            dateView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the date's space in the layout, unlike GONE.
            dateView.visibility = View.INVISIBLE
        }
    }

    /**
     * Builds "type | price" and colours the whole string by fuel type. A null type becomes an
     * empty string, which gives " | price".
     */
    private fun getSpannedPriceText(context: Context, price: GasPriceViewModel): Spannable {
        val type = price.type ?: ""
        val textColor = StationUtils.getPriceColor(context, type)
        val priceText = getPriceText(price)

        val text = String.format("%s | %s", type, priceText)
        val spannedText = SpannableString(text)

        spannedText.setSpan(ForegroundColorSpan(textColor), 0, spannedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannedText
    }

    /**
     * When a discount applies, its value replaces the normal price, so the row shows the
     * discounted figure.
     */
    private fun getPriceText(price: GasPriceViewModel): String {
        return if (price.discount.discounted) {
            ViewUtils.getPriceFormatted(price.discount.value)
        } else {
            ViewUtils.getPriceFormatted(price.price)
        }
    }

    // Keeps the most recent non-zero timestamp
    private fun checkTimestamp(current: Long?, other: Long): Long? {
        // For example, current 100 and other 0 give 100; current null and other 50 give 50;
        // current 100 and other 150 give 150.
        if (other != 0L && (current == null || other > current)) {
            return other
        }
        return current
    }
}
