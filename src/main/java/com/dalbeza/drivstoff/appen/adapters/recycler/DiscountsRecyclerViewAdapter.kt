/*
 * Shows discounts as checkable rows and collects the ids of the selected ones. Each checkbox tap
 * writes its state into the bound model and copies it to every model whose parentId equals that
 * model's id, so getIds reflects both.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.models.DiscountViewModel
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class DiscountsRecyclerViewAdapter(private var list: List<DiscountViewModel>) : RecyclerView.Adapter<DiscountsRecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountsRecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DiscountsRecyclerViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: DiscountsRecyclerViewHolder, position: Int) {
        val discount = list[position]
        holder.bind(discount)

        holder.checkBox.isChecked = discount.selected
        // The state read here is the one left after the tap, so checked is the new selection.
        holder.checkBox.setOnSingleClickListener {
            val checked = holder.checkBox.isChecked
            discount.selected = checked

            // Child discounts follow the selection of their parent
            val children = list.filter { it.parentId == discount.id }
            children.forEach { it.selected = checked }
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Keeps list order; for example, ids 3, 5 and 8 with only 5 and 8 selected give [5, 8].
     */
    fun getIds(): List<Int> {
        return list.mapNotNull {
            if (it.selected) {
                it.id
            } else {
                null
            }
        }.toMutableList()
    }

    val ids: List<Int> @JvmName("idsProperty") get() = getIds()
}
