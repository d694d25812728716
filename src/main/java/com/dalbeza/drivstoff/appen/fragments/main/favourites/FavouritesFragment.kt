/*
 * Shows three FavouritesRecyclerFragment tabs filtered Nearest, Cheapest and Latest, with a banner
 * ad, a notifications menu and pull-to-refresh. A refresh reads the stored last-updated time for
 * the session's station type, stores the current UTC time in its place, and requests stations
 * changed since the old time. The response is saved to the local database, the stations are read
 * back to recompute the ordered gas types in AppSession, and the pager is rebuilt with new tab
 * fragments. Every ending path stops the refresh indicator and rebuilds the pager, and a failed
 * request or save puts the old timestamp back.
 */
package com.dalbeza.drivstoff.appen.fragments.main.favourites

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mopub.mobileads.MoPubView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.SubscriptionsActivity
import com.dalbeza.drivstoff.appen.adapters.FragmentInFragmentViewPagerAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.database.DbCallback
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.enums.StationTypeFilter
import com.dalbeza.drivstoff.appen.fragments.popups.PopupNotificationSettingsPlus
import com.dalbeza.drivstoff.appen.fragments.popups.PopupNotificationSettingsPro
import com.dalbeza.drivstoff.appen.fragments.popups.PopupSubscribeForNotifications
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.AdUtils
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.StationUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FavouritesFragment : Fragment() {
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    /**
     * Nullable because setupViewPager runs again after each refresh and must detach the previous
     * mediator before attaching a new one.
     */
    private var mediator: TabLayoutMediator? = null
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var adView: MoPubView

    private lateinit var apiCall: ApiCall

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_favourites, container, false)
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        // apiCall and the views are assigned before initListeners, so reloadStation can use them
        // once a refresh starts.
        apiCall = ApiCallImpl(requireContext())
        // initView must run before setupViewPager and initListeners, since both use the lateinit
        // views it assigns.
        initView(view)
        setupViewPager()
        initListeners()

        AdUtils.showBannerAd("YOUR_MOPUB_AD_UNIT_ID", adView)

        return view
    }

    override fun onDestroyView() {
        // The banner is destroyed with the view; the next onCreateView looks up a new adView from
        // the new layout.
        adView.destroy()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_favourites, menu)

        // The bell is only tinted by tier, white or grey, and stays tappable either way;
        // onOptionsItemSelected decides which popup opens.
        if (AppSession.isUserAdminAtLeast(AdminType.Plus)) {
            menu.findItem(R.id.nav_notifications).icon.setTint(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        } else {
            menu.findItem(R.id.nav_notifications).icon.setTint(ContextCompat.getColor(requireContext(), R.color.colorInactiveGray))
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.nav_notifications -> {
                // Pro is tested before Plus, so a user passing both checks gets the Pro settings,
                // and only a user passing neither sees the subscribe prompt.
                if (AppSession.isUserAdminAtLeast(AdminType.Pro)) {
                    PopupNotificationSettingsPro.newInstance().show(childFragmentManager, "NotificationSettingsPro")
                }
                else if (AppSession.isUserAdminAtLeast(AdminType.Plus)) {
                    // Plus users get their own settings popup, whose upgrade action opens
                    // SubscriptionsActivity just like the subscribe prompt does.
                    PopupNotificationSettingsPlus.newInstance(object : PopupNotificationSettingsPlus.Action {
                        override fun upgrade() {
                            Intent(requireContext(), SubscriptionsActivity::class.java)
                                .also {
                                    startActivity(it)
                                }
                        }
                    }).show(childFragmentManager, "NotificationSettingsPlus")
                }
                else {
                    PopupSubscribeForNotifications.newInstance(object : PopupSubscribeForNotifications.Action {
                        override fun upgrade() {
                            Intent(requireContext(), SubscriptionsActivity::class.java)
                                .also {
                                    startActivity(it)
                                }
                        }
                    }).show(childFragmentManager, "SubscribeForNotifications")
                }

                // The click counts as handled for every tier, so it is not passed on further.
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun initView(view: View) {
        tabLayout = view.findViewById(R.id.favourites_tab_layout)
        viewPager = view.findViewById(R.id.favourites_view_pager)
        refreshLayout = view.findViewById(R.id.favourites_swipe_refresh)

        adView = view.findViewById(R.id.favourites_ad_view)
    }

    private fun setupViewPager() {
        // context is null when the fragment is not attached, in which case nothing is rebuilt; the
        // isDetached check also skips a fragment that has been detached while it still holds a
        // context.
        context?.let {
            if (isDetached) return

            // New tab fragments are created on every call, so each rebuild replaces the pages
            // instead of reusing the old ones.
            val fragments = mutableListOf(
                FavouritesRecyclerFragment.newInstance(StationTypeFilter.Nearest),
                FavouritesRecyclerFragment.newInstance(StationTypeFilter.Cheapest),
                FavouritesRecyclerFragment.newInstance(StationTypeFilter.Latest)
            )
            val tabTitles = mutableListOf(getString(R.string.title_nearest), getString(R.string.title_cheapest), getString(R.string.title_latest))

            viewPager.adapter = FragmentInFragmentViewPagerAdapter(this@FavouritesFragment, fragments)

            // Tab titles are matched to pages by position, so the title list must stay in the same
            // order and length as the fragment list. The previous mediator is detached first.
            mediator?.detach()
            mediator = TabLayoutMediator(tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = tabTitles[position]
            })

            mediator?.attach()
        }
    }

    private fun initListeners() {
        // Pulling down starts reloadStation; the spinner is turned off only by the success and
        // failure callbacks further down.
        refreshLayout.setOnRefreshListener { reloadStation() }
    }

    private fun reloadStation() {
        // The type is read once and passed along, so the save and any rollback use the same key
        // even if the session type changes meanwhile.
        val stationType = AppSession.getStationType()
        // The old time must be read before the next line overwrites it, since the request and the
        // rollbacks both depend on it.
        val lastUpdated = AuthUtils.getLastUpdated(context, stationType)
        // The new time is written before the request, so a run that succeeds needs no further
        // write and only the failure paths undo it.
        AuthUtils.saveLastUpdated(context, DateUtils.getDateStringUtc(), stationType)

        apiCall.getStations(stationType.code, lastUpdated, object : ApiCallImpl.CallbackInterface<List<StationViewModel>> {
            override fun success(responseObj: List<StationViewModel>) {
                handleLoadedStations(responseObj, lastUpdated, stationType)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // Restore the previous timestamp so the next refresh asks for the same changes again
                AuthUtils.saveLastUpdated(context, lastUpdated, stationType)
                refreshLayout.isRefreshing = false
                setupViewPager()
            }
        })
    }

    private fun handleLoadedStations(stations: List<StationViewModel>, lastUpdated: String, stationType: StationType) {
        // The save runs on the io scheduler and its result arrives on the main thread, because
        // both handlers touch refreshLayout and the pager.
        AppSession.db.saveStations(stations)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success the new timestamp is kept and the stations are read back from the
                // database.
                handleSavedStationsInDb()
            }, {
                // As on a failed request, the next refresh asks for the changes that were not stored
                AuthUtils.saveLastUpdated(context, lastUpdated, stationType)
                refreshLayout.isRefreshing = false
                setupViewPager()
            })
    }

    private fun handleSavedStationsInDb() {
        AppSession.db.getStations(object : DbCallback<List<StationViewModel>> {
            override fun success(result: List<StationViewModel>) {
                // The sorted gas types are taken from the database result rather than the
                // downloaded list, and they are set before setupViewPager creates the new pages.
                AppSession.gasTypesOrdered = StationUtils.getStationGasTypesSorted(result)
                refreshLayout.isRefreshing = false
                setupViewPager()
            }

            override fun fail(throwable: Throwable) {
                // A failed read keeps the new timestamp, since the stations were already saved;
                // only the display is reset.
                refreshLayout.isRefreshing = false
                setupViewPager()
            }
        })
    }
}
