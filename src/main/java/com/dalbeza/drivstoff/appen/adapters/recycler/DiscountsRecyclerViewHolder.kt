/*
 * Holds one discount row of name, details and checkbox, which bind fills from a DiscountViewModel.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.DiscountViewModel

class DiscountsRecyclerViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.discount_recycler_view_item, parent, false)) {

    private var nameView: TextView = itemView.findViewById(R.id.discount_recycler_view_item_name)
    private var detailsView: TextView = itemView.findViewById(R.id.discount_recycler_view_item_details)
    /**
     * Public because the adapter sets its checked state and attaches the click listener that
     * updates the model.
     */
    var checkBox: AppCompatCheckBox = itemView.findViewById(R.id.discount_recycler_view_item_checkbox)

    fun bind(model: DiscountViewModel) {
        nameView.text = model.title
        detailsView.text = model.details
        checkBox.isChecked = model.selected

        // Child discounts get no checkbox of their own; the parent's tap in the adapter sets their
        // selection.
        if (model.hasParent()) {
            checkBox.visibility = View.GONE
        } else {
            checkBox.visibility = View.VISIBLE
        }
    }

}
