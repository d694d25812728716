/*
 * Shows a dialog that asks the user to upgrade in order to get notifications, with a close button
 * and an upgrade button. The dialog does not start the upgrade itself. The upgrade button
 * dismisses it and then calls the Action given at construction, so the caller handles what
 * follows.
 */
package com.dalbeza.drivstoff.appen.fragments.popups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

/**
 * The action defaults to null; with null, the upgrade button only closes the dialog.
 */
class PopupSubscribeForNotifications(
    private val action: Action? = null
) : DialogFragment() {

    interface Action {
        fun upgrade()
    }

    companion object {

        const val TAG = "SubscribeForNotifications"

        /**
         * Requires a non-null Action, unlike the constructor.
         */
        fun newInstance(action: Action): PopupSubscribeForNotifications {
            return PopupSubscribeForNotifications(action)
        }

    }

    private lateinit var closeButton: AppCompatImageView
    private lateinit var upgradeButton: Button

    override fun onStart() {
        super.onStart()
        // Makes the dialog window span the full width while its height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_subscribe_for_notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logging.debug(TAG, "Showing.")

        initView(view)
        initListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Logging.debug(TAG, "Closed.")
    }

    private fun initView(view: View) {
        closeButton = view.findViewById(R.id.subscribe_for_notifications_close_button)
        // Both buttons are looked up here and used only by initListeners, which runs after this.
        upgradeButton = view.findViewById(R.id.subscribe_for_notifications_upgrade_button)
    }

    private fun initListeners() {
        closeButton.setOnSingleClickListener {
            dismiss()
        }

        upgradeButton.setOnSingleClickListener {
            // The dismiss is requested first and the callback runs afterwards in the same click,
            // so upgrade should not rely on this dialog's views.
            dismiss()
            action?.upgrade()
        }
    }

}
