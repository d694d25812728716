/*
 * Fills one fuel-type settings row. bind sets the type label and checkbox state from the view
 * model. It then colors both the label and the checkbox tint with the color StationUtils picks for
 * that type. The adapter attaches its own click handling to the public checkbox.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.utils.StationUtils

class SettingsGasTypeRecyclerViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
        inflater.inflate(R.layout.settings_gas_type_recycler_item, parent, false)
) {
    private val textGasType: TextView = itemView.findViewById(R.id.settings_gas_type_label)
    var checkBoxEnable: AppCompatCheckBox = itemView.findViewById(R.id.settings_gas_type_checkbox)

    fun bind(priceViewModel: GasPriceViewModel) {
        textGasType.text = priceViewModel.type
        // Setting isChecked does not fire the click listener, so rebinding leaves the model
        // unchanged.
        checkBoxEnable.isChecked = priceViewModel.enabled

        val color = StationUtils.getPriceColor(itemView.context, priceViewModel.type)
        textGasType.setTextColor(color)
        checkBoxEnable.buttonTintList = ColorStateList.valueOf(color)
    }
}
