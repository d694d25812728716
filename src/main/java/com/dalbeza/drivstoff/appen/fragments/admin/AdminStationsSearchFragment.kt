/*
 * Shows a searchable list of stations for the admin: the constructor list is loaded into an
 * AdminStationsRecyclerViewAdapter and filtered by the search field text. Text changes store the
 * query and refilter, and onResume writes the query back, which reruns the filter. Tapping a
 * station goes to the host activity through OnInteractionListener. The host reports edits back
 * through updatedItem, which updates or removes the row.
 */
package com.dalbeza.drivstoff.appen.fragments.admin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.adapters.recycler.admin.AdminStationsRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.Logging

/**
 * Stations and active come through the constructor, so a system-recreated fragment starts with
 * an empty list; active marks the list of active stations.
 */
class AdminStationsSearchFragment(val stations: MutableList<StationViewModel> = mutableListOf(), val active: Boolean = false) : Fragment() {

    /**
     * Set from the host context in onAttach and cleared in onDetach; a tap while detached is
     * dropped by the ?. call.
     */
    private var listener: OnInteractionListener? = null
    private var adapter: AdminStationsRecyclerViewAdapter? = null
    private var searchText: String = ""
    private lateinit var searchEdit: EditText
    private lateinit var recyclerView: RecyclerView

    companion object {
        private const val TAG = "StationsSearchFragment"

        @JvmStatic
        fun newInstance(stations: List<StationViewModel>, active: Boolean) = AdminStationsSearchFragment(stations.toMutableList(), active)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v: View = inflater.inflate(R.layout.fragment_stations_search, container, false)
        initView(v)
        initListeners()
        // initView must run before the others because it sets the lateinit fields they read.
        initRecyclerViewData()
        return v
    }

    override fun onResume() {
        super.onResume()
        // setText fires afterTextChanged, so the saved query is also applied to the adapter again.
        searchEdit.setText(searchText)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnInteractionListener; casting a non-null context to the
        // nullable type still checks it and throws ClassCastException otherwise.
        listener = context as OnInteractionListener?
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun initView(v: View) {
        searchEdit = v.findViewById(R.id.admin_stations_search_edit)
        recyclerView = v.findViewById(R.id.admin_stations_search_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Starts empty; a tap does not open an editor here but hands the station to the host.
        adapter = AdminStationsRecyclerViewAdapter(emptyList()) { listener?.showStationEditActivity(it) }
        recyclerView.adapter = adapter
    }

    private fun initListeners() {
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                filterStations()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
        })
    }

    private fun initRecyclerViewData() {
        // Loads the constructor list, then applies the current query so rows match the field.
        adapter?.reloadData(stations)
        filterStations()
    }

    private fun filterStations() {
        searchText = searchEdit.text.toString()
        adapter?.filterData(searchText)
    }

    /**
     * Applies an edit reported by the host. For example, a pending station that is edited while
     * this is the active list is ignored. A removal takes the row out of either list. Any other
     * change updates the matching row.
     */
    fun updatedItem(station: StationViewModel, isRemoved: Boolean) {
        // Pending stations are not changed in the active list, only removed from it
        if (station.pending && active && !isRemoved) return
        if (isRemoved) {
            Logging.debug(TAG, "Removed station from list.")
            adapter?.removeItem(station)
        } else {
            Logging.debug(TAG, "Updated station to list.")
            adapter?.updateItem(station)
        }
    }

    interface OnInteractionListener {
        /**
         * Host callback for a tapped station; the host decides how editing is shown.
         */
        fun showStationEditActivity(stationViewModel: StationViewModel)
    }
}
