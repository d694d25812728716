package com.dalbeza.drivstoff.appen.fragments.authentication

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.github.razir.progressbutton.bindProgressButton
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.interfaces.AuthListener
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

/**
 * Register tab of the authentication screen. The host activity sends every sign-in started here,
 * social ones included, on to onboarding.
 */
class RegisterFragment : AuthBaseFragment() {

    /**
     * Null from onDetach until the next onAttach. Calls go through ?., so nothing is requested
     * while detached.
     */
    private var listener: AuthListener? = null

    private lateinit var editFirstName: EditText
    private lateinit var editLastName: EditText
    private lateinit var editEmail: EditText
    private lateinit var editPassword: EditText
    private lateinit var errorFirstName: TextView
    private lateinit var errorLastName: TextView
    private lateinit var errorEmail: TextView
    private lateinit var errorPassword: TextView
    private lateinit var checkboxTerms: AppCompatCheckBox
    private lateinit var emailButton: Button
    private lateinit var googleButton: Button
    private lateinit var facebookButton: Button

    /**
     * The button showing progress and the text it had before, so the text can be put back when the
     * request ends.
     */
    private var loadingButton: Button? = null
    /**
     * Empty until the first showLoading, and only read while loadingButton is set.
     */
    private var loadingButtonText: String = ""

    companion object {
        @JvmStatic
        fun newInstance() = RegisterFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement AuthListener, otherwise this cast throws.
        listener = context as AuthListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtils.setupKeyboard(context, view)
        initView(view)
        initListeners()
    }

    private fun initView(view: View) {
        editFirstName = view.findViewById(R.id.register_edit_first_name)
        editLastName = view.findViewById(R.id.register_edit_last_name)
        editEmail = view.findViewById(R.id.register_edit_email)
        editPassword = view.findViewById(R.id.register_edit_password)
        errorFirstName = view.findViewById(R.id.register_error_first_name)
        errorLastName = view.findViewById(R.id.register_error_last_name)
        errorEmail = view.findViewById(R.id.register_error_email)
        errorPassword = view.findViewById(R.id.register_error_password)
        checkboxTerms = view.findViewById(R.id.register_checkbox_terms)
        emailButton = view.findViewById(R.id.register_email_button)
        googleButton = view.findViewById(R.id.register_google_button)
        facebookButton = view.findViewById(R.id.register_facebook_button)

        // Each button must be bound before ViewUtils can show progress on it.
        bindProgressButton(emailButton)
        bindProgressButton(googleButton)
        bindProgressButton(facebookButton)
    }

    private fun initListeners() {
        emailButton.setOnSingleClickListener {
            if (isValidToSubmit()) {
                showLoading(emailButton)
                // The arguments go in the order e-mail, password, first name, last name. All but
                // the password are trimmed.
                listener?.onEmailRegisterRequested(
                    this,
                    editEmail.text.toString().trim(),
                    editPassword.text.toString(),
                    editFirstName.text.toString().trim(),
                    editLastName.text.toString().trim()
                )
            }
        }

        // A social sign-in creates the account as well, so it asks for the terms too.
        googleButton.setOnSingleClickListener {
            if (isTermsAccepted()) {
                showLoading(googleButton)
                listener?.onGoogleSignInRequested(this)
            }
        }

        facebookButton.setOnSingleClickListener {
            if (isTermsAccepted()) {
                showLoading(facebookButton)
                listener?.onFacebookSignInRequested(this)
            }
        }
    }

    /**
     * Every field is checked, so all errors show at once; a field that now passes has its earlier
     * error cleared. The terms are asked for only when the fields are filled in.
     */
    private fun isValidToSubmit(): Boolean {
        var isValid = true

        // checkFilled comes before && so that it runs for every field. Written as isValid &&
        // checkFilled, the first failure would skip the later fields and leave their errors unset.
        isValid = checkFilled(editFirstName, errorFirstName) && isValid
        isValid = checkFilled(editLastName, errorLastName) && isValid
        isValid = checkFilled(editEmail, errorEmail) && isValid
        // Unlike login, a password of only spaces is rejected here, since the check is for blank.
        isValid = checkFilled(editPassword, errorPassword) && isValid

        return isValid && isTermsAccepted()
    }

    private fun checkFilled(edit: EditText, error: TextView): Boolean {
        return if (edit.text.isNullOrBlank()) {
            error.text = getString(R.string.error_field_empty)
            false
        } else {
            error.text = ""
            true
        }
    }

    /**
     * Also shows the terms dialog when the box is unchecked, so call it only where that dialog is
     * wanted, not just to read the box.
     */
    private fun isTermsAccepted(): Boolean {
        if (!checkboxTerms.isChecked) {
            DialogUtils.showMessageDialog(
                activity,
                getString(R.string.label_register),
                getString(R.string.error_terms_not_accepted)
            )
            return false
        }
        return true
    }

    override fun handleSignInSuccessful(user: UserViewModel) {
        hideLoading()
    }

    /**
     * message cannot be null here, so only blank text needs the fallback below.
     */
    override fun handleSignInFailed(message: String) {
        hideLoading()
        // A blank message falls back to the register error text.
        val text = if (message.isBlank()) getString(R.string.message_error_register) else message
        DialogUtils.showMessageDialog(activity, getString(R.string.error_notice_title), text)
    }

    /**
     * A cancel only restores the button and shows no dialog.
     */
    override fun handleSignInCancelled() {
        hideLoading()
    }

    private fun showLoading(button: Button) {
        // A button still loading from an earlier request gets its text back first.
        loadingButton?.let { ViewUtils.hideLoading(it, loadingButtonText) }
        // One button is tracked at a time. Its label is read before ViewUtils.showLoading, so
        // hideLoading can put it back.
        loadingButton = button
        loadingButtonText = button.text.toString()
        ViewUtils.showLoading(button)
    }

    private fun hideLoading() {
        // The result can arrive after the view is gone; the button is then left alone.
        val button = loadingButton ?: return
        // Cleared before the view check, so a later result never restores a button from a
        // destroyed view.
        loadingButton = null
        // view is null once onDestroyView has run.
        if (view == null) return
        ViewUtils.hideLoading(button, loadingButtonText)
    }
}
