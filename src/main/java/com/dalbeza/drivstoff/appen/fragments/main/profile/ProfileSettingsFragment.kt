/*
 * Shows and saves the user's profile settings: the preferred gas type, the nearby station range
 * and the maximum age of station updates. onViewCreated binds the views, builds the gas type list
 * and sets up the seek bars from AppSession.currentUser, and onResume sets the seek bars up again.
 * onPause reads the enabled gas type and both seek bar positions back into a copy of the user. If
 * that copy's settings differ, it writes them into AppSession.currentUser before calling the API
 * and puts the old values back if the call fails. The admin level in AppSession sets the seek bar
 * limits and which controls are locked.
 */
package com.dalbeza.drivstoff.appen.fragments.main.profile

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.DiscountsActivity
import com.dalbeza.drivstoff.appen.activities.LoaderActivity
import com.dalbeza.drivstoff.appen.activities.SelectCountryActivity
import com.dalbeza.drivstoff.appen.activities.SubscriptionsActivity
import com.dalbeza.drivstoff.appen.adapters.StationRangeSeekBarListener
import com.dalbeza.drivstoff.appen.adapters.recycler.SettingsGasTypeRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

/**
 * Displays all functions available to customize in profile settings page.
 */
class ProfileSettingsFragment : Fragment() {

    /**
     * All views are bound in initView, so reading them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerViewGasTypes: RecyclerView
    /**
     * Built in initRecyclerView; updateUserSettings takes the preferred gas type from its enabled
     * items.
     */
    private lateinit var adapter: SettingsGasTypeRecyclerViewAdapter
    private lateinit var nearbyRangeSeekBar: SeekBar
    private lateinit var nearbyNumberLabel: TextView

    private lateinit var lastUpdatedSeekBar: SeekBar
    private lateinit var lastUpdatedNumberLabel: TextView

    private lateinit var selectCountryLabel: TextView
    private lateinit var selectCountryButton: Button
    private lateinit var lastUpdatedLockedLabel: TextView
    private lateinit var discountsLockedLabel: TextView
    private lateinit var subscriptionOptionsButton: Button
    private lateinit var discountOptionsButton: Button

    /**
     * Created in onViewCreated with the fragment's context and used only by updateUserSettings.
     */
    private lateinit var apiCall: ApiCall

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtils.setupKeyboard(context, view)
        // Order matters: views must be bound before the recycler and listeners use them, and
        // setupViewDetails reads both seek bars.
        apiCall = ApiCallImpl(requireContext())

        initView(view)
        initRecyclerView()
        initListeners()

        setupViewDetails()
    }

    /**
     * Each pause saves the settings, so leaving the screen is the only save step.
     */
    override fun onPause() {
        super.onPause()
        // update user setting on exit fragment.
        updateUserSettings()
    }

    /**
     * On first display this runs right after onViewCreated, so setupViewDetails runs twice.
     */
    override fun onResume() {
        super.onResume()
        // Update views again.
        setupViewDetails()
    }

    private fun initView(view: View) {
        recyclerViewGasTypes = view.findViewById(R.id.profile_gas_types_recycler_view)
        nearbyRangeSeekBar = view.findViewById(R.id.profile_station_range_seek_bar)
        nearbyNumberLabel = view.findViewById(R.id.profile_select_station_range_nearby_number)
        lastUpdatedSeekBar = view.findViewById(R.id.profile_station_last_updated_seek_bar)
        selectCountryLabel = view.findViewById(R.id.profile_select_country_label)
        selectCountryButton = view.findViewById(R.id.profile_select_country_button)
        lastUpdatedNumberLabel = view.findViewById(R.id.profile_select_station_last_updated_number)
        lastUpdatedLockedLabel = view.findViewById(R.id.profile_station_last_updated_locked_label)
        discountsLockedLabel = view.findViewById(R.id.profile_discounts_locked_label)
        subscriptionOptionsButton = view.findViewById(R.id.profile_subscription_options_button)
        discountOptionsButton = view.findViewById(R.id.profile_discounts_button)
    }

    /**
     * Enables only the session's preferred type; with types [A, B, C] and B preferred, only B is
     * enabled.
     */
    private fun initRecyclerView() {
        val preferredGasType = AppSession.getPreferredGasType()
        var containsPreferredType = false
        val gasPrices = AppSession.gasTypesOrdered.map {
            val isEnabled = it == preferredGasType
            if (isEnabled) containsPreferredType = true
            GasPriceViewModel(null, it, getString(R.string.price_currency_default), enabled = isEnabled)
        }.toMutableList()
        // If no type matches, the first one is enabled, so one type is selected whenever the list
        // is not empty. An empty list leaves nothing enabled.
        if (!containsPreferredType && gasPrices.isNotEmpty()) {
            gasPrices[0].enabled = true // Sets first type as enabled if no preferred type is set.
        }

        // The list scrolls horizontally.
        recyclerViewGasTypes.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        adapter = SettingsGasTypeRecyclerViewAdapter(gasPrices, true)
        recyclerViewGasTypes.adapter = adapter
    }

    private fun initListeners() {
        subscriptionOptionsButton.setOnSingleClickListener {
            ViewUtils.moveToActivity(context, SubscriptionsActivity::class.java)
        }

        discountOptionsButton.setOnSingleClickListener {
            ViewUtils.moveToActivity(context, DiscountsActivity::class.java)
        }

        // Opens country selection with ARG_IS_UPDATE set to true and LoaderActivity's class under
        // ARG_SHOW_ON_FINISH.
        selectCountryButton.setOnSingleClickListener {
            val intent = Intent(context, SelectCountryActivity::class.java)
            intent.putExtra(SelectCountryActivity.ARG_IS_UPDATE, true)
            intent.putExtra(SelectCountryActivity.ARG_SHOW_ON_FINISH, LoaderActivity::class.java)
            ViewUtils.moveToActivity(context, intent)
        }
    }

    /**
     * The seek bars are filled from the stored user values first. The admin checks after that may
     * then override them.
     */
    private fun setupViewDetails() {
        setupNearbyRangeSeekBar()
        setupLastUpdatedSeekBar()

        // User admin levels
        if (AppSession.isUserAdminAtLeast(AdminType.Core)) {
            nearbyRangeSeekBar.isEnabled = true
            lastUpdatedSeekBar.isEnabled = true

            lastUpdatedLockedLabel.visibility = View.GONE
        } else {
            nearbyRangeSeekBar.isEnabled = false
            lastUpdatedSeekBar.isEnabled = false

            nearbyRangeSeekBar.progress = 100
            lastUpdatedSeekBar.progress = 48

            lastUpdatedLockedLabel.visibility = View.VISIBLE
        }

        // The discounts button is enabled and drawn in white only from Pro level. Below that it is
        // disabled, grayed, and shown with the locked label.
        if (AppSession.isUserAdminAtLeast(AdminType.Pro)) {
            discountOptionsButton.isEnabled = true
            discountsLockedLabel.visibility = View.GONE
            discountOptionsButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        } else {
            discountOptionsButton.isEnabled = false
            discountsLockedLabel.visibility = View.VISIBLE
            discountOptionsButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBarelyGray))
        }
    }

    /**
     * A missing user falls back to 100.
     */
    private fun setupNearbyRangeSeekBar() {
        val selectedNearbyRange = AppSession.currentUser?.stationsRange ?: 100
        Logging.info(TAG, "Selected Nearby SeekBar Range: $selectedNearbyRange")
        // SeekBar.min exists only from API 26. On older devices the minimum stays at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nearbyRangeSeekBar.min = 1
        }
        // The maximum is set before progress, so the stored value is limited by the new max and
        // not an old one. A non-God user with 300 stored gets progress 100.
        if (AppSession.isUserAdminAtLeast(AdminType.God)) {
            nearbyRangeSeekBar.max = 5000
        } else {
            nearbyRangeSeekBar.max = 100
        }
        // The label reads the bar's progress after it has been limited, not the stored value.
        nearbyRangeSeekBar.progress = selectedNearbyRange
        nearbyNumberLabel.text = String.format("%d%s", nearbyRangeSeekBar.progress, getString(R.string.profile_setting_distance_range_km))
        // The label then follows every change the listener reports.
        nearbyRangeSeekBar.setOnSeekBarChangeListener(StationRangeSeekBarListener { range ->
            nearbyNumberLabel.text = String.format("%d%s", range, getString(R.string.profile_setting_distance_range_km))
        })
    }

    /**
     * Same steps as the range bar, with 48 as the fallback and the non-God max, and 300 for God
     * level.
     */
    private fun setupLastUpdatedSeekBar() {
        val selectedLastUpdated = AppSession.currentUser?.stationsLastUpdatedBefore ?: 48
        Logging.info(TAG, "Selected Last Updated SeekBar Range: $selectedLastUpdated")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lastUpdatedSeekBar.min = 1
        }
        if (AppSession.isUserAdminAtLeast(AdminType.God)) {
            lastUpdatedSeekBar.max = 300
        } else {
            lastUpdatedSeekBar.max = 48
        }
        lastUpdatedSeekBar.progress = selectedLastUpdated
        lastUpdatedNumberLabel.text = String.format("%d%s", lastUpdatedSeekBar.progress, getString(R.string.profile_setting_last_updated_hour))
        lastUpdatedSeekBar.setOnSeekBarChangeListener(StationRangeSeekBarListener { range ->
            lastUpdatedNumberLabel.text = String.format("%d%s", range, getString(R.string.profile_setting_last_updated_hour))
        })
    }

    /**
     * Builds the new settings on copies of the session user, or on a new UserViewModel if none is
     * logged in, so the comparison below still sees the session's current values.
     */
    private fun updateUserSettings() {
        val user = AppSession.currentUser?.copy() ?: UserViewModel()
        val userCustomData = user.customData.copy()
        // Only the first enabled type is used. If none is enabled, the fixed default string below
        // is stored.
        val preferredGasType = adapter.getEnabled().firstOrNull()?.type
        // Only Cars and Boats store a preferred type. Other station types keep the copied
        // customData unchanged.
        when (AppSession.stationType) {
            StationType.Cars -> {
                userCustomData.preferredGasTypeCars = preferredGasType ?: "D" // TODO don't hardcode with "D" as default
            }
            StationType.Boats -> {
                userCustomData.preferredGasTypeBoats = preferredGasType ?: "D" // TODO don't hardcode with "D" as default
            }
            else -> {}
        }
        user.customData = userCustomData
        // The seek bar positions are saved as shown, including the values forced for locked users.
        user.stationsRange = nearbyRangeSeekBar.progress
        user.stationsLastUpdatedBefore = lastUpdatedSeekBar.progress

        // Only update settings if different from current
        if (user.equalSettings(AppSession.currentUser)) {
            // Returns early when nothing changed, so pausing without edits makes no API call.
            Logging.info(TAG, "Does not need to update user settings. They are the same.")
            return
        }

        // Update user settings. A failure puts the previous settings back, so the next pause
        // sends them again.
        val previous = AppSession.currentUser?.copy()
        // The session is updated before the request finishes, so other screens see the new values
        // at once. With no current user these assignments do nothing.
        AppSession.currentUser?.stationType = user.stationType
        AppSession.currentUser?.customData = user.customData
        AppSession.currentUser?.stationsRange = user.stationsRange
        AppSession.currentUser?.stationsLastUpdatedBefore = user.stationsLastUpdatedBefore
        apiCall.updateUserSettings(user, object :
            ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                Logging.error(TAG, "Updated user settings.")
            }

            // Puts back the four fields saved in previous. The session then differs from the seek
            // bars again, so the next pause sends the same settings once more.
            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                Logging.error(TAG, "Failed to update user settings. ${apiError.error}")
                previous?.let {
                    AppSession.currentUser?.stationType = it.stationType
                    AppSession.currentUser?.customData = it.customData
                    AppSession.currentUser?.stationsRange = it.stationsRange
                    AppSession.currentUser?.stationsLastUpdatedBefore = it.stationsLastUpdatedBefore
                }
            }
        })
    }

    /**
     * newInstance takes no arguments and only calls the constructor.
     */
    companion object {
        private const val TAG = "ProfileSettingsFragment"

        @JvmStatic
        fun newInstance(): ProfileSettingsFragment {
            return ProfileSettingsFragment()
        }
    }
}
