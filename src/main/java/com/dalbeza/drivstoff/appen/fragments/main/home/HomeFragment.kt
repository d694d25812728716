/*
 * Shows the station-list home screen: a search box, a sort menu, one tab per gas type (each a
 * HomeRecyclerFragment), a subscription panel and a banner ad. onCreateView binds the views, fills
 * them from AppSession, wires listeners and builds the pager, in that order, since each later step
 * reads the lateinit fields set by initView. Pull-to-refresh runs a chain: fetch stations changed
 * since a stored stamp, save them to the database, reread them to reorder gas types, then fetch
 * station ads. Every path of that chain ends by turning off the spinner and calling
 * filterStations. filterStations stores the sort in AppSession, updates the header and
 * subscription panel, and can post a StationTypeFilterChangeEvent to other listeners.
 */
package com.dalbeza.drivstoff.appen.fragments.main.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mopub.mobileads.MoPubView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.DiscountsActivity
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.activities.SubscriptionsActivity
import com.dalbeza.drivstoff.appen.adapters.FragmentInFragmentViewPagerAdapter
import com.dalbeza.drivstoff.appen.adapters.recycler.SubscriptionsRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.database.DbCallback
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.DynamicScreen
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.enums.StationTypeFilter
import com.dalbeza.drivstoff.appen.events.DynamicScreenSubscriber
import com.dalbeza.drivstoff.appen.events.EventBus
import com.dalbeza.drivstoff.appen.events.StationTypeFilterChangeEvent
import com.dalbeza.drivstoff.appen.fragments.popups.PopupProfileSettings
import com.dalbeza.drivstoff.appen.interfaces.ToolbarActionsListener
import com.dalbeza.drivstoff.appen.models.StationAdViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.AdUtils
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.SubscriptionUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeFragment : Fragment() {

    companion object {
        private const val TAG = "HomeFragment"
    }

    private lateinit var searchEdit: EditText
    private lateinit var searchStationTypeButton: AppCompatImageView

    private lateinit var sortLayout: LinearLayout
    private lateinit var sortLabel: TextView
    private lateinit var sortIcon: AppCompatImageView

    private lateinit var searchMenuButton: AppCompatImageView
    private lateinit var searchSettingsButton: AppCompatImageView
    private lateinit var searchMapButton: AppCompatImageView

    private lateinit var separatorViewMenu: View
    private lateinit var separatorViewStationType: View
    private lateinit var separatorViewSettings: View
    private lateinit var separatorViewMap: View

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    private lateinit var refreshLayout: SwipeRefreshLayout

    private lateinit var subsLayout: LinearLayout
    private lateinit var subsRecyclerView: RecyclerView
    private lateinit var subOptionsButton: Button
    private lateinit var adView: MoPubView

    /**
     * Set from the host activity in onAttach and cleared in onDetach; every call goes through ?.
     * so calls made while detached are skipped.
     */
    private var listener: ToolbarActionsListener? = null

    private lateinit var dynamicScreenSubscriber: DynamicScreenSubscriber
    /**
     * Only the map button clears this, so that navigation leaves the toolbar hidden; any other
     * teardown shows again the toolbar that onResume hid.
     */
    private var showToolbarOnClose = true

    private lateinit var apiCall: ApiCall

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException for any host other than MainActivity, so this
        // fragment can only live in that activity.
        listener = context as MainActivity
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        KeyboardUtils.setupKeyboard(context, view)

        // Created before initListeners, because the station-type click handler passes this
        // instance on.
        apiCall = ApiCallImpl(requireContext())

        initView(view)
        setupViewDetails()
        initListeners()
        setupViewPager()
        AdUtils.showBannerAd("YOUR_AD_UNIT_ID", adView)
        KeyboardUtils.hideSoftKeyboard(context, searchEdit)

        // event subscriber
        dynamicScreenSubscriber = DynamicScreenSubscriber()
        // The LastUpdated event posts the change (postChange true) so the tab lists re-sort,
        // unlike the silent reapply in onResume.
        dynamicScreenSubscriber.listen { dynamicScreen ->
            when(dynamicScreen) {
                DynamicScreen.HomeSettings -> showProfileSettingsDialog()
                DynamicScreen.LastUpdated  -> filterStations(StationTypeFilter.Latest, true)
                DynamicScreen.Subscriptions -> startActivity(Intent(context, SubscriptionsActivity::class.java))
                else -> {}
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        listener?.shouldHideToolbar()
        // Reapplies the stored sort without posting an event, which only refreshes the sort label
        // and the subscription panel.
        filterStations(AppSession.stationTypeFilter, false)
    }

    override fun onDestroyView() {
        // The ad view is destroyed before the view hierarchy is torn down by super.onDestroyView.
        adView.destroy()
        if (showToolbarOnClose) {
            listener?.shouldShowToolbar()
        }
        super.onDestroyView()

        // Disposing stops dynamic-screen events from reaching views that no longer exist.
        dynamicScreenSubscriber.dispose()
    }

    private fun initView(view: View) {
        searchEdit = view.findViewById(R.id.home_search_edit)

        sortLayout = view.findViewById(R.id.home_sort_layout)
        sortLabel = view.findViewById(R.id.home_sort_by_label)
        sortIcon = view.findViewById(R.id.home_sort_by_icon)
        separatorViewMenu = view.findViewById(R.id.home_search_separator_menu)
        separatorViewStationType = view.findViewById(R.id.home_search_separator_station_type)
        separatorViewSettings = view.findViewById(R.id.home_search_separator_settings)
        separatorViewMap = view.findViewById(R.id.home_search_separator_map)

        searchMenuButton = view.findViewById(R.id.home_search_menu_button)
        searchSettingsButton = view.findViewById(R.id.home_settings_button)
        searchStationTypeButton = view.findViewById(R.id.home_station_type_button)
        searchMapButton = view.findViewById(R.id.home_change_to_map_button)

        tabLayout = view.findViewById(R.id.home_tab_layout)
        viewPager = view.findViewById(R.id.home_view_pager)

        refreshLayout = view.findViewById(R.id.home_swipe_refresh)

        subsLayout = view.findViewById(R.id.home_subscription_content_layout)
        subsRecyclerView = view.findViewById(R.id.home_subscription_recycler_view)
        subOptionsButton = view.findViewById(R.id.home_subscription_options_button)

        adView = view.findViewById(R.id.home_ad_view)
    }

    private fun setupViewDetails() {
        searchEdit.setText(AppSession.stationTextFilter)

        // The icon shows the other station type, the one a tap switches to: Cars shows the boat
        // icon and Boats shows the car icon.
        when(AppSession.stationType) {
            StationType.Cars -> {
                searchStationTypeButton.setImageResource(R.drawable.ic_boats)
            }
            StationType.Boats -> {
                searchStationTypeButton.setImageResource(R.drawable.ic_cars)
            }
            else -> {}
        }

        // With no boat stations there is nothing to switch to, so the button and its separator are
        // removed from the layout.
        if (!AppSession.hasBoatStations()) {
            searchStationTypeButton.visibility = View.GONE
            separatorViewStationType.visibility = View.GONE
        }
    }

    /**
     * Page i and tab i both come from gasTypes[i], so the pager order and the tab titles always
     * match the list read here at view creation.
     */
    private fun setupViewPager() {
        val fragments = ArrayList<Fragment>()
        val gasTypes = AppSession.getGasTypesOrdered()
        gasTypes.forEach { gasType ->
            fragments.add(HomeRecyclerFragment.newInstance(gasType))
        }
        viewPager.adapter = FragmentInFragmentViewPagerAdapter(
            this,
            fragments
        )

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setCustomView(R.layout.tab_title)
            val tabTitle: TextView? = tab.customView?.findViewById(R.id.tab_title_text)
            tabTitle?.text = gasTypes[position]
        }.attach()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // An unselected title goes back to dark grey, undoing the price color set in
                // onTabSelected.
                val tabTitle: TextView? = tab?.customView?.findViewById(R.id.tab_title_text)
                tabTitle?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkGrey))
            }

            // The indicator and the title take the price color that StationUtils returns for the
            // tab's title text.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabTitle: TextView? = tab?.customView?.findViewById(R.id.tab_title_text)

                val color: Int =  StationUtils.getPriceColor(context, tabTitle?.text.toString())
                tabLayout.setSelectedTabIndicatorColor(color)

                tabTitle?.setTextColor(color)
            }

        })

        autoSelectTab(gasTypes)
    }

    private fun autoSelectTab(gasTypes: List<String>) {
        // Looper.myLooper() is null on a thread without a looper, in which case no tab is
        // auto-selected; on a looper thread the selection runs 250 ms later.
        val handlerLooper = Looper.myLooper()
        handlerLooper?.let {
            val handler = Handler(handlerLooper)
            handler.postDelayed({
                try {
                    val preferredGasType = AppSession.getPreferredGasType()
                    // With a preferred type at position 2 the third tab is chosen; if it is absent
                    // indexOfFirst gives -1, which falls back to tab 0.
                    var tabIndex = gasTypes.indexOfFirst { it == preferredGasType }
                    // Fall back to the first tab if the preferred gas type isn't available
                    if (tabIndex < 0 || tabIndex >= tabLayout.tabCount) {
                        tabIndex = 0
                    }
                    val tab: TabLayout.Tab? = tabLayout.getTabAt(tabIndex)
                    tabLayout.selectTab(tab)
                }
                catch (e: Exception) {
                    // Any failure is logged and swallowed, so the pager just keeps its default
                    // tab.
                    Logging.error(TAG, "Selecting tab error", e)
                }
            }, 250L)
        }
    }

    private fun initListeners() {
        searchMenuButton.setOnSingleClickListener {
            listener?.homeButtonClicked()
        }
        searchSettingsButton.setOnSingleClickListener {
            showProfileSettingsDialog()
        }
        searchMapButton.setOnSingleClickListener {
            // Cleared before navigating so onDestroyView does not show the toolbar again on the
            // way to the map.
            showToolbarOnClose = false
            listener?.changeFragmentRequested(R.id.action_nav_home_to_nav_map)
        }
        searchStationTypeButton.setOnSingleClickListener {
            // Passes the current station type; what changes next is decided inside StationUtils.
            StationUtils.setStationTypeSelectedToUser(requireActivity(), apiCall, AppSession.stationType)
        }

        // One popup is built once and shared by the three views below.
        val stationsPopup = createStationsSortPopupMenu()

        val showHandler = View.OnClickListener {
            stationsPopup.show()
            // The arrow points down while the menu is open; the popup's dismiss listener turns it
            // back up.
            sortIcon.setImageResource(R.drawable.ic_triangle_down)
        }
        sortLayout.setOnClickListener(showHandler)
        sortLabel.setOnClickListener(showHandler)
        sortIcon.setOnClickListener(showHandler)

        subOptionsButton.setOnSingleClickListener {
           startActivity(Intent(context, SubscriptionsActivity::class.java))
        }

        // Every edit is stored in AppSession, which setupViewDetails reads back the next time the
        // view is created.
        searchEdit.addTextChangedListener(afterTextChanged = { text ->
            AppSession.setStationTextFilter(text.toString())
        })

        // reloadStationAds runs here and again at the end of the station chain, so each refresh
        // issues two ad requests, and whichever answers first turns the spinner off.
        refreshLayout.setOnRefreshListener {
            reloadStation()
            reloadStationAds()
        }
    }

    private fun showProfileSettingsDialog() {
        val popup = PopupProfileSettings.newInstance(object : PopupProfileSettings.Action {
            override fun dismiss() {
                // The popup can be dismissed after this fragment's view is gone; returning early
                // keeps it from touching adView and the header.
                view ?: return
                AdUtils.showBannerAd("YOUR_AD_UNIT_ID", adView)
                filterStations(AppSession.stationTypeFilter, true)
            }

            override fun subscriptions() {
                startActivity(Intent(requireContext(), SubscriptionsActivity::class.java))
            }

            override fun discounts() {
                startActivity(Intent(requireContext(), DiscountsActivity::class.java))
            }
        })
        popup.show(childFragmentManager, "ProfileSettings")
    }

    /**
     * The previous stamp is read first and used for the request, and the new UTC stamp is saved
     * before the call; every failure path writes the old stamp back so the next refresh asks again
     * from the same point.
     */
    private fun reloadStation() {
        val stationType = AppSession.stationType
        val lastUpdated = AuthUtils.getLastUpdated(context, stationType)
        val newLastUpdatedString = DateUtils.getDateStringUtc()

        AuthUtils.saveLastUpdated(context, newLastUpdatedString, stationType)

        apiCall.getStations(stationType.code, lastUpdated, object : ApiCallImpl.CallbackInterface<List<StationViewModel>> {
            override fun success(responseObj: List<StationViewModel>) {
                handleLoadedStations(responseObj, lastUpdated, stationType)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // Restoring the old stamp means no changes are skipped; the list is then refreshed
                // without posting an event.
                AuthUtils.saveLastUpdated(context, lastUpdated, stationType)
                refreshLayout.isRefreshing = false
                filterStations(AppSession.stationTypeFilter, false)
            }
        })
    }

    /**
     * The save runs on the io scheduler and its callbacks on the main thread, since both paths
     * lead to view updates.
     */
    private fun handleLoadedStations(stations: List<StationViewModel>, lastUpdated: String, stationType: StationType) {
        AppSession.db.saveStations(stations)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleSavedStationsInDb() }, {
                // As on a failed request, the next refresh asks for the changes that were not stored
                AuthUtils.saveLastUpdated(context, lastUpdated, stationType)
                reloadStationAds()
            })
    }

    private fun handleSavedStationsInDb() {
        AppSession.db.getStations(object : DbCallback<List<StationViewModel>> {
            override fun success(result: List<StationViewModel>) {
                // The gas-type order is rebuilt from the whole database, not just the new
                // stations; setupViewPager reads it only at view creation, so the tabs show the
                // new order the next time the view is built.
                val gasCodes =  StationUtils.getStationGasTypesSorted(result)
                AppSession.setGasTypesOrdered(gasCodes)
                reloadStationAds()
            }

            override fun fail(throwable: Throwable) {
                // A failed read keeps the old gas-type order but still moves on to the ads step.
                reloadStationAds()
            }
        })
    }

    private fun reloadStationAds() {
        // The station type is read from AppSession when the request is made, not passed in from
        // the station step.
        apiCall.getStationAds(AppSession.stationType.code, object : ApiCallImpl.CallbackInterface<List<StationAdViewModel>> {
            override fun success(responseObj: List<StationAdViewModel>) {
                AppSession.setStationAds(responseObj)
                refreshLayout.isRefreshing = false
                // On success the change is posted so lists pick up the new ads; on failure only
                // this fragment's header and panel are refreshed.
                filterStations(AppSession.stationTypeFilter, true)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                refreshLayout.isRefreshing = false
                filterStations(AppSession.stationTypeFilter, false)
            }
        })
    }

    private fun createStationsSortPopupMenu(): PopupMenu {
        val popup = PopupMenu(requireContext(), sortLabel)
        // The listener returns true for every item, so even an unknown id counts as handled and is
        // ignored.
        popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.menu_cheapest -> {
                    popup.dismiss()
                    filterStations(StationTypeFilter.Cheapest, true)
                }
                R.id.menu_nearest -> {
                    popup.dismiss()
                    filterStations(StationTypeFilter.Nearest, true)
                }
                R.id.menu_latest -> {
                    popup.dismiss()
                    filterStations(StationTypeFilter.Latest, true)
                }
            }
            true
        })

        popup.setOnDismissListener {
            sortIcon.setImageResource(R.drawable.ic_triangle_up)
        }

        // The menu is inflated after the listeners are set and before the popup is first shown.
        popup.inflate(R.menu.sort_stations)

        return popup
    }

    private fun filterStations(filter: StationTypeFilter, postChange: Boolean) {
        // Called from network and database callbacks that can arrive after the fragment has left;
        // returning here leaves AppSession and the views untouched.
        context ?: return
        if (isDetached || view == null) {
            return
        }
        // The filter is stored even when nothing is posted, which lets onResume restore it later.
        AppSession.setStationTypeFilter(filter)
        when (filter) {
            StationTypeFilter.Nearest -> {
                setupSubscriptionsView(true)
                sortLabel.text =
                    String.format("%s: %s", getString(R.string.label_sort_by), getString(R.string.title_nearest))
            }
            StationTypeFilter.Cheapest -> {
                setupSubscriptionsView(true)
                sortLabel.text =
                    String.format("%s: %s", getString(R.string.label_sort_by), getString(R.string.title_cheapest))
            }
            // Latest is the only sort that may show the subscription panel; Nearest and Cheapest
            // always force it hidden.
            StationTypeFilter.Latest -> {
                setupSubscriptionsView(false)
                sortLabel.text =
                    String.format("%s: %s", getString(R.string.label_sort_by), getString(R.string.title_latest))
            }
            else -> {}
        }
        // With postChange false only this fragment's header and panel change; tab lists hear of
        // the new sort only through the posted event.
        if (postChange) {
            EventBus.post(StationTypeFilterChangeEvent(filter))
        }

    }

    /**
     * The panel and the tab row replace each other: a forced hide or a user at Core admin level or
     * above gets the tabs, anyone else sorting by Latest gets the panel.
     */
    private fun setupSubscriptionsView(forceHide: Boolean) {
        if (forceHide || AppSession.isUserAdminAtLeast(AdminType.Core)) {
            subsLayout.visibility = View.GONE
            tabLayout.visibility = View.VISIBLE
        }
        else {
            subsLayout.visibility = View.VISIBLE
            tabLayout.visibility = View.GONE
            // A new layout manager and adapter are set on each call, replacing any from an earlier
            // call.
            subsRecyclerView.layoutManager = LinearLayoutManager(activity)
            val adapter = SubscriptionsRecyclerViewAdapter(SubscriptionUtils.getDetailsForPro())
            subsRecyclerView.adapter = adapter
        }
    }
}
