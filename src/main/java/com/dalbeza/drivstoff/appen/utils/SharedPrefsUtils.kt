/*
 * Reads and writes a few settings in one private SharedPreferences file: a referring user id, a
 * selected station type and named boolean flags. Every call opens the file again and writes with
 * commit(), which blocks until the write is done. The success value commit() returns is ignored.
 */
package com.dalbeza.drivstoff.appen.utils

import android.content.Context

object SharedPrefsUtils {

    const val KEY_REVIEW_SHOWN = "in_app_review_shown"
    const val KEY_PRO_BLACK_FRIDAY_PROMO_SHOWN = "pro_black_friday_subscription_promo_shown"
    const val KEY_PRO_SUBSCRIPTION_PROMO_SHOWN = "pro_subscription_promo_shown"

    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    private const val PRIVATE_MODE = 0
    private const val PREF_NAME = "drivstoffappen_prefs"
    private const val KEY_REFERRING_USER_ID = "referral_from_user"
    private const val KEY_STATION_TYPE = "selected_station_type"

    /**
     * A null userId removes the stored entry, because SharedPreferences treats putting a null
     * string like remove.
     */
    fun saveReferralFromUser(context: Context, userId: String?) {
        val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        pref.edit().putString(KEY_REFERRING_USER_ID, userId).commit()
    }

    fun clearReferralFromUser(context: Context) {
        val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        pref.edit().remove(KEY_REFERRING_USER_ID).commit()
    }

    fun getReferralFromUser(context: Context): String? {
        val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        return pref.getString(KEY_REFERRING_USER_ID, null)
    }

    fun saveStationType(context: Context, stationType: Int) {
        val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        pref.edit().putInt(KEY_STATION_TYPE, stationType).commit()
    }

    fun clearStationType(context: Context) {
        val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        pref.edit().remove(KEY_STATION_TYPE).commit()
    }

    fun getStationType(context: Context): Int {
        val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        // Returns 0 when nothing was saved, so a saved 0 cannot be told apart from an unset value.
        return pref.getInt(KEY_STATION_TYPE, 0)
    }

    /**
     * Flag names share the file's key space with the keys above, so a flag with the same name as
     * one of them would replace it.
     */
    fun saveFlag(context: Context, flagName: String, isOn: Boolean) {
        val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        pref.edit().putBoolean(flagName, isOn).commit()
    }

    fun clearFlag(context: Context, flagName: String) {
        val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        pref.edit().remove(flagName).commit()
    }

    fun getFlag(context: Context, flagName: String): Boolean {
        val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        // Unset flags read as false.
        return pref.getBoolean(flagName, false)
    }
}
