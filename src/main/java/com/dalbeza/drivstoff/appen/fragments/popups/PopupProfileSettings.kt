/*
 * Shows a dialog where the user picks a preferred fuel type, a station search distance and a
 * maximum station age, then saves those choices when the dialog's view is destroyed. The dialog
 * first fills its controls from the cached session user, then refetches that user and fills them
 * again from the result. Admin level decides which controls can be changed: below Core both
 * sliders are locked at their maximums, and below Pro the discount button is disabled. On close,
 * the chosen values go into the session user at once and are sent to the server, and a failed
 * request puts the earlier values back.
 */
package com.dalbeza.drivstoff.appen.fragments.popups

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.R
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
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

/**
 * The listener may be null, and every call on it is null-safe, so the dialog still works with no
 * host callbacks.
 */
class PopupProfileSettings(private val action: Action? = null) : DialogFragment() {

    companion object {
        const val TAG = "ProfileSettings"

        fun newInstance(action: Action): PopupProfileSettings {
            return PopupProfileSettings(action)
        }
    }

    private lateinit var apiCall: ApiCall

    /* Layout */

    private lateinit var closeButton: AppCompatImageView
    private lateinit var recyclerViewGasTypes: RecyclerView
    private lateinit var nearbyRangeSeekBar: SeekBar
    private lateinit var nearbyNumberLabel: TextView
    private lateinit var lastUpdatedSeekBar: SeekBar
    private lateinit var lastUpdatedNumberLabel: TextView
    private lateinit var lastUpdatedLockedLabel: TextView
    private lateinit var discountsLockedLabel: TextView
    private lateinit var subscriptionOptionsButton: Button
    private lateinit var discountOptionsButton: Button

    private lateinit var adapter: SettingsGasTypeRecyclerViewAdapter

    interface Action {
        fun dismiss()
        fun subscriptions()
        fun discounts()
    }

    override fun onStart() {
        super.onStart()
        // The layout is set here rather than in onCreateView because the dialog window exists by
        // this point; it fills the screen's width and wraps its content's height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_profile_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logging.debug(TAG, "Showing.")

        KeyboardUtils.setupKeyboard(context, view)

        // The order matters: views are bound before anything reads them, and apiCall is created
        // before the refetch uses it; setupViewDetails runs once now with cached data and again
        // when the refetch answers.
        apiCall = ApiCallImpl(requireContext())
        initView(view)
        initRecyclerView()
        initListeners()
        setupViewDetails()
        getUserDataUpdate()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Logging.debug(TAG, "Closed.")

        // The seek bars and adapter are still bound here, so their final positions are what gets
        // saved, before the host is told the dialog closed.
        updateUserSettings()
        action?.dismiss()
    }

    /* Just Gets Views */
    private fun initView(v: View) {
        closeButton = v.findViewById(R.id.profile_settings_close_button)
        recyclerViewGasTypes = v.findViewById(R.id.profile_settings_gas_types_recycler_view)
        nearbyRangeSeekBar = v.findViewById(R.id.profile_settings_station_range_seek_bar)
        nearbyNumberLabel = v.findViewById(R.id.profile_settings_select_station_range_nearby_number)
        lastUpdatedSeekBar = v.findViewById(R.id.profile_settings_station_last_updated_seek_bar)
        lastUpdatedNumberLabel = v.findViewById(R.id.profile_settings_select_station_last_updated_number)
        lastUpdatedLockedLabel = v.findViewById(R.id.profile_settings_station_last_updated_locked_label)
        discountsLockedLabel = v.findViewById(R.id.profile_settings_discounts_locked_label)
        subscriptionOptionsButton = v.findViewById(R.id.profile_settings_subscription_options_button)
        discountOptionsButton = v.findViewById(R.id.profile_settings_discounts_button)
    }

    private fun initRecyclerView() {
        // The list has one entry for each ordered gas type, and only the one matching the stored
        // preference is enabled; if none matches, the first entry is enabled. For example, with
        // types [D, 95] and a preference of 98, D is selected; an empty list selects nothing.
        var foundSelected = false
        val list: MutableList<GasPriceViewModel> = mutableListOf()

        val selectedType = AppSession.getPreferredGasType()
        val gasTypesOrdered = AppSession.gasTypesOrdered

        gasTypesOrdered.forEach {
            if (it == selectedType) foundSelected = true

            list.add(
                GasPriceViewModel(
                    null,
                    it,
                    getString(R.string.price_currency_default),
                    isEnabled = it == selectedType
                )
            )
        }

        if (!foundSelected && list.isNotEmpty()) {
            list[0].isEnabled = true
        }

        recyclerViewGasTypes.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        adapter = SettingsGasTypeRecyclerViewAdapter(list, true)
        recyclerViewGasTypes.adapter = adapter
    }

    private fun initListeners() {
        // Each button closes the dialog, which saves the settings through onDestroyView, and the
        // two option buttons also hand control to the host listener.
        closeButton.setOnSingleClickListener { dismiss() }

        subscriptionOptionsButton.setOnSingleClickListener {
            dismiss()
            action?.subscriptions()
        }

        discountOptionsButton.setOnSingleClickListener {
            dismiss()
            action?.discounts()
        }
    }

    private fun setupViewDetails() {
        // This also runs from the network callback, which can answer after the fragment has left
        // its activity; the guard stops requireContext below from throwing.
        if (isDetached || isAdded.not()) return

        setupNearbyRangeSeekBar()
        setupLastUpdatedSeekBar()

        // Core or higher may change both ranges. Anyone below that has them pinned to 100 and 48,
        // and because updateUserSettings reads the slider positions, those pinned values are the
        // ones saved.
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

    private fun setupNearbyRangeSeekBar() {
        val currentUser = AppSession.currentUser

        // With no session user the range defaults to 100, the slider's maximum.
        val range = currentUser?.stationsRange ?: 100
        Logging.info(TAG, "Selected Nearby SeekBar Range: $range")

        // SeekBar.min exists only from API 26, so on older devices the slider starts at 0 instead
        // of 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nearbyRangeSeekBar.min = 1
        }
        nearbyRangeSeekBar.max = 100
        nearbyRangeSeekBar.progress = range
        // The label is set by hand because the listener is attached after progress is assigned; a
        // range of 25 shows as 25 followed by the distance suffix string.
        nearbyNumberLabel.text = String.format("%d%s", range, getString(R.string.profile_setting_distance_range_km))

        nearbyRangeSeekBar.setOnSeekBarChangeListener(StationRangeSeekBarListener { newValue ->
            nearbyNumberLabel.text = String.format("%d%s", newValue, getString(R.string.profile_setting_distance_range_km))
        })
    }

    private fun setupLastUpdatedSeekBar() {
        val currentUser = AppSession.currentUser

        // The age limit runs from 1 to 48 on API 26 and later and defaults to 48 when there is no
        // session user; the label shows, say, 12 followed by the hour suffix string.
        val updated = currentUser?.stationsLastUpdatedBefore ?: 48
        Logging.info(TAG, "Selected Last Updated SeekBar Range: $updated")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lastUpdatedSeekBar.min = 1
        }
        lastUpdatedSeekBar.max = 48
        lastUpdatedSeekBar.progress = updated
        lastUpdatedNumberLabel.text = String.format("%d%s", updated, getString(R.string.profile_setting_last_updated_hour))

        lastUpdatedSeekBar.setOnSeekBarChangeListener(StationRangeSeekBarListener { newValue ->
            lastUpdatedNumberLabel.text = String.format("%d%s", newValue, getString(R.string.profile_setting_last_updated_hour))
        })
    }

    private fun getUserDataUpdate() {
        // Success and failure both redraw the controls; only success first replaces the session
        // user, so the sliders show the server's values.
        apiCall.getUser(AppSession.currentUser?.id, object : ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                AppSession.currentUser = responseObj
                setupViewDetails()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                setupViewDetails()
            }
        })
    }

    private fun updateUserSettings() {
        val currentUser = AppSession.currentUser

        /* Change Current User Details */
        val viewModel = currentUser?.copy() ?: UserViewModel()
        val customData = viewModel.customData.copy()
        // The first entry the adapter reports as enabled becomes the preference, and D is used
        // when none is enabled.
        val selected = adapter.enabled.firstOrNull()?.type

        // Only the preference for the current station type is written; the other type keeps its
        // stored value, and any other station type changes neither.
        when (AppSession.stationType) {
            StationType.Cars -> customData.preferredGasTypeCars = selected ?: "D"
            StationType.Boats -> customData.preferredGasTypeBoats = selected ?: "D"
            else -> {}
        }

        viewModel.customData = customData

        viewModel.stationsRange = nearbyRangeSeekBar.progress
        viewModel.stationsLastUpdatedBefore = lastUpdatedSeekBar.progress

        // An unchanged dialog sends no request, and the session user is left as it is.
        if (viewModel.equalSettings(AppSession.currentUser)) {
            Logging.info(TAG, "Does not need to update user settings. They are the same.")
            return
        }

        // The session user is changed in place before the request returns, so the app shows the
        // new values at once. A failed request puts the previous values back, so the next dismiss
        // sends the settings again.
        val previous = AppSession.currentUser?.copy()
        // Only these three fields are copied into the session user, so its other fields keep their
        // loaded values; with no session user these lines do nothing and previous is null, so
        // there is nothing to restore.
        viewModel.also { AppSession.currentUser?.customData = it.customData }
        viewModel.also { AppSession.currentUser?.stationsLastUpdatedBefore = it.stationsLastUpdatedBefore }
        viewModel.also { AppSession.currentUser?.stationsRange = it.stationsRange }

        apiCall.updateUserSettings(viewModel, object : ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                Logging.error(TAG, "Updated user settings.")
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                Logging.error(TAG, "Failed to update user settings details. " + apiError.error)
                // The restore brings back the three fields from the snapshot taken before the
                // in-place change.
                previous?.let {
                    AppSession.currentUser?.customData = it.customData
                    AppSession.currentUser?.stationsLastUpdatedBefore = it.stationsLastUpdatedBefore
                    AppSession.currentUser?.stationsRange = it.stationsRange
                }
            }
        })
    }

}
