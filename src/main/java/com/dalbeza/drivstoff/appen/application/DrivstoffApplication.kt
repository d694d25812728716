/*
 * Sets up process-wide state once when the app process starts. It first initialises the shared
 * database and restores the saved station type into AppSession, because the theme choice depends
 * on that type. It then starts ads, the crash-screen library, Firebase in-app messaging and crash
 * reporting. Last, it gives WebView a separate data directory in any process other than the main
 * one.
 */
package com.dalbeza.drivstoff.appen.application

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.adapters.FirebaseMessageClickListener
import com.dalbeza.drivstoff.appen.database.DbManager
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.utils.AdUtils
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.SharedPrefsUtils

class DrivstoffApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // This must run before anything calls a DbManager instance method, since those methods
        // read the lateinit database that init assigns.
        DbManager.init(applicationContext)
        AppSession.stationType = StationType.getByCode(SharedPrefsUtils.getStationType(this))

        // Only Cars and Boats set a theme here; any other station type leaves the theme untouched.
        when (AppSession.stationType) {
            StationType.Cars -> setTheme(R.style.AppTheme)
            StationType.Boats -> setTheme(R.style.BoatsAppTheme)
            else -> {}
        }

        AdUtils.initAds(this)

        // Silent background mode stops the crash screen from appearing for crashes that happen
        // while the app is in the background.
        CaocConfig.Builder.create()
            .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
            .trackActivities(true)
            .apply()

        FirebaseApp.initializeApp(applicationContext)
        // Clearing first ensures that exactly one FirebaseMessageClickListener is attached to the
        // shared instance.
        FirebaseInAppMessaging.getInstance().removeAllListeners()
        FirebaseInAppMessaging.getInstance().addClickListener(FirebaseMessageClickListener())
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        fixForWebViewOnPie()
    }

    /**
     * On API 28 and later, WebView may not share one data directory between processes of the same
     * app. The main process is the one whose name equals packageName, and it keeps the default
     * directory.
     */
    private fun fixForWebViewOnPie() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (packageName != Application.getProcessName()) {
                try {
                    // If WebView was already used in this process, setting the suffix throws; the
                    // exception is printed and the default directory stays in use.
                    WebView.setDataDirectorySuffix(getProcessName(this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Scans the running processes for the entry whose pid matches this process. If none matches,
     * it falls back to packageName.
     */
    private fun getProcessName(context: Context): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (procInfo in am.runningAppProcesses) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName
            }
        }
        return packageName
    }
}
