/*
 * Shows a full-width dialog that offers an upgrade for statistics, with a close button and an
 * upgrade button. onCreateView inflates the layout, then onViewCreated binds both buttons before
 * attaching their listeners. Both buttons dismiss the dialog, and only the upgrade button also
 * calls the caller's Action.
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
 * action defaults to null, and in that case the upgrade button only dismisses the dialog.
 */
class PopupSubscribeForStatistics(private val action: Action? = null) : DialogFragment() {

    interface Action {
        fun upgrade()
    }

    private lateinit var closeButton: AppCompatImageView
    private lateinit var upgradeButton: Button

    companion object {
        const val TAG = "SubscribeForStatistics"

        fun newInstance(action: Action): PopupSubscribeForStatistics {
            return PopupSubscribeForStatistics(action)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog's window exists by then. Width fills the screen
        // and height wraps the layout.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_subscribe_for_statistics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logging.debug(TAG, "Showing.")

        // initView must run before initListeners, which reads the lateinit buttons and would throw
        // if they were still unset.
        initView(view)
        initListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Logging.debug(TAG, "Closed.")
    }

    private fun initView(view: View) {
        closeButton = view.findViewById(R.id.subscribe_for_statistics_close_button)
        upgradeButton = view.findViewById(R.id.subscribe_for_statistics_upgrade_button)
    }

    private fun initListeners() {
        closeButton.setOnSingleClickListener { dismiss() }
        upgradeButton.setOnSingleClickListener {
            // Dismissal is requested before the callback, so the popup is already closing when
            // upgrade runs.
            dismiss()
            action?.upgrade()
        }
    }
}
