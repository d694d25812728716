/*
 * Shows a dialog that offers to restore purchases, with a close button and a restore button. The
 * dialog performs no restore itself. The restore button dismisses it and then calls the Action
 * passed in at construction, so the caller decides what restoring means.
 */
package com.dalbeza.drivstoff.appen.fragments.popups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.github.razir.progressbutton.bindProgressButton
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

/**
 * The action defaults to null; with null, the restore button only closes the dialog.
 */
class PopupRestorePurchases(
    private val action: Action? = null
) : DialogFragment() {

    interface Action {
        fun restore()
    }

    companion object {

        const val TAG = "RestorePurchases"

        /**
         * Requires a non-null Action, unlike the constructor.
         */
        fun newInstance(action: Action): PopupRestorePurchases {
            return PopupRestorePurchases(action)
        }

    }

    private lateinit var closeButton: AppCompatImageView
    private lateinit var restoreButton: Button

    override fun onStart() {
        super.onStart()
        // Makes the dialog window span the full width while its height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_restore_purchases, container, false)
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
        closeButton = view.findViewById(R.id.restore_purchases_close_button)
        restoreButton = view.findViewById(R.id.restore_purchases_restore_button)

        // Registers restoreButton with the progress-button library under this fragment; this class
        // never shows progress on it itself.
        bindProgressButton(restoreButton)
    }

    private fun initListeners() {
        closeButton.setOnSingleClickListener {
            dismiss()
        }

        restoreButton.setOnSingleClickListener {
            // The dismiss is requested first and the callback runs afterwards in the same click,
            // so restore should not rely on this dialog's views.
            dismiss()
            action?.restore()
        }
    }

}
