// Stand-in for firebase-auth's FirebaseAuth (not served by any registry): a sign-in service that
// keeps its accounts in this process and answers with real play-services Tasks.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import org.json.JSONObject
import java.util.UUID

/**
 * One instance per process. E-mail accounts are found by their e-mail (case does not matter),
 * provider accounts by provider and token. Every successful call answers with its account.
 */
class FirebaseAuth private constructor() {

    private class Account(val user: FirebaseUser, val password: String?)

    private val emailAccounts = HashMap<String, Account>()
    private val providerAccounts = HashMap<String, Account>()

    /**
     * Fails when an account with this e-mail already exists.
     */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        /**
         * This stub takes any password and any e-mail text, while Firebase rejects a password
         * under six characters and a malformed e-mail.
         */
        val key = email.lowercase()
        if (emailAccounts.containsKey(key)) {
            // Failures here are plain FirebaseException, where Firebase raises subclasses such as
            // FirebaseAuthUserCollisionException.
            return Tasks.forException(FirebaseException("The email address is already in use by another account."))
        }
        val account = Account(newUser(email, null, null), password)
        emailAccounts[key] = account
        return signIn(account)
    }

    /**
     * Fails for an unknown e-mail and for a password other than the one the account was created with.
     */
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = emailAccounts[email.lowercase()]
            ?: return Tasks.forException(FirebaseException(NO_USER))
        if (account.password != password) {
            return Tasks.forException(FirebaseException("The password is invalid or the user does not have a password."))
        }
        return signIn(account)
    }

    /**
     * Signs in the account of the credential's provider and token, creating it on first use. A
     * credential without a token fails.
     */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val token = credential.token
            ?: return Tasks.forException(FirebaseException("The supplied auth credential is malformed or has expired."))
        val account = providerAccounts.getOrPut(credential.provider + ":" + token) {
            Account(userFromToken(token), null)
        }
        return signIn(account)
    }

    /**
     * Fails for an e-mail that has no account. No mail leaves this process.
     */
    fun sendPasswordResetEmail(email: String): Task<Void> {
        if (!emailAccounts.containsKey(email.lowercase())) {
            return Tasks.forException(FirebaseException(NO_USER))
        }
        return Tasks.forResult(null)
    }

    /** Nothing stays signed in here: each call answers with its account. */
    fun signOut() {
    }

    private fun signIn(account: Account): Task<AuthResult> {
        return Tasks.forResult(AuthResult(account.user))
    }

    private fun newUser(email: String?, displayName: String?, photoUrl: Uri?): FirebaseUser {
        return FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email, displayName, photoUrl, null)
    }

    /**
     * A Google ID token is a JWT whose claims carry the profile; any other token gives an account
     * without one.
     */
    private fun userFromToken(token: String): FirebaseUser {
        val parts = token.split(".")
        // The token's signature is not checked here, while Firebase verifies the token before
        // signing in.
        val claims = if (parts.size != 3) null else runCatching {
            JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        }.getOrNull()
        fun claim(name: String): String? = claims?.optString(name)?.ifEmpty { null }
        return newUser(claim("email"), claim("name"), claim("picture")?.let { Uri.parse(it) })
    }

    companion object {
        private const val NO_USER = "There is no user record corresponding to this identifier. The user may have been deleted."

        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
