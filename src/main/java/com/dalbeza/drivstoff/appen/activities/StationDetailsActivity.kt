/*
 * Shows one fuel station handed in through the launching intent: a header with picture, name,
 * location and favourite, map and statistics buttons, then a ViewPager2 with one
 * StationDetailsFragment per price, in the session's gas type order. For boat stations it also
 * shows a panel of payment methods and facilities that the user can edit. onCreate reads the
 * intent, closes the screen when there is no station, binds views and listeners, fetches the last
 * extras update log and subscribes to price timestamp changes. onResume rebuilds the pager and the
 * detail views each time it runs. Edits follow a fixed cycle: the log gates edit mode, the
 * checkboxes write into the working copy in stationExtras, and save compares that copy with
 * station.extras, posts it, then stores, resets and broadcasts the result.
 */
package com.dalbeza.drivstoff.appen.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mopub.mobileads.MoPubView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.adapters.FragmentViewPagerAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.PriceUpdateValidator
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.events.EventBus
import com.dalbeza.drivstoff.appen.events.StationExtrasUpdateEvent
import com.dalbeza.drivstoff.appen.events.StationTimestampChangeSubscriber
import com.dalbeza.drivstoff.appen.fragments.popups.PopupSubscribeForStatistics
import com.dalbeza.drivstoff.appen.fragments.station.StationDetailsFragment
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.StationExtras
import com.dalbeza.drivstoff.appen.models.api.StationExtrasPost
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import com.dalbeza.drivstoff.appen.utils.AdUtils
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

/**
 * Needs ARG_STATION in the intent; without it the activity finishes in onCreate before any view or
 * ApiCall is set up.
 */
class StationDetailsActivity : BaseDarkActivity() {

    companion object {
        private const val TAG = "StationDetailsActivity"

        /**
         * Intent key for the StationViewModel, read with getSerializableExtra; a missing or
         * differently typed value makes the safe cast yield null, and onCreate then finishes.
         */
        const val ARG_STATION = "StationDetailsActivity.StationViewModel"
        /**
         * Intent key for an optional fuel type name; autoSelectTab opens the tab whose price type
         * equals it, or else the first tab.
         */
        const val ARG_SELECTED_TYPE = "StationDetailsActivity.SelectedPriceTypeDefault"
    }

    /**
     * Set from the intent and replaced whenever a price update event arrives; later steps use
     * station!! and rely on onCreate having finished when it was null.
     */
    private var station: StationViewModel? = null
    private var selectedTypeDefault: String? = null

    /**
     * Last extras update log for this user and station; null until getExtrasUpdateLogs succeeds,
     * and passed as is to the edit validation.
     */
    private var extrasUpdateLog: UpdateLog? = null
    /**
     * Working copy that the extras checkboxes edit; resetExtrasDetails rebuilds it from
     * station.extras and saveExtras compares it with them.
     */
    private var stationExtras: StationExtras? = null
    private lateinit var priceChangeSubscriberOnCreate: StationTimestampChangeSubscriber
    private lateinit var apiCall: ApiCall

    private lateinit var toolbar: Toolbar
    private lateinit var nameView: TextView
    private lateinit var locationView: TextView
    private lateinit var mapButton: AppCompatImageView
    private lateinit var favouriteButton: AppCompatImageView
    private lateinit var statisticsButton: AppCompatImageView
    private lateinit var imageView: ImageView
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var linearLayoutExtras: LinearLayout
    private lateinit var buttonExtrasEdit: AppCompatImageView
    private lateinit var buttonExtrasSave: AppCompatImageView
    private lateinit var buttonExtrasCancel: AppCompatImageView
    private lateinit var textExtraVippsEnabled: TextView
    private lateinit var checkboxExtraVipps: AppCompatCheckBox
    private lateinit var textExtraCreditCardEnabled: TextView
    private lateinit var checkboxExtraCreditCard: AppCompatCheckBox
    private lateinit var textExtraWaterFilteringEnabled: TextView
    private lateinit var checkboxExtraWaterFiltering: AppCompatCheckBox
    private lateinit var textExtraSepticEmptyingEnabled: TextView
    private lateinit var checkboxExtraSepticEmptying: AppCompatCheckBox
    private lateinit var textExtraElectricityEnabled: TextView
    private lateinit var checkboxExtraElectricity: AppCompatCheckBox
    private lateinit var adView: MoPubView
    /**
     * Kept between resumes so setupViewPager can detach the old mediator before it attaches a new
     * one.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_station_details)
        station = intent.getSerializableExtra(ARG_STATION) as? StationViewModel
        selectedTypeDefault = intent.getStringExtra(ARG_SELECTED_TYPE)

        if (station == null) {
            finish()
            return
        }

        apiCall = ApiCallImpl(this)

        initView()
        initListeners()
        AdUtils.showBannerAd("YOUR_MOPUB_AD_UNIT_ID", adView)
        // Runs once per activity, so the edit button stays disabled until the log answer arrives;
        // the log is fetched again only after a successful save.
        getExtrasUpdateLogs()
        priceChangeSubscriberOnCreate = StationTimestampChangeSubscriber()
        // On each event the station is replaced by the event's station, and the price of the
        // matching type takes the event's value; no view is refreshed here, so the change shows
        // after the next onResume rebuilds the pager and details.
        priceChangeSubscriberOnCreate.listen {
            Logging.debug(TAG, "Received new price update")
            station = it.station
            station?.prices?.forEach { price ->
                if (it.price.type == price.type) {
                    price.price = it.price.price
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both run on every resume, so coming back from the statistics or subscriptions screen
        // rebuilds the tabs and header from the current station.
        setupViewPager()
        setupViewDetails()
    }

    override fun onDestroy() {
        // The banner is released before the activity is torn down. Both are unset when onCreate
        // closed the screen for want of a station.
        if (::adView.isInitialized) adView.destroy()
        super.onDestroy()
        // Disposing stops further price events from replacing station once this screen is gone.
        if (::priceChangeSubscriberOnCreate.isInitialized) priceChangeSubscriberOnCreate.dispose()
    }

    private fun initView() {
        toolbar = findViewById(R.id.station_details_toolbar)
        nameView = findViewById(R.id.station_details_name_label)
        locationView = findViewById(R.id.station_details_location_label)
        mapButton = findViewById(R.id.station_details_map_button)
        favouriteButton = findViewById(R.id.station_details_favourite)
        statisticsButton = findViewById(R.id.station_details_statistics)
        imageView = findViewById(R.id.station_details_image)
        tabLayout = findViewById(R.id.station_details_tab_layout)
        viewPager = findViewById(R.id.station_details_view_pager)
        linearLayoutExtras = findViewById(R.id.station_details_extras_container)
        buttonExtrasEdit = findViewById(R.id.station_details_extras_button_edit)
        buttonExtrasSave = findViewById(R.id.station_details_extras_button_save)
        buttonExtrasCancel = findViewById(R.id.station_details_extras_button_cancel)
        textExtraVippsEnabled = findViewById(R.id.station_details_extras_vipps_enabled)
        checkboxExtraVipps = findViewById(R.id.station_details_extras_vipps_checkbox)
        textExtraCreditCardEnabled = findViewById(R.id.station_details_extras_credit_card_enabled)
        checkboxExtraCreditCard = findViewById(R.id.station_details_extras_credit_card_checkbox)
        textExtraWaterFilteringEnabled = findViewById(R.id.station_details_extras_water_filtering_enabled)
        checkboxExtraWaterFiltering = findViewById(R.id.station_details_extras_water_filtering_checkbox)
        textExtraSepticEmptyingEnabled = findViewById(R.id.station_details_extras_septic_emptying_enabled)
        checkboxExtraSepticEmptying = findViewById(R.id.station_details_extras_septic_emptying_checkbox)
        textExtraElectricityEnabled = findViewById(R.id.station_details_extras_electricity_enabled)
        checkboxExtraElectricity = findViewById(R.id.station_details_extras_electricity_checkbox)
        adView = findViewById(R.id.station_details_ad_view)

        // The up arrow is handled by the toolbar listener in initListeners, which finishes the
        // activity.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun initListeners() {
        toolbar.setNavigationOnClickListener {
            finish()
        }

        // Flips the activated state first so the icon changes at once, records it on station, then
        // passes the button and the new value to StationUtils.
        favouriteButton.setOnSingleClickListener {
            val selected = !favouriteButton.isActivated
            favouriteButton.isActivated = selected
            station?.favourite = selected
            StationUtils.handleFavouriteSet(apiCall, favouriteButton, station, selected)
        }

        mapButton.setOnSingleClickListener {
            ViewUtils.moveToGoogleMap(this, station)
        }

        // The admin level is checked only here, once per activity: Pro or higher opens
        // StatisticsActivity with the station, and anyone else gets a subscription popup whose
        // upgrade action opens SubscriptionsActivity.
        if (AppSession.isUserAdminAtLeast(AdminType.Pro)) {
            statisticsButton.isActivated = true

            statisticsButton.setOnSingleClickListener {
                val intent = Intent(this, StatisticsActivity::class.java)
                intent.putExtra(StatisticsActivity.ARG_STATION, station)
                startActivity(intent)
            }
        } else {
            statisticsButton.isActivated = false

            statisticsButton.setOnSingleClickListener {
                val popup = PopupSubscribeForStatistics.newInstance(object :
                    PopupSubscribeForStatistics.Action {
                    override fun upgrade() {
                        startActivity(
                            Intent(
                                this@StationDetailsActivity,
                                SubscriptionsActivity::class.java
                            )
                        )
                    }
                })
                popup.show(supportFragmentManager, "SubscribeForStatistics")
            }
        }

    }

    private fun setupViewPager() {
        // A station without prices closes the screen.
        val prices = station?.prices
        if (prices == null) {
            finish()
            return
        }
        // Orders prices by the session's gas type order, taking the first price of each type.
        // Example: order [A, B, C] and prices [C, A] give tabs A then C; B is skipped, and a price
        // whose type is not in the order gets no tab.
        val pricesOrdered = arrayListOf<GasPriceViewModel>()
        for (type in AppSession.getGasTypesOrdered()) {
            prices.firstOrNull { type == it.type }?.let {
                pricesOrdered.add(it)
            }
        }

        // One page per ordered price, at the same index as the tab that shows that price's type.
        val fragments = ArrayList<Fragment>()
        pricesOrdered.forEach {
            val fragment = StationDetailsFragment.newInstance(station!!, it)
            fragments.add(fragment)
        }

        // A new adapter on each resume replaces the pages built before.
        val adapter = FragmentViewPagerAdapter(this, fragments)
        viewPager.adapter = adapter

        // The previous resume's mediator and tab listener go first, so one set of each is attached.
        tabMediator?.detach()
        tabLayout.clearOnTabSelectedListeners()
        // Each tab's title is the type of the price at its index, placed in the tab_title layout
        // so the selection listener can read and recolour that text.
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, index ->
            val gasPrice = pricesOrdered[index]
            val type = gasPrice.type
            tab.setCustomView(R.layout.tab_title)
            val textView = tab.customView?.findViewById<TextView>(R.id.tab_title_text)
            textView?.text = type
        }
        tabMediator?.attach()

        // A selected tab gets the price colour for its type on its text and the indicator, and an
        // unselected one turns dark grey. The type is read back from the tab text, so the title
        // must stay the raw type.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(R.id.tab_title_text)
                textView?.setTextColor(ContextCompat.getColor(this@StationDetailsActivity, R.color.colorDarkGrey))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(R.id.tab_title_text)
                val type = textView?.text.toString()
                val color = StationUtils.getPriceColor(this@StationDetailsActivity, type)
                tabLayout.setSelectedTabIndicatorColor(color)
                textView?.setTextColor(color)
            }
        })

        autoSelectTab(pricesOrdered)
    }

    private fun autoSelectTab(pricesOrdered: List<GasPriceViewModel>) {
        // Selection is posted 250 ms later on the current thread's looper; with no looper the
        // method returns and the TabLayout keeps its default tab.
        Handler(Looper.myLooper() ?: return).postDelayed({
            try {
                val selected = pricesOrdered.indexOfFirst {
                    it.type ?: "" == selectedTypeDefault
                }
                // Example: a default type matching the third ordered price gives 2, which is used
                // when tabCount is above 2; no match gives -1, and the first tab is chosen.
                val index = if (selected >= 0 && selected < tabLayout.tabCount) selected else 0
                val tab = tabLayout.getTabAt(index)
                tabLayout.selectTab(tab)
            }
            catch (e: Exception) {
                // A failure while selecting is only logged and leaves the current tab in place.
                Logging.error(TAG, "Selecting tab error", e)
            }
        }, 250)
    }

    private fun getExtrasUpdateLogs() {
        // Edit stays disabled while the request runs, so validation never runs before the log
        // answer. Success stores the log; failure keeps the previous one, null on first load, but
        // still turns editing back on.
        buttonExtrasEdit.isEnabled = false
        apiCall.getLastExtrasUpdateActionLog(
            AppSession.getCurrentUser()?.id,
            station?.id,
            object : ApiCallImpl.CallbackInterface<UpdateLog?> {
                override fun success(responseObj: UpdateLog?) {
                    extrasUpdateLog = responseObj
                    buttonExtrasEdit.isEnabled = true
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    buttonExtrasEdit.isEnabled = true
                }
            })
    }

    private fun setupViewDetails() {
        // station!! holds because onCreate finished when it was null; a failed image load shows
        // the app logo.
        Glide.with(this)
            .load(station!!.pictureUrl)
            .error(R.drawable.img_logo)
            .into(imageView)
        toolbar.title = station!!.name
        nameView.text = station!!.name
        locationView.text = station!!.location
        favouriteButton.isActivated = station?.favourite ?: false

        // The station's own type wins, and the session's station type decides only when it is
        // null. Only boat stations show the extras panel; others hide it and stop here.
        val kind = station?.stationType ?: AppSession.getStationType()
        val isBoat = kind == StationType.Boats
        if (!isBoat) {
            linearLayoutExtras.visibility = View.GONE
            return
        }

        linearLayoutExtras.visibility = View.VISIBLE
        // Every resume leaves edit mode and rebuilds the working copy, which drops any unsaved
        // checkbox changes.
        disableExtrasEditMode()
        resetExtrasDetails()
        // setOnClickListener replaces the handler set on the previous resume, so each control
        // keeps a single handler.
        buttonExtrasEdit.setOnClickListener {
            checkAllowedExtrasEditMode()
        }

        buttonExtrasSave.setOnClickListener {
            saveExtras()
        }

        buttonExtrasCancel.setOnClickListener {
            disableExtrasEditMode()
            resetExtrasDetails()
        }

        // Each checkbox writes its value only into the working copy and updates its label text and
        // activated state; stationExtras is non-null here because resetExtrasDetails ran above.
        checkboxExtraVipps.setOnClickListener {
            val selected = checkboxExtraVipps.isChecked
            stationExtras!!.paymentMethods.vipps = selected
            textExtraVippsEnabled.isActivated = selected
            textExtraVippsEnabled.text = getTextForExtra(selected)
        }

        checkboxExtraCreditCard.setOnClickListener {
            val selected = checkboxExtraCreditCard.isChecked
            stationExtras!!.paymentMethods.creditCard = selected
            textExtraCreditCardEnabled.isActivated = selected
            textExtraCreditCardEnabled.text = getTextForExtra(selected)
        }

        checkboxExtraWaterFiltering.setOnClickListener {
            val selected = checkboxExtraWaterFiltering.isChecked
            stationExtras!!.facilities.waterFiltering = selected
            textExtraWaterFilteringEnabled.isActivated = selected
            textExtraWaterFilteringEnabled.text = getTextForExtra(selected)
        }

        checkboxExtraSepticEmptying.setOnClickListener {
            val selected = checkboxExtraSepticEmptying.isChecked
            stationExtras!!.facilities.septicEmptying = selected
            textExtraSepticEmptyingEnabled.isActivated = selected
            textExtraSepticEmptyingEnabled.text = getTextForExtra(selected)
        }

        checkboxExtraElectricity.setOnClickListener {
            val selected = checkboxExtraElectricity.isChecked
            stationExtras!!.facilities.electricity = selected
            textExtraElectricityEnabled.isActivated = selected
            textExtraElectricityEnabled.text = getTextForExtra(selected)
        }
    }

    private fun resetExtrasDetails() {
        // Builds the working object from copy() of the station's extras, or from new StationExtras
        // when there are none, then replaces paymentMethods and facilities with their own copy()
        // results; the checkbox handlers write into these nested objects.
        stationExtras = station?.extras?.copy() ?: StationExtras()
        stationExtras?.paymentMethods = stationExtras!!.paymentMethods.copy()
        stationExtras?.facilities = stationExtras!!.facilities.copy()

        // Each extra sets three views from one value: the yes/no label, the label's activated
        // state and the checkbox.
        textExtraVippsEnabled.text = getTextForExtra(stationExtras!!.paymentMethods.vipps)
        textExtraVippsEnabled.isActivated = stationExtras!!.paymentMethods.vipps
        checkboxExtraVipps.isChecked = stationExtras!!.paymentMethods.vipps

        textExtraCreditCardEnabled.text = getTextForExtra(stationExtras!!.paymentMethods.creditCard)
        textExtraCreditCardEnabled.isActivated = stationExtras!!.paymentMethods.creditCard
        checkboxExtraCreditCard.isChecked = stationExtras!!.paymentMethods.creditCard

        textExtraWaterFilteringEnabled.text = getTextForExtra(stationExtras!!.facilities.waterFiltering)
        textExtraWaterFilteringEnabled.isActivated = stationExtras!!.facilities.waterFiltering
        checkboxExtraWaterFiltering.isChecked = stationExtras!!.facilities.waterFiltering

        textExtraSepticEmptyingEnabled.text = getTextForExtra(stationExtras!!.facilities.septicEmptying)
        textExtraSepticEmptyingEnabled.isActivated = stationExtras!!.facilities.septicEmptying
        checkboxExtraSepticEmptying.isChecked = stationExtras!!.facilities.septicEmptying

        textExtraElectricityEnabled.text = getTextForExtra(stationExtras!!.facilities.electricity)
        textExtraElectricityEnabled.isActivated = stationExtras!!.facilities.electricity
        checkboxExtraElectricity.isChecked = stationExtras!!.facilities.electricity
    }

    private fun checkAllowedExtrasEditMode() {
        // Validation uses the station and the last update log; any result other than Allowed shows
        // its message in a dialog, and edit mode stays off.
        val result = StationUtils.validateExtrasUpdateRequest(this, station!!, extrasUpdateLog)
        val validation = result.validator
        val message = result.errMessage
        Logging.debug(TAG, "Update extras validation: $validation, message: $message")
        when (validation) {
            PriceUpdateValidator.Allowed -> {
                enableExtrasEditMode()
            }
            else -> {
                showDialogMessage(message)
            }
        }
    }

    private fun showDialogMessage(message: String?) {
        DialogUtils.showMessageDialog(this, getString(R.string.title_extras_update), message)
    }

    private fun enableExtrasEditMode() {
        // Shows the checkboxes plus save and cancel and hides the edit button;
        // disableExtrasEditMode reverses exactly these views.
        checkboxExtraVipps.visibility = View.VISIBLE
        checkboxExtraCreditCard.visibility = View.VISIBLE
        checkboxExtraWaterFiltering.visibility = View.VISIBLE
        checkboxExtraSepticEmptying.visibility = View.VISIBLE
        checkboxExtraElectricity.visibility = View.VISIBLE
        buttonExtrasSave.visibility = View.VISIBLE
        buttonExtrasCancel.visibility = View.VISIBLE
        buttonExtrasEdit.visibility = View.GONE
    }

    private fun disableExtrasEditMode() {
        // Checkboxes become INVISIBLE rather than GONE, so they keep their layout space while
        // hidden.
        checkboxExtraVipps.visibility = View.INVISIBLE
        checkboxExtraCreditCard.visibility = View.INVISIBLE
        checkboxExtraWaterFiltering.visibility = View.INVISIBLE
        checkboxExtraSepticEmptying.visibility = View.INVISIBLE
        checkboxExtraElectricity.visibility = View.INVISIBLE
        buttonExtrasSave.visibility = View.GONE
        buttonExtrasCancel.visibility = View.GONE
        buttonExtrasEdit.visibility = View.VISIBLE
    }

    private fun saveExtras() {
        // Edit mode ends before any check, so saving an unchanged set only closes the editors.
        disableExtrasEditMode()
        val extras = stationExtras ?: return
        // When the working copy equals station.extras, nothing is sent.
        if (extras == station?.extras) {
            Logging.info(TAG, "Does not need to update station extras. They are the same.")
            return
        }
        // The timestamp is set on the working copy after the comparison with the stored extras.
        extras.lastUpdateTimestamp = DateUtils.getTimestampUtc()
        val data = StationExtrasPost(AppSession.getCurrentUser()?.id, extras)
        apiCall.updateStationExtras(
            station,
            data,
            object : ApiCallImpl.CallbackInterface<StationViewModel> {
                // On success the log is fetched again for the next validation, the edited extras
                // become the station's, and the station is written to the local database without
                // waiting on the result. The working copy is then rebuilt from it, and a
                // StationExtrasUpdateEvent carries the station to listeners.
                override fun success(responseObj: StationViewModel) {
                    getExtrasUpdateLogs()
                    station!!.extras = stationExtras
                    AppSession.db.updateStation(station!!).subscribe()
                    resetExtrasDetails()
                    EventBus.post(StationExtrasUpdateEvent(station!!))
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    // Returns to edit mode with the user's choices still in stationExtras, so
                    // saving can be retried, and shows the API error text.
                    enableExtrasEditMode()
                    showDialogMessage(apiError.error)
                }
            })
    }

    /**
     * Maps a flag to the yes or no string shown by every extras label.
     */
    private fun getTextForExtra(enabled: Boolean) : String {
        return if (enabled) getString(R.string.text_yes) else getString(R.string.text_no)
    }
}
