// Stand-in for firebase-auth's AuthCredential (not served by any registry): a token from an
// outside sign-in provider, exchanged by FirebaseAuth.signInWithCredential.
package com.google.firebase.auth

/**
 * A provider ("google.com", "facebook.com") and the token that provider handed out. The token is
 * null when the provider gave none; such a credential cannot sign in.
 */
class AuthCredential internal constructor(internal val provider: String, internal val token: String?)
