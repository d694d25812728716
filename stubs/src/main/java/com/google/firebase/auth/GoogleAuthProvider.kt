// Stand-in for firebase-auth's GoogleAuthProvider (not served by any registry): wraps a Google
// sign-in token in a credential.
package com.google.firebase.auth

/**
 * Builds credentials from the tokens of a Google sign-in.
 */
object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    /**
     * The ID token identifies the account; the access token is used only when no ID token is given.
     */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential {
        // Keeps one token only; firebase-auth keeps both.
        return AuthCredential(PROVIDER_ID, idToken ?: accessToken)
    }
}
