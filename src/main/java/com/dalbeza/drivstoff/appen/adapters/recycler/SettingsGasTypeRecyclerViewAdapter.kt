/*
 * Lists fuel types as checkable settings rows and reports the enabled set to the listener after
 * each click. In single-selection mode, a click clears enabled on every item, enables the clicked
 * one and redraws all rows, so one checkbox stays checked. Otherwise the click copies the checkbox
 * state into the item. Enabled items are read back by filtering the shared list.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.models.GasPriceViewModel

class SettingsGasTypeRecyclerViewAdapter(
        private var list: MutableList<GasPriceViewModel>,
        private var singleSelection: Boolean
) : RecyclerView.Adapter<SettingsGasTypeRecyclerViewHolder>() {

    private var listener: Listener? = null
    interface Listener {
        fun checkedItem(enabled: List<GasPriceViewModel>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsGasTypeRecyclerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SettingsGasTypeRecyclerViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: SettingsGasTypeRecyclerViewHolder, position: Int) {
        val model = list[position]
        holder.bind(model)

        if (singleSelection) {
            // The click listener is set again on every bind and replaces the one from the row's
            // previous item. This keeps the captured model matched to the row being shown.
            holder.checkBoxEnable.setOnClickListener {
                list.forEach { it.enabled = false }
                model.enabled = true
                notifyDataSetChanged()
                listener?.checkedItem(getEnabled())
            }
        } else {
            holder.checkBoxEnable.setOnClickListener {
                model.enabled = holder.checkBoxEnable.isChecked
                listener?.checkedItem(getEnabled())
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun getEnabled(): MutableList<GasPriceViewModel> {
        return list.filter { it.enabled }.toMutableList()
    }

    val enabled: MutableList<GasPriceViewModel> @JvmName("enabledProperty") get() = getEnabled()

    fun setItemCheckedListener(listener: Listener) {
        this.listener = listener
    }

}
