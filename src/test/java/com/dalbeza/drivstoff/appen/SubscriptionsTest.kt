/*
 * Drives the subscriptions screen and the sync of Play's purchase history with the backend.
 * PlaySteps adds a drawer tap to the shared AppSteps, and openSubscriptions uses it to build the
 * screen from the intent the main screen records. Then the pager switches and the restore popup
 * are checked, including a recreate. Other tests feed lists of product codes straight to
 * purchaseUtils.handlePurchaseHistory and wait until the backend user shows the result.
 */
package com.dalbeza.drivstoff.appen

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.activities.SubscriptionsActivity
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.SubscriptionType
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The steps of SubscriptionsTest, PromotionsTest and NotificationsTest. */
internal object PlaySteps : AppSteps() {

    /** Taps a drawer entry as the user does. */
    fun drawerItem(main: MainActivity, itemId: Int) {
        // Runs the menu item's action as a tap would; settle then lets the drawer's posted work
        // run.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        settle()
    }
}

/**
 * Subscriptions (J38) and the sync of Play's owned subscriptions with the backend (J39). Billing
 * answers unpaid here, so nothing is bought.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    private val core = SubscriptionType.Core.code
    private val plus = SubscriptionType.Plus.code
    private val pro = SubscriptionType.Pro.code

    /**
     * The drawer only records the start of the next screen; its class is checked, then the screen
     * is built from that intent.
     */
    private fun openSubscriptions(main: MainActivity): SubscriptionsActivity {
        PlaySteps.drawerItem(main, R.id.nav_subscriptions)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SubscriptionsActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(SubscriptionsActivity::class.java, next).setup().get()
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id, which
     * matches the page index here.
     */
    private fun buyButton(subs: SubscriptionsActivity, page: Int): Button =
        subs.supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById(R.id.subscriptions_buy_button)

    @Test
    fun switchesSelectTheThreePagesAndBuyingGrantsNothing() {
        val user = PlaySteps.newUser()
        val subs = openSubscriptions(PlaySteps.signIn(user.id))
        PlaySteps.settle()
        val pager = subs.findViewById<ViewPager2>(R.id.subscriptions_view_pager)
        val switches = listOf(R.id.subscriptions_filter_switch_core, R.id.subscriptions_filter_switch_plus,
            R.id.subscriptions_filter_switch_pro).map { subs.findViewById<TextView>(it) }
        val labels = listOf(R.string.subscription_button_core, R.string.subscription_button_plus, R.string.subscription_button_pro)
        // Each tap picks a switch other than the last one, so every step must move the pager.
        for (page in listOf(1, 2, 0)) {
            PlaySteps.tap(switches[page])
            assertEquals(page, pager.currentItem)
            // Only the switch of the shown page is activated; for page 2 the list is false, false,
            // true.
            assertEquals(listOf(0, 1, 2).map { it == page }, switches.map { it.isActivated })
            assertEquals(subs.getString(labels[page]), buyButton(subs, page).text.toString())
        }
        PlaySteps.tap(switches[2])
        // Billing answers unpaid, so afterwards the user stays AdminType.None, the label is
        // unchanged and the backend lists no products.
        PlaySteps.tap(buyButton(subs, 2))
        assertEquals(AdminType.None, AppSession.currentUser!!.adminType)
        assertEquals(subs.getString(R.string.subscription_button_pro), buyButton(subs, 2).text.toString())
        assertEquals(emptyList<String>(), PlaySteps.backendUser(user.id).purchasedProducts)
    }

    @Test
    fun restoreOptionOpensTheRestorePopup() {
        val subs = openSubscriptions(PlaySteps.signIn(PlaySteps.newUser().id))
        PlaySteps.settle()
        val menu = subs.findViewById<Toolbar>(R.id.subscriptions_toolbar).menu
        // The restore entry is found by its title; single fails if it is missing or appears twice.
        val restore = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == subs.getString(R.string.subscriptions_restore) }
        menu.performIdentifierAction(restore.itemId, 0)
        PlaySteps.settle()
        val popup = subs.supportFragmentManager.findFragmentByTag("RestorePurchases") as DialogFragment
        assertTrue(popup.dialog!!.isShowing)
        // Play cannot be reached here, so the restore changes nothing.
        PlaySteps.tap(popup.requireView().findViewById(R.id.restore_purchases_restore_button))
        // The restore button dismisses the popup, so its fragment is gone from the manager.
        assertNull(subs.supportFragmentManager.findFragmentByTag("RestorePurchases"))
        assertEquals(AdminType.None, AppSession.currentUser!!.adminType)

        // Open again, the popup comes back after a rotation.
        menu.performIdentifierAction(restore.itemId, 0)
        PlaySteps.settle()
        // Recreating as a rotation does; the fragment manager must bring the shown popup back.
        val rotated = PlaySteps.recreate(subs)
        assertTrue((rotated.supportFragmentManager.findFragmentByTag("RestorePurchases") as DialogFragment).dialog!!.isShowing)
    }

    @Test
    fun playAnswersLeaveOnlyTheHighestOwnedProductOnTheBackend() {
        val user = PlaySteps.newUser()
        val main = PlaySteps.signIn(user.id)
        val apiCall = ApiCallImpl(main)
        // onBillingInitialized with Play's cached list, then onPurchaseHistoryRestored with Google's.
        main.purchaseUtils.handlePurchaseHistory(apiCall, listOf(core))
        // The first list saves Core alone before the second list arrives.
        TestSupport.waitFor("Core to be saved") { PlaySteps.backendUser(user.id).purchasedProducts == listOf(core) }
        main.purchaseUtils.handlePurchaseHistory(apiCall, listOf(core, pro, plus))
        // With Core, Pro and Plus owned, only Pro is kept, though it is not last in the list.
        TestSupport.waitFor("only Pro to be left") { PlaySteps.backendUser(user.id).purchasedProducts == listOf(pro) }
        assertEquals(AdminType.Pro, AppSession.currentUser!!.adminType)
    }

    @Test
    fun playAnswersDoNotTouchStaff() {
        val main = PlaySteps.signIn("staff-god")
        // A staff user is left as God, and Pro is not added to its backend products.
        main.purchaseUtils.handlePurchaseHistory(ApiCallImpl(main), listOf(pro))
        assertEquals(AdminType.God, AppSession.currentUser!!.adminType)
        assertFalse(PlaySteps.backendUser("staff-god").purchasedProducts!!.contains(pro))
    }
}
