/*
 * Checks the popups MainActivity may show shortly after sign-in: the yearly and Black Friday Pro
 * offers and the review request. Each test sets the needed flags on AppSession.currentConfig while
 * signing in through PlaySteps, then advances time with PlaySteps.settle and looks the popup up by
 * its fragment tag. What is shown once is recorded in SharedPrefsUtils flags. The config lives in
 * AppSession, so every test resets it afterwards.
 */
package com.dalbeza.drivstoff.appen

import androidx.fragment.app.DialogFragment
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.models.api.Config
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.SharedPrefsUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The popups MainActivity shows 2.5 s after start: the Pro promotions (J40) and the in-app review
 * prompt (J41). The seed's config has every popup flag off, so each test turns its flag on in the
 * config the loader fetched, as a server with the flag set would send it.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionsTest {

    /**
     * Fragment tags under which MainActivity adds each offer.
     */
    private val yearly = "PopupSubsYearlyPro"
    private val blackFriday = "PopupSubsBFPro"

    /**
     * AppSession outlives a single test, so a flag left on would reach the next one.
     */
    @After
    fun forgetFlags() {
        AppSession.currentConfig = Config()
    }

    /**
     * Null when the offer was never added or has been removed.
     */
    private fun popup(main: MainActivity, tag: String) = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun yearlyOfferShowsAfterTheDelayAndCancelEndsIt() {
        val main = PlaySteps.signIn(PlaySteps.newUser().id) { AppSession.currentConfig.showProYearlyPromotionPopup = true }
        // At 2000 ms the offer is not yet there; at 2600 ms, past the 2.5 s delay, it shows.
        PlaySteps.settle(2000)
        assertNull(popup(main, yearly))
        PlaySteps.settle(600)
        assertTrue(popup(main, yearly)!!.dialog!!.isShowing)
        PlaySteps.tap(popup(main, yearly)!!.requireView().findViewById(R.id.sale_pro_yearly_cancel_button))
        assertNull(popup(main, yearly))
        // Cancelling records that the yearly offer was shown.
        assertTrue(SharedPrefsUtils.getFlag(main, "pro_subscription_promo_shown"))
        // A fresh MainActivity reads that flag and never offers the yearly deal again, even after
        // 3000 ms.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PlaySteps.settle(3000)
        assertNull(popup(again, yearly))
    }

    @Test
    fun blackFridayOfferWinsAndBuyingItGrantsNothing() {
        val user = PlaySteps.newUser()
        val main = PlaySteps.signIn(user.id) {
            AppSession.currentConfig.showProYearlyPromotionPopup = true
            AppSession.currentConfig.showProBlackFridayPromotionPopup = true
        }
        PlaySteps.settle(2600)
        // With both flags on only Black Friday appears; the yearly offer is skipped.
        assertNull(popup(main, yearly))
        PlaySteps.tap(popup(main, blackFriday)!!.requireView().findViewById(R.id.sale_pro_black_friday_purchase_button))
        assertTrue(SharedPrefsUtils.getFlag(main, "pro_black_friday_subscription_promo_shown"))
        // Buying from the offer leaves the user at AdminType.None and adds no product on the
        // server.
        assertEquals(AdminType.None, AppSession.currentUser!!.adminType)
        assertEquals(emptyList<String>(), PlaySteps.backendUser(user.id).purchasedProducts)
    }

    @Test
    fun offersComeBackAfterARotation() {
        // Each pair holds an offer's tag and the action that turns its flag on.
        for ((tag, flag) in listOf(yearly to { c: Config -> c.showProYearlyPromotionPopup = true },
                blackFriday to { c: Config -> c.showProBlackFridayPromotionPopup = true })) {
            val main = PlaySteps.signIn(PlaySteps.newUser().id) { flag(AppSession.currentConfig) }
            PlaySteps.settle(2600)
            assertTrue(tag, popup(PlaySteps.recreate(main), tag)!!.dialog!!.isShowing)
            // Reset between rounds, since the After hook runs only once per test.
            AppSession.currentConfig = Config()
        }
    }

    @Test
    fun noOfferAtProLevelOrAbove() {
        // The seeded staff user stands at Pro level or higher, so neither offer appears.
        val main = PlaySteps.signIn("staff-god") {
            AppSession.currentConfig.showProYearlyPromotionPopup = true
            AppSession.currentConfig.showProBlackFridayPromotionPopup = true
        }
        PlaySteps.settle(3000)
        assertNull(popup(main, yearly))
        assertNull(popup(main, blackFriday))
    }

    @Test
    fun reviewIsAskedOnlyOfUsersOlderThanAMonth() {
        PlaySteps.signIn(PlaySteps.newUser().id) { AppSession.currentConfig.showAppReviewPopup = true }
        PlaySteps.settle(3000)
        // A new user is never asked, so the review flag stays unset.
        assertFalse(SharedPrefsUtils.getFlag(PlaySteps.app, "in_app_review_shown"))
        // The seeded staff user was created on 2026-01-01.
        PlaySteps.signIn("staff-god") { AppSession.currentConfig.showAppReviewPopup = true }
        PlaySteps.settle(3000)
        // The flag is only set once the review request has ended, so this waits for it.
        TestSupport.waitFor("the review request to end") { SharedPrefsUtils.getFlag(PlaySteps.app, "in_app_review_shown") }
    }
}
