/*
 * Declares the three callbacks every authentication screen implements to react to sign-in success,
 * failure or cancellation.
 */
package com.dalbeza.drivstoff.appen.fragments.authentication

import androidx.fragment.app.Fragment

import com.dalbeza.drivstoff.appen.models.UserViewModel

abstract class AuthBaseFragment : Fragment() {
    abstract fun handleSignInSuccessful(user: UserViewModel)
    abstract fun handleSignInFailed(message: String)
    abstract fun handleSignInCancelled()
}
