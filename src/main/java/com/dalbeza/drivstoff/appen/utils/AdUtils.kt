/*
 * Sets up the MoPub SDK under AD_UNIT_ID, records consent through its personal information
 * manager, and loads banners into views the caller passes in. Before loading, it asks AppSession
 * for the user's admin level and hides the banner instead when that level reaches Plus.
 */
package com.dalbeza.drivstoff.appen.utils

import android.app.Application
import android.view.View
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.MoPubView

/**
 * MoPub banners; users at Plus and above see none.
 */
object AdUtils {

    private const val TAG = "AdUtils"
    private const val AD_UNIT_ID = "YOUR_AD_UNIT_ID"

    fun initAds(application: Application) {
        val configuration = SdkConfiguration.Builder(AD_UNIT_ID).build()
        MoPub.initializeSdk(application, configuration) {
            Logging.info(TAG, "MoPub initialized")
        }
    }

    /**
     * Does nothing before initAds has set up MoPub.
     */
    fun grantConsent() {
        MoPub.getPersonalInformationManager()?.grantConsent()
    }

    fun showBannerAd(adUnitId: String, adView: MoPubView) {
        if (AppSession.isUserAdminAtLeast(AdminType.Plus)) {
            // GONE rather than INVISIBLE, so the banner gives up its layout space, and no ad is
            // requested for this user.
            adView.visibility = View.GONE
        } else {
            // The unit id is set on the view before loadAd, which requests an ad for that unit.
            adView.setAdUnitId(adUnitId)
            adView.loadAd()
        }
    }
}
