/*
 * Signs users in to Firebase Authentication with a Google account, a Facebook token or an email
 * and password, creates email accounts and sends password-reset emails, reporting each outcome
 * through a FirebaseCallback. The four sign-in paths each start an asynchronous Firebase task and
 * give its completion to one shared handler from handleSignInResponse. That handler logs the
 * outcome, records failures to Crashlytics, and calls onSuccess with the user or onFailure with
 * the exception's message. Every listener is registered with the activity, so Play Services
 * removes it when that activity stops.
 */
package com.dalbeza.drivstoff.appen.firebase

import android.app.Activity
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.utils.Logging

/**
 * Holds the activity only to scope completion listeners and to read the string resource used for
 * the reset message.
 */
class FirebaseAuthHandler(private val activity: Activity) {

    companion object {
        const val TAG = "FirebaseAuth"
    }

    fun authWithGoogle(acct: GoogleSignInAccount, callback: FirebaseCallback<FirebaseUser>) {
        Logging.debug(TAG, "authWithGoogle:${acct.id}")
        // Only the Google ID token is passed; the second argument, an access token, is left null.
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(activity, handleSignInResponse("authWithGoogle", callback))
    }

    fun authWithFacebook(token: AccessToken, callback: FirebaseCallback<FirebaseUser>) {
        Logging.debug(TAG, "authWithFacebook:$token")
        val credential: AuthCredential = FacebookAuthProvider.getCredential(token.token)
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(activity, handleSignInResponse("authWithFacebook", callback))
    }

    fun authWithEmail(email: String, password: String, callback: FirebaseCallback<FirebaseUser>) {
        Logging.debug(TAG, "authWithEmail:$email")
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(activity, handleSignInResponse("authWithEmail", callback))
    }

    fun createAccount(email: String, password: String, callback: FirebaseCallback<FirebaseUser>) {
        Logging.debug(TAG, "createAccountWithEmail:$email")
        // Firebase signs the new user in when the account is created, so the shared sign-in
        // handler can return the created FirebaseUser.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(activity, handleSignInResponse("createAccountWithEmail", callback))
    }

    /**
     * Success here carries a localized confirmation string rather than a user, so this method has
     * its own completion listener instead of handleSignInResponse.
     */
    fun passwordReset(email: String, callback: FirebaseCallback<String>) {
        Logging.debug(TAG, "passwordReset email:${email}")
        FirebaseAuth.getInstance().sendPasswordResetEmail(email)
                .addOnCompleteListener(activity) {
                    if (it.isSuccessful) {
                        callback.onSuccess(activity.getString(R.string.message_successful_reset_password))
                    } else {
                        // The message is null when the task failed without an exception or the
                        // exception has none; onFailure accepts null.
                        val message: String? = it.exception?.localizedMessage
                        Logging.error(TAG, "passwordReset:failure", it.exception)
                        it.exception?.let { ex -> FirebaseCrashlytics.getInstance().recordException(ex) }
                        callback.onFailure(message)
                    }
                }
    }

    /**
     * Returns a lambda rather than acting directly, so each sign-in method passes its own
     * methodContext label into the log lines while success and failure handling stay identical.
     */
    private fun handleSignInResponse(methodContext: String, callback: FirebaseCallback<FirebaseUser>): (Task<AuthResult>) -> Unit {
        return {
            if (it.isSuccessful) {
                Logging.debug(TAG, "$methodContext:success")
                // A successful task is taken to carry a user; the !! turns a null user into a
                // NullPointerException instead of an onFailure call.
                val user: FirebaseUser = it.result.user!!
                callback.onSuccess(user)
            } else {
                val message: String? = it.exception?.localizedMessage
                Logging.error(TAG, "$methodContext:failure", it.exception)
                // Crashlytics gets the exception only when one exists; the callback is still
                // called, then with a null message.
                it.exception?.let { ex -> FirebaseCrashlytics.getInstance().recordException(ex) }
                callback.onFailure(message)
            }
        }
    }
}
