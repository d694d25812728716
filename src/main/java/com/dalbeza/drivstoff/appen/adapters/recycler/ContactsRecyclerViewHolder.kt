/*
 * Holds the views of one contact row and fills them from a ReferralViewModel. The photo loads
 * through Glide from the model's link, the name comes from the model, and the details line is a
 * fixed string resource. The checkbox state and its click handling are set by the adapter, not by
 * bind.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.ReferralViewModel
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import de.hdodenhof.circleimageview.CircleImageView

class ContactsRecyclerViewHolder (inflater: LayoutInflater, parent:ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.contact_recycler_view_item, parent, false)) {

    var imageView: CircleImageView = itemView.findViewById(R.id.contact_recycler_view_item_image)
    var nameView: TextView = itemView.findViewById(R.id.contact_recycler_view_item_name)
    var detailsView: TextView = itemView.findViewById(R.id.contact_recycler_view_item_details)
    var checkBox: AppCompatCheckBox = itemView.findViewById(R.id.contact_recycler_view_item_checkbox)


    fun bind(referral: ReferralViewModel) {
        // If the image load fails, a gray-tinted profile icon is shown instead, inset by 12 px on
        // each side.
        val drawable = ViewUtils.getDrawableWithTint(itemView.context, R.drawable.ic_profile, R.color.colorLightGray)
        // RESOURCE disk caching stores the decoded, transformed image rather than the raw
        // download.
        Glide.with(itemView)
            .load(referral.link)
            .error(InsetDrawable(drawable, 12))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView)

        nameView.text = referral.name
        detailsView.text = itemView.context.getString(R.string.message_referral)
    }
}
