/*
 * Callback contract through which authentication screens pass sign-in and registration requests,
 * along with the requesting fragment, to an implementer.
 */
package com.dalbeza.drivstoff.appen.interfaces

import com.dalbeza.drivstoff.appen.fragments.authentication.AuthBaseFragment

interface AuthListener {
    fun onGoogleSignInRequested(fragment: AuthBaseFragment)
    fun onFacebookSignInRequested(fragment: AuthBaseFragment)
    fun onEmailSignInRequested(fragment: AuthBaseFragment, email: String, password: String)
    /**
     * Only the first and last name may be null.
     */
    fun onEmailRegisterRequested(fragment: AuthBaseFragment, email: String, password: String,
                                 firstName: String?, lastName: String?)
}
