// Stand-in for firebase-auth's FacebookAuthProvider (not served by any registry): wraps a
// Facebook access token in a credential.
package com.google.firebase.auth

/**
 * Builds credentials from Facebook access tokens.
 */
object FacebookAuthProvider {
    const val PROVIDER_ID = "facebook.com"

    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential {
        return AuthCredential(PROVIDER_ID, accessToken)
    }
}
