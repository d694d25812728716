package com.dalbeza.drivstoff.appen.fragments.authentication

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.github.razir.progressbutton.bindProgressButton
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.firebase.FirebaseAuthHandler
import com.dalbeza.drivstoff.appen.firebase.FirebaseCallback
import com.dalbeza.drivstoff.appen.interfaces.AuthListener
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

/**
 * Login tab of the authentication screen. The sign-in itself runs in the host activity through
 * AuthListener, which reports back through the AuthBaseFragment handlers.
 */
class LoginFragment : AuthBaseFragment() {

    /**
     * Null from onDetach until the next onAttach. The click handlers call it through ?., so no
     * sign-in starts while detached.
     */
    private var listener: AuthListener? = null

    private lateinit var editEmail: EditText
    private lateinit var editPassword: EditText
    private lateinit var errorEmail: TextView
    private lateinit var errorPassword: TextView
    private lateinit var emailButton: Button
    private lateinit var googleButton: Button
    private lateinit var facebookButton: Button
    private lateinit var forgotPasswordText: TextView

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
        fun newInstance() = LoginFragment()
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
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtils.setupKeyboard(context, view)
        initView(view)
        initListeners()
    }

    private fun initView(view: View) {
        editEmail = view.findViewById(R.id.login_edit_email)
        editPassword = view.findViewById(R.id.login_edit_password)
        errorEmail = view.findViewById(R.id.login_error_email)
        errorPassword = view.findViewById(R.id.login_error_password)
        emailButton = view.findViewById(R.id.login_email_button)
        googleButton = view.findViewById(R.id.login_google_button)
        facebookButton = view.findViewById(R.id.login_facebook_button)
        forgotPasswordText = view.findViewById(R.id.login_text_forgot_password)

        // Each button must be bound before ViewUtils can show progress on it.
        bindProgressButton(emailButton)
        bindProgressButton(googleButton)
        bindProgressButton(facebookButton)
    }

    private fun initListeners() {
        emailButton.setOnSingleClickListener {
            if (isValidToSubmit()) {
                showLoading(emailButton)
                // The e-mail is trimmed but the password is sent exactly as typed, so leading or
                // trailing spaces stay part of it.
                listener?.onEmailSignInRequested(this, editEmail.text.toString().trim(), editPassword.text.toString())
            }
        }

        // The social buttons need nothing typed, so they skip the field check.
        googleButton.setOnSingleClickListener {
            showLoading(googleButton)
            listener?.onGoogleSignInRequested(this)
        }

        facebookButton.setOnSingleClickListener {
            showLoading(facebookButton)
            listener?.onFacebookSignInRequested(this)
        }

        forgotPasswordText.setOnSingleClickListener { requestPasswordReset() }
    }

    /**
     * Both fields are always checked, so both errors can show at once; a field that now passes has
     * its earlier error cleared.
     */
    private fun isValidToSubmit(): Boolean {
        var isValid = true

        // Blank means empty or only whitespace, so an e-mail of "  " fails here.
        if (editEmail.text.isNullOrBlank()) {
            isValid = false
            errorEmail.text = getString(R.string.error_field_empty)
        } else {
            errorEmail.text = ""
        }
        // The password fails only when empty, so a password of spaces passes.
        if (editPassword.text.isNullOrEmpty()) {
            isValid = false
            errorPassword.text = getString(R.string.error_field_empty)
        } else {
            errorPassword.text = ""
        }
        return isValid
    }

    /**
     * Sends the reset mail to the typed e-mail address; without one only the e-mail error shows.
     */
    private fun requestPasswordReset() {
        val email = editEmail.text.toString().trim()
        if (email.isBlank()) {
            errorEmail.text = getString(R.string.error_field_empty)
            return
        }
        errorEmail.text = ""

        FirebaseAuthHandler(requireActivity()).passwordReset(email, object : FirebaseCallback<String> {
            override fun onSuccess(resp: String) {
                // resp is shown unchanged, with the app name as title.
                DialogUtils.showMessageDialog(activity, getString(R.string.app_name), resp)
            }

            override fun onFailure(message: String?) {
                showErrorDialog(message)
            }
        })
    }

    /**
     * Only the progress ends here. What follows a sign-in is up to the host.
     */
    override fun handleSignInSuccessful(user: UserViewModel) {
        hideLoading()
    }

    override fun handleSignInFailed(message: String) {
        hideLoading()
        showErrorDialog(message)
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

    private fun showErrorDialog(message: String?) {
        // A blank message falls back to the generic text, so the dialog never shows an empty body.
        val text = if (message.isNullOrBlank()) getString(R.string.error_message_unknown) else message
        DialogUtils.showMessageDialog(activity, getString(R.string.error_notice_title), text)
    }
}
