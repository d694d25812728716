/*
 * Shows one fuel station in a bottom sheet. It reads the station from the fragment arguments and
 * fills the header with the station's picture, name, location and favourite state. It wires the
 * favourite and map buttons, and builds one pager page and one tab for each of the station's
 * prices. The same station object is mutated in place: the favourite toggle and the price sorting
 * both write back into it. Tabs are coloured by fuel type, and the opening tab is the session's
 * preferred gas type when the station has it.
 */
package com.dalbeza.drivstoff.appen.fragments.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.adapters.FragmentInFragmentViewPagerAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.fragments.station.StationDetailsFragment
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class MapBottomSheetFragment : BottomSheetDialogFragment() {

    private var station: StationViewModel? = null
    private lateinit var apiCall: ApiCall

    private lateinit var nameView: TextView
    private lateinit var locationView: TextView
    private lateinit var mapButton: AppCompatImageView
    private lateinit var favouriteButton: AppCompatImageView
    private lateinit var imageView: ImageView

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    companion object {
        const val ARG_STATION = "MapBottomSheetFragment.StationViewModel"

        const val TAG = "MapBottomSheetFragment"

        /**
         * Stores the station as a Serializable under ARG_STATION in the fragment arguments, and
         * onViewCreated reads it back under the same key.
         */
        @JvmStatic
        fun newInstance(stationViewModel: StationViewModel) =
            MapBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_STATION, stationViewModel)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_map_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardUtils.setupKeyboard(context, view)

        // Casting to a nullable type means a missing argument gives null rather than a cast
        // exception.
        station = arguments?.getSerializable(ARG_STATION) as StationViewModel?
        apiCall = ApiCallImpl(requireContext())

        // initView must run first, because the three later steps read the lateinit view fields it
        // assigns.
        initView(view)
        setupViewDetails()
        initListeners()
        setupViewPager()
    }

    private fun initView(view: View) {
        nameView = view.findViewById(R.id.map_bottom_sheet_name_label)
        locationView = view.findViewById(R.id.map_bottom_sheet_location_label)
        mapButton = view.findViewById(R.id.map_bottom_sheet_map_button)
        favouriteButton = view.findViewById(R.id.map_bottom_sheet_favourite)
        imageView = view.findViewById(R.id.map_bottom_sheet_image)

        tabLayout = view.findViewById(R.id.map_bottom_sheet_tab_layout)
        viewPager = view.findViewById(R.id.map_bottom_sheet_view_pager)
    }

    private fun initListeners() {
        favouriteButton.setOnSingleClickListener {
            // The button's activated state is flipped locally and copied into the station before
            // the change is passed on to handleFavouriteSet.
            val newFavouriteState = !favouriteButton.isActivated
            favouriteButton.isActivated = newFavouriteState
            station?.favourite = newFavouriteState

            StationUtils.handleFavouriteSet(apiCall, favouriteButton, station, newFavouriteState)
        }

        mapButton.setOnSingleClickListener {
            ViewUtils.moveToGoogleMap(activity, station)
        }
    }

    private fun setupViewPager() {
        val sortedPrices = StationUtils.getPricesSorted(station)
        // Writing the sorted list back means every StationDetailsFragment created below receives a
        // station whose prices are already in tab order.
        station?.prices = sortedPrices.toMutableList()

        /**
         * ViewPager
         */
        val fragmentList = ArrayList<Fragment>()
        sortedPrices.forEach {
            // Pages are created one per price in sorted order, so page i matches the tab titled at
            // sortedPrices[i] by the mediator.
            fragmentList.add(StationDetailsFragment.newInstance(station!!, it))
        }
        viewPager.adapter = FragmentInFragmentViewPagerAdapter(this, fragmentList)
        // Each tab gets the custom tab_title layout, and its text is the fuel type at the same
        // position; the selection listener later reads that text back.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setCustomView(R.layout.tab_title)

            val view = tab.customView
            val textView = view?.findViewById<TextView>(R.id.tab_title_text)
            textView?.text = sortedPrices[position].type
        }.attach()

        /**
         * Tabs
         */
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val view = tab?.customView
                val textView = view?.findViewById<TextView>(R.id.tab_title_text)
                val type = textView?.text
                // The colour is looked up from the tab's displayed text, so it depends on the
                // title that the mediator wrote.
                val color = StationUtils.getPriceColor(requireContext(), type.toString())

                tabLayout.setSelectedTabIndicatorColor(color)
                textView?.setTextColor(color)
            }

            // A deselected tab drops back to dark grey, which undoes the type colour set by
            // onTabSelected.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = tab?.customView
                val textView = view?.findViewById<TextView>(R.id.tab_title_text)
                textView?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorDarkGrey
                    )
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        val gasTypes = sortedPrices.map { it.type }
        // indexOf gives -1 when the preferred type is not among this station's prices. For types
        // [A, B, C] with preference B, the index is 1 and tab 1 is selected. With a preference of
        // D, the index is -1 and the code falls back to tab 0.
        val gasTypeIndex = gasTypes.indexOf(AppSession.getPreferredGasType())
        val position = if (gasTypeIndex < 0) {
            0
        } else {
            // This also guards against an index beyond the tabs the mediator actually created.
            if (gasTypeIndex < tabLayout.tabCount) {
                gasTypeIndex
            } else {
                0
            }
        }
        tabLayout.selectTab(tabLayout.getTabAt(position))
    }

    private fun setupViewDetails() {
        // The load is bound to this fragment's lifecycle, and the app logo is shown if the picture
        // fails to load.
        Glide.with(this)
            .load(station!!.pictureUrl)
            .error(R.drawable.img_logo)
            .into(imageView)

        nameView.text = station!!.name
        locationView.text = station!!.location
        // A null station or a null favourite value leaves the button not activated.
        favouriteButton.isActivated = station?.favourite ?: false
    }
}
