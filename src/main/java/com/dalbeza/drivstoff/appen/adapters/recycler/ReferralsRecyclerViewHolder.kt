/*
 * Fills one referral row. The holder inflates its item layout once and looks up the circular image
 * and name views. bind then loads the referral's link through Glide, uses a gray-tinted profile
 * icon as the error image, and sets the name text.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.ReferralViewModel

import de.hdodenhof.circleimageview.CircleImageView

class ReferralsRecyclerViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
        inflater.inflate(R.layout.referral_recycler_view_item, parent, false)
) {
    var imageView: CircleImageView = itemView.findViewById(R.id.referral_recycler_view_item_image)
    var nameView: TextView = itemView.findViewById(R.id.referral_recycler_view_item_text)

    fun bind(referral: ReferralViewModel){
        //Tinted profile icon, shown when the picture can't be loaded
        val insetDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_profile)?.mutate()
        if (insetDrawable != null){
            DrawableCompat.setTint(insetDrawable, ContextCompat.getColor(itemView.context, R.color.colorLightGray))

        }
        Glide.with(itemView)
                .load(referral.link)
                .error(InsetDrawable(insetDrawable, 12))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)
        nameView.text = referral.name

    }
}
