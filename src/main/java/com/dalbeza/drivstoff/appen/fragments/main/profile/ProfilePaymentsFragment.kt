/*
 * Shows the signed-in user's payout totals and lets them ask for a payout by bank, PayPal or
 * Vipps. onViewCreated binds the views, attaches the click handlers and fills the text from
 * AppSession. onResume redraws the text and, if the user has not signed the payment agreement,
 * locks the buttons and shows the agreement dialog; accepting it sends the signature through
 * ApiCall. Each button first checks that the user has the detail its method needs, then asks for
 * confirmation, and requestPayment locks every button, shows loading on the chosen one and, on
 * success, replaces AppSession.currentUser and redraws.
 */
package com.dalbeza.drivstoff.appen.fragments.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.razir.progressbutton.bindProgressButton
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.formatToPrecision
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class ProfilePaymentsFragment : Fragment() {

    private lateinit var paymentSumText: TextView
    private lateinit var paymentRequestedText: TextView
    private lateinit var paymentApprovedText: TextView

    private lateinit var buttonPaymentBank: Button
    private lateinit var buttonPaymentPaypal: Button
    private lateinit var buttonPaymentVipps: Button

    private lateinit var paymentUserNoteText: TextView
    private lateinit var paymentInProgressText: TextView

    /**
     * Created in onViewCreated, so it exists only once the view does; the click handlers and the
     * agreement dialog rely on that.
     */
    private lateinit var apiCall: ApiCall

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_profile_payments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        apiCall = ApiCallImpl(requireContext())

        // initView must come first, because initListeners and setupViewDetails write to the
        // lateinit views it assigns.
        initView(view)
        initListeners()
        setupViewDetails()
    }

    override fun onResume() {
        super.onResume()
        // Redrawing here picks up AppSession changes made while away; on first display the text is
        // filled twice, once here and once in onViewCreated.
        setupViewDetails()

        val user = AppSession.currentUser
        // A null user takes the else branch, so the buttons come back on and each request then
        // stops at its missing-detail dialog.
        if (user != null && !user.signedPaymentAgreement) {
            // Null means no button shows loading; all three only stop taking clicks.
            disableButtons(null)
            DialogUtils.showAgreementDialog(
                activity,
                getString(R.string.profile_user_payment_agreement),
                object : DialogUtils.DialogInteractionListener {
                    override fun onPositiveButton() {
                        setUserAgreementSigned()
                    }

                    // Declining keeps the buttons unclickable until the next onResume asks again.
                    override fun onNegativeButton() {
                    }

                })
        } else {
            enableButtons()
        }
    }

    /*
     * Private
     */
    private fun initView(view: View) {
        paymentSumText = view.findViewById(R.id.stats_number_earned)
        paymentRequestedText = view.findViewById(R.id.stats_number_requested)
        paymentApprovedText = view.findViewById(R.id.stats_number_approved)

        buttonPaymentBank = view.findViewById(R.id.profile_payment_button_bank)
        buttonPaymentPaypal = view.findViewById(R.id.profile_payment_button_paypal)
        buttonPaymentVipps = view.findViewById(R.id.profile_payment_button_vipps)

        paymentUserNoteText = view.findViewById(R.id.profile_payment_user_actions_note_label)
        paymentInProgressText = view.findViewById(R.id.profile_payment_in_progress_label)

        bindProgressButton(buttonPaymentBank)
        bindProgressButton(buttonPaymentPaypal)
        bindProgressButton(buttonPaymentVipps)
    }

    private fun initListeners() {
        buttonPaymentBank.setOnSingleClickListener { requestBankPayment() }
        buttonPaymentPaypal.setOnSingleClickListener { requestPaypalPayment() }
        buttonPaymentVipps.setOnSingleClickListener { requestVippsPayment() }
    }

    private fun setupViewDetails() {
        val user = AppSession.currentUser

        // With no user, null amounts are handed on to ViewUtils.getPriceFormatted; each total gets
        // the same " Kr" suffix.
        paymentSumText.text = "%s Kr".format(ViewUtils.getPriceFormatted(user?.payoutSum))
        paymentRequestedText.text = "%s Kr".format(ViewUtils.getPriceFormatted(user?.payoutRequested))
        paymentApprovedText.text = "%s Kr".format(ViewUtils.getPriceFormatted(user?.payoutsApproved))

        val appConfig = AppSession.currentConfig
        // The notice string takes two values, in order: the pay per update, then the pay per
        // confirm from the current config.
        paymentUserNoteText.text = getString(R.string.profile_user_payment_notice_actions)
            .format(ViewUtils.getPriceFormatted(appConfig.payPerUpdate), ViewUtils.getPriceFormatted(appConfig.payPerConfirm))

        // The safe call makes a null user count as blank; a non-blank paymentMethod picks the
        // in-progress text with that method filled in.
        if (user?.paymentMethod.isNullOrBlank()) {
            paymentInProgressText.text = getString(R.string.profile_user_payment_notice_details)
        } else {
            paymentInProgressText.text = getString(R.string.profile_user_payment_requested_in_progress)
                .format(user?.paymentMethod?:"")
        }
    }

    private fun setUserAgreementSigned() {
        val user = AppSession.currentUser ?: return
        // The flag is set before the call so the user sent to the server carries it; a failure
        // resets it on AppSession.currentUser, and the next onResume asks again.
        user.signedPaymentAgreement = true

        apiCall.updateUserSignedPaymentAgreement(
            user,
            object : ApiCallImpl.CallbackInterface<UserViewModel> {
                override fun success(responseObj: UserViewModel) {
                    // Only the flag is updated here; responseObj is not stored in AppSession.
                    AppSession.currentUser?.signedPaymentAgreement = true
                    enableButtons()
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    AppSession.currentUser?.signedPaymentAgreement = false
                    // The flag reset above runs even when detached; the dialog needs a context for
                    // getString, so it is skipped then.
                    if (!isAdded) return
                    DialogUtils.showMessageDialog(
                        activity,
                        getString(R.string.profile_user_payment_requested_title),
                        getString(R.string.error_message_unknown))
                }
            })
    }

    private fun requestBankPayment() {
        val user = AppSession.currentUser
        val name = user?.username
        val account = user?.accountNumber

        // The name must be present for the check to pass, but only the account number goes into
        // the confirmation text.
        if (user == null || name.isNullOrBlank() || account.isNullOrBlank()) {
            DialogUtils.showMessageDialog(
                activity,
                getString(R.string.profile_user_payment_requested_title),
                getString(R.string.profile_user_payment_requested_error_missing_account))
            return
        }

        // The amount comes from formatToPrecision with both precision arguments 0, and the method
        // label and the account are joined with "-"; a label L and an account 1234 give "L-1234".
        val message = getString(R.string.profile_user_payment_message_confirmation)
            .format(formatToPrecision(user.payoutSum, 0, 0), getString(R.string.profile_user_payment_bank) + "-" + account)
        DialogUtils.showYesNoDialog(
            activity,
            message,
            object: DialogUtils.DialogInteractionListener {
                override fun onPositiveButton() {
                    // The literal "bank" is the payment type sent to the server; the user captured
                    // before the dialog is the one sent.
                    requestPayment("bank", user, buttonPaymentBank)
                }

                override fun onNegativeButton() {
                }

            })
    }

    private fun requestPaypalPayment() {
        val user = AppSession.currentUser
        // PayPal needs a non-blank email, which becomes the destination part of the confirmation
        // text.
        if (user == null || user.email.isNullOrBlank()) {
            DialogUtils.showMessageDialog(
                activity,
                getString(R.string.profile_user_payment_requested_title),
                getString(R.string.profile_user_payment_requested_error_missing_email))
            return
        }

        val message = getString(R.string.profile_user_payment_message_confirmation)
            .format(formatToPrecision(user.payoutSum, 0, 0), getString(R.string.profile_user_payment_paypal) + "-" + user.email)
        DialogUtils.showYesNoDialog(
            activity,
            message,
            object: DialogUtils.DialogInteractionListener {
                override fun onPositiveButton() {
                    // Sends the type "paypal" and shows loading on the PayPal button.
                    requestPayment("paypal", user, buttonPaymentPaypal)
                }

                override fun onNegativeButton() {
                }

            })
    }

    private fun requestVippsPayment() {
        val user = AppSession.currentUser
        // Vipps needs a non-blank phone number, which becomes the destination part of the
        // confirmation text.
        if (user == null || user.phoneNumber.isNullOrBlank()) {
            DialogUtils.showMessageDialog(
                activity,
                getString(R.string.profile_user_payment_requested_title),
                getString(R.string.profile_user_payment_requested_error_missing_phone_number))
            return
        }

        val message = getString(R.string.profile_user_payment_message_confirmation)
            .format(formatToPrecision(user.payoutSum, 0, 0), getString(R.string.profile_user_payment_vipps) + "-" + user.phoneNumber)
        DialogUtils.showYesNoDialog(
            activity,
            message,
            object: DialogUtils.DialogInteractionListener {
                override fun onPositiveButton() {
                    // Sends the type "vipps" and shows loading on the Vipps button.
                    requestPayment("vipps", user, buttonPaymentVipps)
                }

                override fun onNegativeButton() {
                }

            })
    }

    /**
     * A null user sends a null id, though all three callers pass a user they have already checked.
     */
    private fun requestPayment(type: String, user: UserViewModel?, showLoadingButton: Button) {
        // Only a callback that finds the fragment still attached unlocks the buttons again.
        disableButtons(showLoadingButton)

        apiCall.requestPayment(user?.id, type, object: ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                // A fragment that has left its activity keeps only the returned user; it has no
                // screen to show the answer on.
                if (!isAdded) {
                    AppSession.currentUser = responseObj
                    return
                }
                // Unlocks before the dialog opens, so the buttons already work again when it is
                // dismissed.
                enableButtons()

                DialogUtils.showMessageDialog(
                    activity,
                    getString(R.string.profile_user_payment_requested_title),
                    getString(R.string.profile_user_payment_requested_message))

                // The server's user replaces the session user, and the redraw shows the new totals
                // and the payment-method text.
                AppSession.currentUser = responseObj
                setupViewDetails()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // Once detached, neither the buttons nor the loading state are reset.
                if (!isAdded) return
                enableButtons()

                // The server's error text is compared exactly; any other wording, or a change in
                // it, falls to the generic message.
                val message = when (apiError.error) {
                    "Payment terms and services were not agreed" ->
                        getString(R.string.profile_user_payment_requested_error_not_signed_agreement)
                    "Does not meet the minimum requirement for payment" ->
                        getString(R.string.profile_user_payment_error_minimum_sum)
                            .format(AppSession.currentConfig.payMinimumSum)
                    "A payment was already requested" ->
                        getString(R.string.profile_user_payment_error_already_requested)
                    else ->
                        getString(R.string.profile_user_payment_requested_message_error)
                }

                DialogUtils.showMessageDialog(
                    activity,
                    getString(R.string.profile_user_payment_requested_title),
                    message)
            }
        })
    }

    /**
     * This only sets isClickable to false; enableButtons sets it back through ViewUtils.hideLoading,
     * which also hides the loading state and restores each label.
     */
    private fun disableButtons(showLoadingButton: Button?) {
        if (showLoadingButton != null) {
            ViewUtils.showLoading(showLoadingButton)
        }

        buttonPaymentBank.isClickable = false
        buttonPaymentPaypal.isClickable = false
        buttonPaymentVipps.isClickable = false
    }

    private fun enableButtons() {
        // All three buttons are reset and relabelled with their method strings, even though at
        // most one showed loading.
        ViewUtils.hideLoading(buttonPaymentBank, R.string.profile_user_payment_bank)
        ViewUtils.hideLoading(buttonPaymentPaypal, R.string.profile_user_payment_paypal)
        ViewUtils.hideLoading(buttonPaymentVipps, R.string.profile_user_payment_vipps)
    }

    companion object {
        /**
         * Takes no arguments, so nothing is put in the arguments Bundle; all data comes from
         * AppSession.
         */
        @JvmStatic
        fun newInstance(): ProfilePaymentsFragment {
            return ProfilePaymentsFragment()
        }
    }
}
