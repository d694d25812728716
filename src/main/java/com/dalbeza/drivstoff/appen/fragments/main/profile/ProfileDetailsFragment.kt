/*
 * Shows the signed-in user's email, username, bank account number and phone number for editing,
 * and saves changed values whenever the screen pauses. onViewCreated binds the fields, attaches a
 * username watcher and fills the fields from a copy of the session user; onResume refills them.
 * Each username edit posts a ProfileNameChangeEvent with the current text. On pause, the field
 * values go into the copy and are compared with the session user. If they differ, the session user
 * is changed at once and the update request is sent, and a failed request restores the earlier
 * values.
 */
package com.dalbeza.drivstoff.appen.fragments.main.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.events.EventBus
import com.dalbeza.drivstoff.appen.events.ProfileNameChangeEvent
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.Logging

class ProfileDetailsFragment : Fragment() {

    /**
     * Copy of the session user, replaced on each setupViewDetails call; null when AppSession has
     * no current user.
     */
    private var user: UserViewModel? = null

    private lateinit var usernameEditText: EditText
    private lateinit var emailEditText: EditText
    private lateinit var bankAccountEditText: EditText
    private lateinit var phoneNumberEditText: EditText

    /**
     * Set in onViewCreated, which runs before any onPause of this view, so updateUserDetails can
     * use it.
     */
    private lateinit var apiCall: ApiCall

    companion object {
        private const val TAG = "ProfileDetailsFragment"

        @JvmStatic
        fun newInstance(): ProfileDetailsFragment {
            return ProfileDetailsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtils.setupKeyboard(context, view)
        // requireContext is safe here because the fragment is attached while its view is being
        // created.
        apiCall = ApiCallImpl(requireContext())
        initView(view)
        // Listeners are attached before setupViewDetails, so filling the username field also
        // triggers a name-change event.
        initListeners()
        setupViewDetails()
    }

    override fun onPause() {
        super.onPause()
        // Saving happens once per pause rather than on every keystroke.
        updateUserDetails()
    }

    override fun onResume() {
        super.onResume()
        // onPause has already copied any edits into the session user, so refilling here shows
        // those edits rather than losing them.
        setupViewDetails()
    }

    private fun initView(view: View) {
        emailEditText = view.findViewById(R.id.profile_edit_email)
        usernameEditText = view.findViewById(R.id.profile_edit_username)
        bankAccountEditText = view.findViewById(R.id.profile_edit_bank_account)
        phoneNumberEditText = view.findViewById(R.id.profile_edit_phone)
    }

    private fun initListeners() {
        usernameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Fires for typed text and for setText alike, so each refresh of the fields also
                // posts the loaded name.
                sendUpdateNotification()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun setupViewDetails() {
        // A copy, so edits in the fields never touch the session user until onPause decides they
        // differ; the comparison in updateUserDetails depends on this.
        user = AppSession.getCurrentUser()?.copy()

        emailEditText.setText(user?.email)
        usernameEditText.setText(user?.username)
        bankAccountEditText.setText(user?.accountNumber)
        phoneNumberEditText.setText(user?.phoneNumber)
    }

    private fun sendUpdateNotification() {
        val name = usernameEditText.text.toString()
        EventBus.post(ProfileNameChangeEvent(name))
    }

    private fun updateUserDetails() {
        // Falls back to a copy of the current user, or an empty one, if user is null
        val user = this.user ?: AppSession.getCurrentUser()?.copy() ?: UserViewModel()

        // Empty fields give empty strings, never null, so the object sent always carries a value
        // for each of the four details.
        user.email = emailEditText.text.toString()
        user.username = usernameEditText.text.toString()
        user.accountNumber = bankAccountEditText.text.toString()
        user.phoneNumber = phoneNumberEditText.text.toString()

        // With no edits, the values match the session user and nothing is sent, so pausing and
        // resuming costs no request.
        if(user.equalDetails(AppSession.getCurrentUser())) {
            Logging.info(TAG, "Does not need to update user details. They are the same.")
            return
        }

        // The session user is updated before the request finishes. A failure puts the previous
        // details back, so the next pause sends the edits again.
        val previous = AppSession.getCurrentUser()?.copy()
        // With no session user these safe calls change nothing, yet the request below is still
        // sent with the fallback object.
        AppSession.getCurrentUser()?.username = user.username
        AppSession.getCurrentUser()?.email = user.email
        AppSession.getCurrentUser()?.accountNumber = user.accountNumber
        AppSession.getCurrentUser()?.phoneNumber = user.phoneNumber

        // The callback may run after the fragment is gone; it touches only Logging and AppSession,
        // not the views.
        apiCall.updateUserDetails(user, object : ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                Logging.error(TAG, "Updated user profile details.")
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                Logging.error(TAG, "Failed to update user profile details. ${apiError.error}")
                // previous is null when there was no session user, so nothing is restored in that
                // case.
                previous?.let {
                    AppSession.getCurrentUser()?.username = it.username
                    AppSession.getCurrentUser()?.email = it.email
                    AppSession.getCurrentUser()?.accountNumber = it.accountNumber
                    AppSession.getCurrentUser()?.phoneNumber = it.phoneNumber
                }
            }

        })
    }
}
