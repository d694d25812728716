/*
 * Shows a searchable, checkable list of referral contacts. originals holds every contact, and list
 * holds the subset now shown. filterData rebuilds list from originals. A checkbox click writes the
 * selection to the shown item and to the matching originals, which getSelectedContacts reads, so
 * selections survive filtering.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.models.ReferralViewModel
import com.dalbeza.drivstoff.appen.utils.copyOf
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class ContactsRecyclerViewAdapter(list: List<ReferralViewModel>): RecyclerView.Adapter<ContactsRecyclerViewHolder>() {
    private var list = list

    /**
     * Built once from the constructor list; every filterData call rebuilds list from it.
     */
    private var originals = list.copyOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsRecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ContactsRecyclerViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ContactsRecyclerViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
        // Set from the model on every bind, because a recycled holder keeps the checked state of
        // its previous row.
        holder.checkBox.isChecked = item.selected

        holder.checkBox.setOnSingleClickListener {
            val flag = holder.checkBox.isChecked
            item.selected = flag
            updateOriginal(item, flag)
        }
    }


    private fun updateOriginal (referral: ReferralViewModel, selected: Boolean) {
        // Matches by contentEquals, not identity, so every original equal in content to the
        // clicked item gets the flag.
        originals.forEach { origin ->
            if (origin.contentEquals(referral)) {
                origin.selected = selected
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    fun getSelectedContacts(): List<ReferralViewModel> {
        return originals.filter { it.selected }
    }


    fun filterData(searchText: String) {
        // A blank query restores all contacts. Otherwise a contact is kept when its non-blank
        // name, email or phone contains the text, ignoring case.
        if (searchText.isBlank()) {
            this.list = originals.copyOf()
        } else {
            this.list = originals.filter {
                (!it.name.isNullOrBlank() && it.name!!.contains(searchText, true))
                        || (!it.email.isNullOrBlank() && it.email!!.contains(searchText, true))
                        || (!it.phone.isNullOrBlank() && it.phone!!.contains(searchText, true))
            }.toMutableList()
        }
        notifyDataSetChanged()
    }
}
