/*
 * Tests discount memberships and referrals with the backend running, through the SignInSteps
 * helpers. The discounts test gives the seeded staff user saved memberships and opens the
 * Discounts screen from the profile's settings page. It checks the list order and checkboxes,
 * checks one parent, and waits for the save before checking the discount label on a station. It
 * restores the user's discounts in finally. Another test ends the Discounts screen before its
 * request can answer. The referrals test seeds one invite, returns a picked contact as the
 * contacts screen's result, and expects both invites listed and saved.
 */
package com.dalbeza.drivstoff.appen

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.activities.ContactsActivity
import com.dalbeza.drivstoff.appen.activities.DiscountsActivity
import com.dalbeza.drivstoff.appen.activities.StationDetailsActivity
import com.dalbeza.drivstoff.appen.activities.ReferralsActivity
import com.dalbeza.drivstoff.appen.models.ReferralViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.Referral
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Discount memberships (J36) and referrals (J37).
 */
@RunWith(RobolectricTestRunner::class)
class DiscountsAndReferralsTest {

    /** The Discounts button needs Pro; the seeded staff user passes that gate by the app's own rule. */
    @Test
    fun discountsListParentsThenChildrenAndCheckingAParentSavesItsChildren() {
        TestSupport.startBackend()
        // staff-god is a seeded backend user; it is read first so the finally block can put it
        // back as it was for later tests that sign in as it.
        val staff = SignInSteps.backendUser("staff-god")
        // Memberships saved in an earlier session.
        SignInSteps.call<UserViewModel> { a, cb -> a.updateUserDiscounts(staff.copy(discounts = listOf(3, 4)), cb) }
        try {
            val main = SignInSteps.signIn("staff-god")
            val profile = SignInSteps.openTab(main, R.id.nav_profile)
            SignInSteps.tap(SignInSteps.openPage(profile, R.id.profile_tab_layout, R.string.title_settings).findViewById(R.id.profile_discounts_button))
            val started = shadowOf(main).nextStartedActivity
            assertEquals(DiscountsActivity::class.java.name, started.component!!.className)
            // Robolectric only records the started intent, so the test builds DiscountsActivity
            // from it and runs it through setup.
            val controller = Robolectric.buildActivity(DiscountsActivity::class.java, started).setup()
            val list = controller.get().findViewById<RecyclerView>(R.id.discounts_recycler_view)
            val rows = SignInSteps.rows(list, R.id.discount_recycler_view_item_name).map { it[0] }
            assertEquals(listOf("Nordlys membership", "Nordlys Truck card", "Fjordoil club", "Fjordoil Båtservice", "Tindr bonus"), rows)
            // Finds the checkbox in a given list row; row 1 is expected to show none.
            fun box(row: Int) = SignInSteps.row(list, row).findViewById<CheckBox>(R.id.discount_recycler_view_item_checkbox)
            assertEquals(View.GONE, box(1).visibility)
            // Row 2 is checked from the memberships saved above, while row 0 starts unchecked.
            assertTrue(box(2).isChecked)
            assertFalse(box(0).isChecked)
            TestSupport.resetClickGuard()
            box(0).performClick()
            // The save is awaited only after pause, so the screen is expected to save its choices
            // when it leaves the foreground. The expected 1, 2, 3, 4 are the earlier 3 and 4 plus
            // the checked parent and its child.
            controller.pause()
            TestSupport.waitFor("the discounts to be saved") { SignInSteps.backendUser("staff-god").discounts == listOf(1, 2, 3, 4) }
            // The station's details show its discounted price with the label.
            val station = SignInSteps.storedStations().first { it.name == "Nordlys Majorstuen" }
            // The station is opened after the new discounts are saved, and its details are
            // expected to show the discount label next to the price.
            val details = Robolectric.buildActivity(StationDetailsActivity::class.java, Intent(main, StationDetailsActivity::class.java)
                .putExtra(StationDetailsActivity.ARG_STATION, station)).setup().get()
            SignInSteps.settle()
            val label = details.findViewById<TextView>(R.id.station_details_price_discount_label)
            assertEquals(View.VISIBLE, label.visibility)
            assertEquals(details.getString(R.string.discounts_price_label), label.text.toString())
        } finally {
            // Runs even when an assertion fails, so the staff user's original discounts are always
            // written back.
            SignInSteps.call<UserViewModel> { a, cb -> a.updateUserDiscounts(staff, cb) }
        }
    }

    @Test
    fun leavingDiscountsBeforeTheListArrivesClosesTheScreen() {
        SignInSteps.signIn(SignInSteps.newUser().id)
        // No list kept from earlier in the session; the user leaves before the request answers.
        AppSession.discounts = emptyList()
        val discounts = Robolectric.buildActivity(DiscountsActivity::class.java).create().start().resume().pause().stop().destroy()
        assertTrue(discounts.get().isDestroyed)
    }

    @Test
    fun referralsListTheUsersInvitesAndAddPickedContacts() {
        val user = SignInSteps.newUser()
        // The referral is stored on the backend before sign-in, so the list shown must come from
        // the backend.
        SignInSteps.call<ReferralViewModel> { a, cb -> a.addReferral(user.id, Referral(name = "Kari", phone = "4791111111"), cb) }
        val main = SignInSteps.signIn(user.id)
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_referrals, 0)
        val referrals = Robolectric.buildActivity(ReferralsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = referrals.findViewById<RecyclerView>(R.id.referrals_recycler_view)
        TestSupport.waitFor("the referrals") { list.adapter != null }
        assertEquals(listOf(listOf("Kari")), SignInSteps.rows(list, R.id.referral_recycler_view_item_text))

        SignInSteps.tap(referrals.findViewById(R.id.referrals_invite_button))
        // The invite button starts ContactsActivity for a result.
        val invite = shadowOf(referrals).nextStartedActivityForResult
        assertEquals(ContactsActivity::class.java.name, invite.intent.component!!.className)
        val picked = arrayListOf(ReferralViewModel(name = "Ola", phone = "4792222222", selected = true))
        // Hands back a picked contact the way ContactsActivity returns it, as a list under
        // ReferralsActivity.ARG_CONTACTS.
        shadowOf(referrals).receiveResult(invite.intent, 234, Intent().putExtra(ReferralsActivity.ARG_CONTACTS, picked))
        SignInSteps.settle()
        // The list is horizontal: both invites show side by side on the screen.
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.right <= list.width }
        assertEquals(listOf("Kari", "Ola"), shown.map { it.findViewById<TextView>(R.id.referral_recycler_view_item_text).text.toString() })
        assertEquals(listOf(listOf("Kari"), listOf("Ola")), SignInSteps.rows(list, R.id.referral_recycler_view_item_text))
        // The new invite is saved asynchronously, so the backend list is polled until it holds
        // both names in order.
        TestSupport.waitFor("the invite to be saved") {
            SignInSteps.call<List<ReferralViewModel>> { a, cb -> a.getReferrals(user.id, cb) }.map { it.name } == listOf("Kari", "Ola")
        }
    }
}
