/*
 * Edits one fuel type's price alert. The row has a label, a switch that sets enabled, and a price
 * field whose text is parsed into the model's price on each change. Because holders are reused
 * across models, bind detaches the old watchers, fills the views, and only then attaches watchers
 * bound to the new model.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.adapters.DecimalPointNumbersTextWatcher
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils

class PriceNotificationGasTypeRecyclerViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.price_notification_gas_type_recycler_item, parent, false)) {

    private var textGasType: TextView = itemView.findViewById(R.id.price_notification_gas_type_label)
    private var editPrice: EditText = itemView.findViewById(R.id.price_notification_gas_type_price_edit)
    private var switchEnable: SwitchMaterial = itemView.findViewById(R.id.price_notification_gas_type_enable_switch)
    /**
     * One instance is kept across binds, unlike priceWatcher, which is rebuilt each time because
     * it captures the model.
     */
    private val decimalWatcher = DecimalPointNumbersTextWatcher()
    private var priceWatcher: TextWatcher? = null

    fun bind(priceViewModel: GasPriceViewModel) {
        // The previous bind's watchers go first, so the text set below reaches no other model.
        editPrice.removeTextChangedListener(decimalWatcher)
        editPrice.removeTextChangedListener(priceWatcher)
        textGasType.text = priceViewModel.type
        switchEnable.isChecked = priceViewModel.enabled
        // A price of 0 or below shows an empty field instead of a zero.
        if (priceViewModel.price > 0.0) {
            editPrice.setText(ViewUtils.getPriceFormatted(priceViewModel.price))
        } else {
            editPrice.setText("")
        }

        // setOnClickListener replaces the earlier listener, so it needs no removal, unlike the
        // text watchers.
        switchEnable.setOnClickListener {
            priceViewModel.enabled = switchEnable.isChecked
        }

        // Each bind attaches one pair of watchers, writing into the model just bound.
        editPrice.addTextChangedListener(decimalWatcher)
        priceWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Hide the keyboard once a full price has been entered
                if ((s?.length ?: 0) >= 5 && editPrice.text.length >= 5) {
                    KeyboardUtils.hideSoftKeyboard(editPrice.context, editPrice)
                }

                // Runs on every edit, including partial input, so the model always holds the parse
                // of the field's current text.
                priceViewModel.price = ViewUtils.getPriceFrom(s)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        editPrice.addTextChangedListener(priceWatcher)

        val textColor = StationUtils.getPriceColor(itemView.context, priceViewModel.type)
        textGasType.setTextColor(textColor)
        editPrice.setTextColor(textColor)

    }
}
