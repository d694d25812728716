package com.dalbeza.drivstoff.appen.utils

import android.app.Activity
import android.content.Context
import com.dalbeza.drivstoff.appen.enums.StationType
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth

/**
 * The signed-in user's id, the notification token and the stations' last-updated mark, kept in
 * the same preferences file as SharedPrefsUtils.
 */
object AuthUtils {

    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    private const val PRIVATE_MODE = 0
    /**
     * Renaming this orphans every value already saved, here and in SharedPrefsUtils.
     */
    private const val PREF_NAME = "drivstoffappen_prefs"
    private const val KEY_CURRENT_USER_ID = "current_user_id"
    private const val KEY_NOTIFICATION_TOKEN = "notification_token"
    /**
     * A prefix with the station type code appended. For example, a type with code 0 is stored
     * under "stations_last_updated_0".
     */
    private const val KEY_LAST_UPDATED = "stations_last_updated_"

    /**
     * With no stored mark, the start of epoch time asks for every station.
     */
    private const val LAST_UPDATED_NEVER = "1970-01-01T00:00:00Z"

    fun saveCurrentUserId(context: Context, userId: String?) {
        val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        // commit writes synchronously, so the id is on disk before this returns. A null userId
        // removes the key.
        pref.edit().putString(KEY_CURRENT_USER_ID, userId).commit()
    }

    fun getCurrentUserId(context: Context): String? {
        val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        return pref.getString(KEY_CURRENT_USER_ID, null)
    }

    fun saveNotificationToken(context: Context, token: String) {
        val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        pref.edit().putString(KEY_NOTIFICATION_TOKEN, token).commit()
    }

    fun getNotificationToken(context: Context?): String? {
        // A null context yields null instead of throwing.
        val pref = context?.getSharedPreferences(PREF_NAME, PRIVATE_MODE) ?: return null
        return pref.getString(KEY_NOTIFICATION_TOKEN, null)
    }

    /**
     * The mark is kept per station type, since each type's stations are fetched on their own.
     */
    fun saveLastUpdated(context: Context?, lastUpdated: String, stationType: StationType) {
        // Without a context the mark is silently not saved.
        val pref = context?.getSharedPreferences(PREF_NAME, PRIVATE_MODE) ?: return
        pref.edit().putString(KEY_LAST_UPDATED + stationType.code, lastUpdated).commit()
    }

    fun getLastUpdated(context: Context?, stationType: StationType): String {
        // Without a context or a stored mark, the epoch start is returned, so every station is
        // fetched again.
        val pref = context?.getSharedPreferences(PREF_NAME, PRIVATE_MODE) ?: return LAST_UPDATED_NEVER
        return pref.getString(KEY_LAST_UPDATED + stationType.code, null) ?: LAST_UPDATED_NEVER
    }

    /**
     * Signs out of Firebase, Facebook and Google, then forgets the stored id and the session user.
     */
    fun signOut(activity: Activity) {
        FirebaseAuth.getInstance().signOut()
        LoginManager.getInstance().logOut()
        // This returns a Task that is not awaited, so Google sign-out may finish after this method
        // returns.
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        // Both the stored id and the in-memory user must be cleared. Clearing only one leaves
        // either the next launch or this session signed in.
        saveCurrentUserId(activity, null)
        AppSession.currentUser = null
    }
}
