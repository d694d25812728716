/*
 * A dialog that lists each fuel type for the current station type with its saved price threshold
 * and on/off state, and saves any edits when its view is destroyed. onViewCreated creates the API
 * client, binds the views, fills the list from AppSession's current user and wires the buttons. In
 * onDestroyView the adapter rows become NotificationSetting objects and are merged into a copy of
 * the user's settings along with the current push token. Those settings go to the server only when
 * they differ from the session's copy.
 */
package com.dalbeza.drivstoff.appen.fragments.popups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

/**
 * When no Action is given, which is the default, the upgrade button only dismisses the dialog.
 */
class PopupNotificationSettingsPlus(private val action: Action? = null) : DialogFragment() {
    private lateinit var apiCall: ApiCall
    private lateinit var recyclerViewGasTypes: RecyclerView
    private lateinit var closeButton: AppCompatImageView
    private lateinit var upgradeButton: Button
    private lateinit var adapter: PriceNotificationGasTypeRecyclerViewAdapter

    override fun onStart() {
        super.onStart()
        // Fills the screen width and lets the height follow the content; this runs in onStart,
        // after the dialog's window has been created.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_notification_settings_plus, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logging.debug(TAG, "Showing.")

        // apiCall and adapter are lateinit and are also read in onDestroyView, so these setup
        // steps must finish before the view can be destroyed.
        apiCall = ApiCallImpl(requireContext())

        // initView must run first because initRecyclerView and initListeners use the views it
        // assigns.
        initView(view)
        initRecyclerView()
        initListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logging.debug(TAG, "Closed.")

        // Saving happens here, so closing, upgrading or any other dismissal all send the edited
        // settings.
        updateUserProfileData()
    }

    private fun initView(view: View) {
        closeButton = view.findViewById(R.id.notification_settings_plus_close_button)
        upgradeButton = view.findViewById(R.id.notification_settings_plus_upgrade_button)
        recyclerViewGasTypes = view.findViewById(R.id.notification_settings_plus_gas_types_recycler_view)
    }

    private fun initRecyclerView() {
        val currentUser = AppSession.getCurrentUser()
        // With no current user, empty default settings are used, so every row starts disabled with
        // price 0.0.
        val notificationSettings = currentUser?.notificationSettings ?: NotificationSettings()

        val stationType = AppSession.getStationType()
        // Throws if the session has no station type set.
        val stationTypeSettings = when (stationType!!) {
            StationType.Cars -> notificationSettings.carSettings
            StationType.Boats -> notificationSettings.boatSettings
        }

        val gasPriceViewModels = arrayListOf<GasPriceViewModel>()
        // Rows follow the session's ordered fuel types; a type with no saved setting gets price
        // 0.0 and enabled false, and find takes the first match if a type is saved twice.
        AppSession.getGasTypesOrdered()!!.forEach { gasType ->
            val setting = stationTypeSettings.find { it.gasType == gasType }

            val item = GasPriceViewModel(
                    stationId = null,
                    type = setting?.gasType ?: gasType,
                    price = setting?.priceUnder ?: 0.0,
                    enabled = setting?.enabled ?: false
            )
            gasPriceViewModels.add(item)
        }

        recyclerViewGasTypes.layoutManager = LinearLayoutManager(requireContext())
        adapter = PriceNotificationGasTypeRecyclerViewAdapter(gasPriceViewModels)
        recyclerViewGasTypes.adapter = adapter
    }

    private fun initListeners() {
        closeButton.setOnSingleClickListener {
            dismiss()
        }

        upgradeButton.setOnSingleClickListener {
            dismiss()
            action?.upgrade()
        }
    }

    private fun updateUserProfileData() {
        val currentUser = AppSession.getCurrentUser()
        val user = currentUser?.copy() ?: UserViewModel()

        // Check if something has changed in the notificationSettings
        val notificationSettings = user.notificationSettings.copy()
        // A token from AuthUtils replaces the stored one; when it returns null, the stored token
        // is kept.
        notificationSettings.token = AuthUtils.getNotificationToken(context) ?: notificationSettings.token

        val stationTypeSettings = arrayListOf<NotificationSetting>()
        val adapterItems = adapter.getItems()
        adapterItems.forEach {
            // Rows with a null or blank type are dropped and not saved.
            if (!it.type.isNullOrBlank()) {
                val setting = NotificationSetting(it.type!!, it.enabled, it.price)

                stationTypeSettings.add(setting)
            }
        }

        val stationType = AppSession.getStationType()
        // If the station type is null, neither list is replaced, and only a token change can make
        // the settings differ.
        when (stationType) {
            StationType.Cars -> notificationSettings.carSettings = stationTypeSettings
            StationType.Boats -> notificationSettings.boatSettings = stationTypeSettings
        }

        user.notificationSettings = notificationSettings
        // check if anything has changed
        if (user.notificationSettings == AppSession.getCurrentUser()?.notificationSettings) {
            Logging.info(TAG, "Does not need to update notificationSettings. They are the same.")
            return
        }

        // The session copy is updated before the request; a failure puts the previous settings
        // back, so the next dismiss sends them again.
        val previous = AppSession.getCurrentUser()?.notificationSettings
        AppSession.getCurrentUser()?.notificationSettings = user.notificationSettings
        apiCall.updateUserNotificationSettings(user, object : ApiCallImpl.CallbackInterface<UserViewModel> {
            // On success nothing more is done, because the session already holds the new settings.
            override fun success(responseObj: UserViewModel) {}

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // Nothing is restored when the user had no settings before this call.
                previous?.let { AppSession.getCurrentUser()?.notificationSettings = it }
            }
        })
    }

    interface Action {
        fun upgrade()
    }

    companion object {
        const val TAG = "NotificationSettingsPlus"

        /**
         * Unlike the constructor, this factory requires an Action.
         */
        fun newInstance(action: Action) : PopupNotificationSettingsPlus {
            return PopupNotificationSettingsPlus(action)
        }
    }
}
