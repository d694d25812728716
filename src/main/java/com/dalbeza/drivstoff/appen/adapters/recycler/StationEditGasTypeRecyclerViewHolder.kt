/*
 * Binds one editable fuel-type row: a type label, a checkbox that shows or hides the price
 * details, and a price field whose edits are written back into the bound GasPriceViewModel. A
 * recycled holder is rebound many times, so bind first detaches the watchers of the last bind,
 * then fills every view from the model, and only then attaches new listeners. Because the watchers
 * go on after the text is set, loading the stored price never writes back into any model. Between
 * binds the holder keeps one shared decimalWatcher and the priceWatcher made by the latest bind.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.adapters.DecimalPointNumbersTextWatcher
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils

class StationEditGasTypeRecyclerViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.station_edit_gas_type_recycler_item,
            parent,
            false
        )
    ) {

    private var textGasType: TextView = itemView.findViewById(R.id.station_edit_gas_type_label)

    private var checkBoxEnable: AppCompatCheckBox =
        itemView.findViewById(R.id.station_edit_gas_type_checkbox)
    private var textEnable: TextView = itemView.findViewById(R.id.station_edit_gas_type_enable_label)
    private var layoutPriceDetails: LinearLayout =
        itemView.findViewById(R.id.station_edit_gas_type_details_container)

    private var textPrice: TextView =
        itemView.findViewById(R.id.station_edit_gas_type_details_price_label)
    private var editPrice: EditText =
        itemView.findViewById(R.id.station_edit_gas_type_details_price_edit)
    /**
     * A single instance serves every bind, so the remove call at the start of bind always matches
     * the instance added at the end of the previous bind.
     */
    private val decimalWatcher = DecimalPointNumbersTextWatcher()
    /**
     * Holds the watcher created by the latest bind so the next bind can detach exactly that
     * object; it stays null until the first bind.
     */
    private var priceWatcher: TextWatcher? = null

    fun bind(priceViewModel: GasPriceViewModel) {
        // The previous bind's watchers go first, so the text set below reaches no other model.
        editPrice.removeTextChangedListener(decimalWatcher)
        editPrice.removeTextChangedListener(priceWatcher)
        textGasType.setText(priceViewModel.type)

        // Setting isChecked from code fires no click listener, so the listener still attached from
        // the previous bind does not write into the old model here.
        checkBoxEnable.isChecked = priceViewModel.enabled

        textEnable.setText(R.string.station_suggestion_edit_price_enabled)

        // Details visibility is reset from the model on every bind, so a recycled row does not
        // keep the last item's shown or hidden state.
        toggleDetails(priceViewModel.enabled)

        textPrice.setText(R.string.station_suggestion_edit_price_label)
        // Only a positive price is formatted into the field; zero or a negative value leaves it
        // empty, and an empty field must be set explicitly so text from a recycled row is cleared.
        if (priceViewModel.price > 0) {
            val priceFormatted = ViewUtils.getPriceFormatted(priceViewModel.price)
            editPrice.setText(priceFormatted)
        } else {
            editPrice.setText("")
        }

        // A view holds one click listener, so this replaces the listener from the previous bind
        // and only the model just bound is toggled.
        checkBoxEnable.setOnClickListener {
            priceViewModel.enabled = checkBoxEnable.isChecked
            toggleDetails(checkBoxEnable.isChecked)
        }

        // Each bind attaches one pair of watchers, writing into the model just bound.
        editPrice.addTextChangedListener(decimalWatcher)
        priceWatcher = object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The keyboard closes once the field holds five or more characters, for example
                // after typing "21.45".
                if ((s?.length ?: 0) >= 5 && editPrice.text.length >= 5) {
                    KeyboardUtils.hideSoftKeyboard(editPrice.context, editPrice)
                }
                // Runs for every edit after bind, so the model is updated as the user types.
                priceViewModel.price = ViewUtils.getPriceFrom(s)
            }
        }
        editPrice.addTextChangedListener(priceWatcher)

        // The colour is looked up by fuel type on each bind, so a recycled row takes the new
        // type's colour for both the label and the checkbox tint.
        val priceColor = StationUtils.getPriceColor(itemView.context, priceViewModel.type)
        textGasType.setTextColor(priceColor)
        checkBoxEnable.buttonTintList = ColorStateList.valueOf(priceColor)
    }

    /**
     * GONE removes the details from the layout entirely, so a disabled row collapses instead of
     * keeping empty space.
     */
    private fun toggleDetails(enabled: Boolean) {
        layoutPriceDetails.visibility = if (enabled) View.VISIBLE else View.GONE
    }
}
