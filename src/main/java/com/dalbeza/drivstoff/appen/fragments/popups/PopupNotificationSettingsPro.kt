/*
 * Shows a dialog where the user turns average-price notifications on or off and sets an on/off
 * flag and a price for each gas type, for whichever station type the session is on. onViewCreated
 * builds the API client, sets the switch from the session user, and builds the list in
 * AppSession.gasTypesOrdered order. When the view is destroyed, updateUserProfileData rebuilds the
 * settings from the switch and the adapter's items. It sends them only when they differ from
 * AppSession.currentUser's settings. AppSession holds the shared state: the current user, the
 * station type and the ordered gas types.
 */
package com.dalbeza.drivstoff.appen.fragments.popups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.adapters.recycler.PriceNotificationGasTypeRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.NotificationSetting
import com.dalbeza.drivstoff.appen.models.api.NotificationSettings
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class PopupNotificationSettingsPro : DialogFragment() {

    companion object {

        const val TAG = "NotificationSettingsPro"

        /**
         * Takes no arguments because all starting values are read from AppSession.
         */
        fun newInstance(): PopupNotificationSettingsPro {
            return PopupNotificationSettingsPro()
        }

    }

    /**
     * Built in onViewCreated from the fragment's context and used only when the view is destroyed,
     * to send the settings.
     */
    private lateinit var apiCall: ApiCall

    private lateinit var closeButton: AppCompatImageView
    private lateinit var switchAverage: SwitchMaterial
    private lateinit var recyclerViewGasTypes: RecyclerView
    /**
     * Holds the rows the user edits; updateUserProfileData reads its items back, so it must be set
     * before onDestroyView runs.
     */
    private lateinit var adapter: PriceNotificationGasTypeRecyclerViewAdapter

    override fun onStart() {
        super.onStart()
        // Makes the dialog window span the full width while its height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_notification_settings_pro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logging.debug(TAG, "Showing.")

        apiCall = ApiCallImpl(requireContext())

        // initView must run first because initRecyclerView uses recyclerViewGasTypes, which
        // initView assigns.
        initView(view)
        initRecyclerView()
        initListeners()
    }

    override fun onDestroyView() {
        // Saving happens here rather than in the close listener, so any close that destroys the
        // view goes through updateUserProfileData, not only the close button.
        super.onDestroyView()

        Logging.debug(TAG, "Closed.")

        // update user profile
        updateUserProfileData()
    }

    private fun initView(view: View) {
        closeButton = view.findViewById(R.id.notification_settings_pro_close_button)
        switchAverage = view.findViewById(R.id.notification_settings_pro_switch_average)
        recyclerViewGasTypes = view.findViewById(R.id.notification_settings_pro_gas_types_recycler_view)

        // With no user or no saved settings, the switch starts off.
        switchAverage.isChecked = AppSession.currentUser?.notificationSettings?.meanPrice ?: false
    }

    private fun initListeners() {
        closeButton.setOnSingleClickListener {
            dismiss()
        }
    }

    private fun initRecyclerView() {
        val user = AppSession.currentUser
        // Without a session user, a default NotificationSettings() is used so the list can still
        // be built.
        val notificationSettings = user?.notificationSettings ?: NotificationSettings()
        // The when covers Cars and Boats with no else branch, so it must match every StationType.
        val userNotificationSettings = when (AppSession.stationType) {
            StationType.Cars -> notificationSettings.carSettings
            StationType.Boats -> notificationSettings.boatSettings
        }

        // show default gas types first and keeps the same order
        val items = arrayListOf<GasPriceViewModel>()

        // Only gas types in gasTypesOrdered get a row. For example, with ordered types [A, B] and
        // a saved setting for B (enabled, 20.0), the rows are A (0.0, off) then B (20.0, on); a
        // saved type not in the ordered list gets no row, so it is left out of the next save.
        AppSession.gasTypesOrdered.forEach { orderedGasType ->
            val setting = userNotificationSettings.find { it.gasType == orderedGasType }
            val gasType = setting?.gasType ?: orderedGasType
            // Types with no saved setting start at a price of 0.0 and disabled.
            val priceUnder = setting?.priceUnder ?: 0.0
            val enabled = setting?.enabled ?: false
            items.add(GasPriceViewModel(null, gasType, price = priceUnder, enabled = enabled))
        }

        recyclerViewGasTypes.layoutManager = LinearLayoutManager(requireContext())
        adapter = PriceNotificationGasTypeRecyclerViewAdapter(items)
        recyclerViewGasTypes.adapter = adapter
    }

    private fun updateUserProfileData() {
        // With no session user, a new UserViewModel is built; its non-null settings never equal
        // null in the check below, so the request is still sent.
        val user = AppSession.currentUser?.copy() ?: UserViewModel()
        val notificationSettings = user.notificationSettings.copy()
        notificationSettings.meanPrice = switchAverage.isChecked

        val notificationToken = AuthUtils.getNotificationToken(context)
        // When no notification token is returned, the token already in the settings is kept.
        notificationSettings.token = notificationToken ?: notificationSettings.token

        // update notification settings
        val settings = arrayListOf<NotificationSetting>()

        // Rows whose type is null or blank are skipped, so the saved list can be shorter than the
        // shown one.
        adapter.items.forEach {
            val gasType = it.type
            if (!gasType.isNullOrBlank()) {
                settings.add(NotificationSetting(gasType, it.enabled, it.price))
            }
        }

        // Only the list for the current station type is replaced; the other type's list keeps what
        // the copied settings held.
        when (AppSession.stationType) {
            StationType.Cars -> notificationSettings.carSettings = settings
            StationType.Boats -> notificationSettings.boatSettings = settings
        }

        user.notificationSettings = notificationSettings

        // no need to update
        if (user.notificationSettings == AppSession.currentUser?.notificationSettings) {
            Logging.info(TAG, "Does not need to update notificationSettings. They are the same.")
            return
        }

        // The session is updated before the request; a failure puts the previous settings back, so
        // the next dismiss sends them again.
        val previous = AppSession.currentUser?.notificationSettings
        AppSession.currentUser?.notificationSettings = user.notificationSettings

        // The request carries the whole user, with the settings rebuilt above.
        apiCall.updateUserNotificationSettings(user, object : ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                // nothing to do
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // When there were no previous settings, nothing is put back.
                previous?.let { AppSession.currentUser?.notificationSettings = it }
            }
        })
    }

}
