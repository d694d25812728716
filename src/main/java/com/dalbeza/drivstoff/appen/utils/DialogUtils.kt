/*
 * Builds and shows AlertDialogs on an Activity: plain messages, yes/no and agreement choices,
 * retry prompts and a two-step permission flow. Each function first returns without showing
 * anything when the activity is null, finishing or destroyed. Button handlers dismiss the dialog
 * before calling back through a lambda, Runnable or DialogInteractionListener. The permission flow
 * chains yes/no dialogs and ends at the system app-details settings screen.
 */
package com.dalbeza.drivstoff.appen.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.dalbeza.drivstoff.appen.R

object DialogUtils {

    /**
     * Cancelable, so back or an outside touch also closes it, and OK gives no callback.
     */
    fun showMessageDialog(activity: Activity?, title: String?, message: String?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(true)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(
            android.R.string.ok
        ) { dialog, _ -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * The listener runs once however the dialog closes: after OK, or from the cancel listener on
     * back or an outside touch. Dismissing through OK does not fire the cancel listener, so the
     * listener is not called twice.
     */
    fun showMessageDialog(
        activity: Activity?,
        title: String?,
        message: String?,
        listener: () -> Unit
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(true)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton( android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            listener()
        }
        builder.setOnCancelListener { dialog ->
            dialog.dismiss()
            listener()
        }
        val alert = builder.create()
        alert.show()
    }


    /**
     * Untitled variant; the activity check happens in the four-argument version it delegates to.
     */
    fun showYesNoDialog(activity: Activity?, message: String?, listener: DialogInteractionListener) {
        showYesNoDialog(activity, null, message, listener)
    }

    fun showYesNoDialog(
        activity: Activity?,
        title: String?,
        message: String?,
        listener: DialogInteractionListener
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        val builder = AlertDialog.Builder(activity)
        // Not cancelable, so the user must pick a button and exactly one of the listener's two
        // callbacks runs.
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.text_yes) { dialog, _ ->
            dialog.dismiss()
            listener.onPositiveButton()
        }
        builder.setNegativeButton(R.string.text_no) { dialog, _ ->
            dialog.dismiss()
            listener.onNegativeButton()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Only Retry calls the listener; Cancel just dismisses with no callback.
     */
    fun showRetryDialog(
        activity: Activity?,
        title: String?,
        message: String?,
        listener: () -> Unit
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        val builder = AlertDialog.Builder(activity)
        builder
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.text_retry) { dialog, _ ->
                dialog.dismiss()
                listener()
            }
            .setNegativeButton(R.string.text_cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * Untitled and not cancelable; agree maps to onPositiveButton and disagree to
     * onNegativeButton.
     */
    fun showAgreementDialog(
        activity: Activity?,
        message: String?,
        listener: DialogInteractionListener
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(false)
        builder.setMessage(message)
            .setPositiveButton(R.string.profile_user_payment_button_agree) { dialog, _ ->
                dialog.dismiss()
                listener.onPositiveButton()
            }
            .setNegativeButton(
                R.string.profile_user_payment_button_disagree
            ) { dialog, _ ->
                dialog.dismiss()
                listener.onNegativeButton()
            }
        val alert = builder.create()
        alert.show()
    }

    fun showNoInternetDialog(activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        // The title is the app name and the plain OK dialog is used, so no callback follows.
        val title = activity.getString(R.string.app_name)
        val message = activity.getString(R.string.error_message_no_internet)
        showMessageDialog(activity, title, message)
    }

    fun showPermissionsNotGrantedDialog(
        activity: Activity?,
        message: String?,
        neverAsk: Boolean,
        runnable: Runnable
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        // No does nothing. Yes runs the runnable, or, when neverAsk is true, opens a second dialog
        // offering the settings screen instead.
        showYesNoDialog(activity, message, object : DialogInteractionListener {
            override fun onPositiveButton() {
                if (neverAsk) {
                    showPermissionsNeverAskAgainDialog(activity)
                } else {
                    runnable.run()
                }
            }

            override fun onNegativeButton() {}
        })
    }

    private fun showPermissionsNeverAskAgainDialog(activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        val message = activity.getString(R.string.message_permissions_never_ask_again)
        showYesNoDialog(activity, message, object : DialogInteractionListener {
            override fun onPositiveButton() {
                // The tap may come long after the dialog appeared, so the activity state is
                // checked again before launching anything from it.
                if (activity.isFinishing || activity.isDestroyed) return

                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                )
                // A package URI for this app opens its own details page; the result returns to the
                // activity's onActivityResult with request code 999.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivityForResult(intent, 999)
            }

            override fun onNegativeButton() {}
        })
    }

    /**
     * Each callback runs after the dialog has been dismissed.
     */
    interface DialogInteractionListener {
        fun onPositiveButton()
        fun onNegativeButton()
    }
}
