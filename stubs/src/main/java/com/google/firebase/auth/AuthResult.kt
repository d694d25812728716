// Stand-in for firebase-auth's AuthResult (not served by any registry): the outcome of a
// successful sign-in or account creation.
package com.google.firebase.auth

/**
 * Carries the account that a sign-in or account creation signed in.
 */
class AuthResult internal constructor(val user: FirebaseUser?)
