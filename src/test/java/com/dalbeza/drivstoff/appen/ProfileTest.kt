/*
 * Checks the profile screen end to end: the picture upload, the Details, Payments, Statistics and
 * Settings pages, and the price-alert bell on the Favourites tab. Each test makes its own user
 * through SignInSteps, signs in and drives the real screens through Robolectric. It then reads the
 * result back from the backend or from AppSession, usually with TestSupport.waitFor, because saves
 * and payout answers arrive asynchronously. Several tests rely on leaving a page or tab to pause
 * it, since details and settings are only saved on pause.
 */
package com.dalbeza.drivstoff.appen

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.activities.SubscriptionsActivity
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.SubscriptionType
import com.dalbeza.drivstoff.appen.fragments.popups.PopupSubscribeForNotifications
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The profile (J30-J35): picture, details, payouts, statistics, settings and the price-alert bell
 * of a free user, plus the rules for the Payments tab.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Returns the activity along with the profile fragment, so a test can switch to other tabs and
     * still read the profile's views.
     */
    private fun openProfile(user: UserViewModel): Pair<MainActivity, Fragment> {
        val main = SignInSteps.signIn(user.id)
        return main to SignInSteps.openTab(main, R.id.nav_profile)
    }

    /**
     * Reads the tab labels in display order; the non-null assertion expects a tab at every index
     * below tabCount.
     */
    private fun tabTitles(profile: Fragment): List<String> {
        val tabs = profile.requireView().findViewById<TabLayout>(R.id.profile_tab_layout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Resolves the string ids through the fragment, so the expected titles follow the same
     * resources and locale the screen uses.
     */
    private fun titles(profile: Fragment, vararg ids: Int) = ids.map { profile.getString(it) }

    /**
     * Gives null when no dialog exists or the latest one is dismissed, so a wait on a new message
     * stays false until a showing dialog carries that text.
     */
    private fun latestDialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Taps the payout button and answers Yes, then waits for the server's answer in a dialog. */
    private fun requestPayout(button: Button, expected: String) {
        // Tapping the payout button opens the Yes/No confirmation, which becomes the latest dialog
        // clicked below.
        SignInSteps.tap(button)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The Yes sends the request; the server's answer replaces the confirmation with a message
        // dialog some time later, hence the wait.
        TestSupport.waitFor("the dialog '$expected'") { latestDialogMessage() == expected }
        // Dismissed so that the next request's confirmation, not this answer, is the latest dialog
        // a following call clicks.
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedPictureIsUploadedToTheUser() {
        val user = SignInSteps.newUser()
        val (main, profile) = openProfile(user)
        SignInSteps.tap(profile.requireView().findViewById(R.id.profile_edit_picture_button))
        // The edit button starts the image picker; its intent is used to build the picker activity
        // so the test can hand it a result.
        val pickerStart = shadowOf(main).nextStartedActivity
        val picker = Robolectric.buildActivity(com.esafirm.rximagepicker.ShadowActivity::class.java, pickerStart).setup().get()
        // A 300 x 200 red PNG in the cache stands as the picked image.
        val image = File(main.cacheDir, "t4-picked.png")
        image.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers the file's URI as RESULT_OK to the activity the picker started for a result, as
        // a gallery app would.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(image)))
        // The upload runs in the background, so this waits until the server holds a non-blank
        // picture.
        TestSupport.waitFor("the upload") { !SignInSteps.backendUser(user.id).picture.isNullOrBlank() }
        // The server keeps the picture as Base64 text, decoded here into bytes and then into a
        // bitmap.
        val bytes = Base64.decode(SignInSteps.backendUser(user.id).picture, Base64.DEFAULT)
        val uploaded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The 300 x 200 pick arrives as 100 x 100, so the app turns the picture into that square
        // before upload.
        assertEquals(100, uploaded.width)
        assertEquals(100, uploaded.height)
    }

    @Test
    fun typedUsernameRenamesTheHeaderAndDetailsAreSavedOnPause() {
        val user = SignInSteps.newUser()
        val (main, profile) = openProfile(user)
        // A round trip, so the profile's own refresh of the user has answered before typing.
        SignInSteps.backendUser(user.id)
        // Switches the profile's pager to the Details page and returns that page's view.
        val details = SignInSteps.openPage(profile, R.id.profile_tab_layout, R.string.title_details)
        details.findViewById<EditText>(R.id.profile_edit_username).setText("Renamed ${user.id}")
        // Lets the text change reach the profile header before it is read.
        SignInSteps.settle()
        assertEquals("Renamed ${user.id}", profile.requireView().findViewById<TextView>(R.id.profile_title_text).text.toString())
        // Typed but not yet saved: the save only comes when the profile pauses.
        details.findViewById<EditText>(R.id.profile_edit_bank_account).setText("12345678903")
        // Leaving for Home pauses the profile, which sends the details to the server.
        SignInSteps.openTab(main, R.id.nav_home)
        TestSupport.waitFor("the details to be saved") { SignInSteps.backendUser(user.id).accountNumber == "12345678903" }
        assertEquals("Renamed ${user.id}", SignInSteps.backendUser(user.id).username)
    }

    @Test
    fun agreementEnablesPayoutsAndARequestMovesTheEarnedSum() {
        // A bank account is set up front so the bank payout button can work once the agreement is
        // signed.
        val user = SignInSteps.newUser { accountNumber = "12345678903" }
        // 100 earned points are expected to show as an earned sum starting with 50, and later as a
        // requested payout of 50.0.
        SignInSteps.earnPoints(user.id, 100)
        val (_, profile) = openProfile(user)
        val payments = SignInSteps.openPage(profile, R.id.profile_tab_layout, R.string.title_payments)
        val bank = payments.findViewById<Button>(R.id.profile_payment_button_bank)
        assertTrue(payments.findViewById<TextView>(R.id.stats_number_earned).text.startsWith("50"))
        // Opening Payments without a signed agreement shows the agreement dialog and keeps the
        // bank button unclickable.
        assertEquals(profile.getString(R.string.profile_user_payment_agreement), latestDialogMessage())
        assertFalse(bank.isClickable)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The button only turns clickable after the server has stored the signed agreement.
        TestSupport.waitFor("the agreement to be saved") { bank.isClickable }
        assertTrue(SignInSteps.backendUser(user.id).signedPaymentAgreement)

        // The first request succeeds and the confirmation message is shown.
        requestPayout(bank, profile.getString(R.string.profile_user_payment_requested_message))
        val after = SignInSteps.backendUser(user.id)
        // The whole 50 moves from payoutSum into payoutRequested, with the method recorded as
        // bank.
        assertEquals("bank", after.paymentMethod)
        assertEquals(50.0, after.payoutRequested!!, 0.001)
        assertEquals(0.0, after.payoutSum!!, 0.001)
        // A second request while one is pending is refused with the already-requested message.
        requestPayout(bank, profile.getString(R.string.profile_user_payment_error_already_requested))
    }

    @Test
    fun leavingPaymentsBeforeThePayoutAnswersKeepsTheRequest() {
        val user = SignInSteps.newUser { accountNumber = "12345678903" }
        // The agreement is signed on the server beforehand, so Payments opens without the
        // agreement dialog.
        SignInSteps.call<UserViewModel> { a, cb -> a.updateUserSignedPaymentAgreement(user.copy(signedPaymentAgreement = true), cb) }
        SignInSteps.earnPoints(user.id, 100)
        val (main, profile) = openProfile(user)
        SignInSteps.tap(SignInSteps.openPage(profile, R.id.profile_tab_layout, R.string.title_payments).findViewById(R.id.profile_payment_button_bank))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The Yes sends the request; the user leaves the app at once, before the answer.
        shadowOf(Looper.getMainLooper()).runOneTask()
        // The activity is destroyed right after the request leaves, so the answer comes with no
        // profile on screen.
        SignInSteps.controller(main).pause().stop().destroy()
        assertFalse(profile.isAdded)
        // Even then, the answer must still update the user held in AppSession.
        TestSupport.waitFor("the session to hold the request") { AppSession.currentUser!!.paymentMethod == "bank" }
    }

    @Test
    fun refusedPayoutsShowTheServersReason() {
        // This user has earned nothing, so the first request falls under the minimum sum.
        val user = SignInSteps.newUser { accountNumber = "12345678903" }
        SignInSteps.call<UserViewModel> { a, cb -> a.updateUserSignedPaymentAgreement(user.copy(signedPaymentAgreement = true), cb) }
        val (_, profile) = openProfile(user)
        val bank = SignInSteps.openPage(profile, R.id.profile_tab_layout, R.string.title_payments).findViewById<Button>(R.id.profile_payment_button_bank)
        // The refusal shows the server's minimum, formatted into the message as 50.0.
        requestPayout(bank, profile.getString(R.string.profile_user_payment_error_minimum_sum).format(50.0))
        // The agreement withdrawn on the server while the app still holds it as signed.
        SignInSteps.call<UserViewModel> { a, cb -> a.updateUserSignedPaymentAgreement(user.copy(signedPaymentAgreement = false), cb) }
        // The app still shows the bank button as usable; only the server's answer reveals the
        // missing agreement.
        requestPayout(bank, profile.getString(R.string.profile_user_payment_requested_error_not_signed_agreement))
    }

    @Test
    fun detailsThatFailToSaveAreShownAsTheServerHoldsThem() {
        val user = SignInSteps.newUser()
        val (main, profile) = openProfile(user)
        // Lets the profile's own refresh of the user answer first, as in the rename test.
        SignInSteps.backendUser(user.id)
        val phone = SignInSteps.openPage(profile, R.id.profile_tab_layout, R.string.title_details).findViewById<EditText>(R.id.profile_edit_phone)
        // While offline, the typed number is sent when the page is left for Statistics, and that
        // save fails.
        SignInSteps.offline {
            phone.setText("4791112222")
            SignInSteps.openPage(profile, R.id.profile_tab_layout, R.string.title_statistics)
        }
        // Back on Details, the field shows the number the server still holds, not the one typed.
        SignInSteps.openPage(profile, R.id.profile_tab_layout, R.string.title_details)
        assertEquals(user.phoneNumber, phone.text.toString())
        // Typed again while online, the number is saved when the user leaves.
        phone.setText("4791112222")
        // Leaving the profile pauses it, which retries the save of the retyped number.
        SignInSteps.openTab(main, R.id.nav_home)
        TestSupport.waitFor("the number to be saved") { SignInSteps.backendUser(user.id).phoneNumber == "4791112222" }
    }

    @Test
    fun statisticsShowTheUsersCounts() {
        val user = SignInSteps.newUser()
        // Three earnings are expected to show as 30 points and 3 updates.
        SignInSteps.earnPoints(user.id, 3)
        val (_, profile) = openProfile(user)
        val stats = SignInSteps.openPage(profile, R.id.profile_tab_layout, R.string.title_statistics)
        fun shown(id: Int) = stats.findViewById<TextView>(id).text.toString()
        assertEquals("30", shown(R.id.stats_number_points))
        assertEquals("3", shown(R.id.stats_number_updates))
        assertEquals("0", shown(R.id.stats_number_confirms))
        assertEquals("0", shown(R.id.stats_number_referrals))
        // The ranking is compared with the server's value rather than a fixed number.
        assertEquals(SignInSteps.backendUser(user.id).ranking.toString(), shown(R.id.stats_number_ranking))
    }

    @Test
    fun settingsOfAFreeUserAreLockedAndSavedOnPause() {
        val user = SignInSteps.newUser()
        val (main, profile) = openProfile(user)
        val settings = SignInSteps.openPage(profile, R.id.profile_tab_layout, R.string.title_settings)
        val range = settings.findViewById<SeekBar>(R.id.profile_station_range_seek_bar)
        val hours = settings.findViewById<SeekBar>(R.id.profile_station_last_updated_seek_bar)
        // A free user can move neither seek bar.
        assertFalse(range.isEnabled || hours.isEnabled)
        // The locked bars still show the values 100 and 48, which are then saved as the user's
        // settings.
        assertEquals(100 to 48, range.progress to hours.progress)
        // Discounts stay disabled for a free user, with the locked label shown.
        assertFalse(settings.findViewById<Button>(R.id.profile_discounts_button).isEnabled)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.profile_discounts_locked_label).visibility)
        val list = settings.findViewById<RecyclerView>(R.id.profile_gas_types_recycler_view)
        // The gas types lie side by side: D, 95 and 98 all show on the 320 px wide screen.
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.right <= list.width }
            .map { it.findViewById<TextView>(R.id.settings_gas_type_label).text.toString() }
        // Only the first three labels matter; more types may follow off screen.
        assertEquals(listOf("D", "95", "98"), shown.take(3))
        // Takes the second row, whose label is read after the tap as the chosen type.
        val chosen = SignInSteps.row(list, 1)
        SignInSteps.tap(chosen.findViewById(R.id.settings_gas_type_checkbox))
        val type = chosen.findViewById<TextView>(R.id.settings_gas_type_label).text.toString()
        // Leaving for Home pauses the profile and saves the settings.
        val home = SignInSteps.openTab(main, R.id.nav_home)
        // The range reaching 100 on the server marks the save as done before the other fields are
        // read.
        TestSupport.waitFor("the settings to be saved") { SignInSteps.backendUser(user.id).stationsRange == 100 }
        val saved = SignInSteps.backendUser(user.id)
        assertEquals(48, saved.stationsLastUpdatedBefore)
        assertEquals(type, saved.customData.preferredGasTypeCars)
        // Home's quick settings show the type just chosen.
        SignInSteps.tap(home.requireView().findViewById(R.id.home_settings_button))
        // The quick settings open as a child popup of Home under the ProfileSettings tag.
        val popup = home.childFragmentManager.findFragmentByTag("ProfileSettings")!!.requireView()
        val quick = popup.findViewById<RecyclerView>(R.id.profile_settings_gas_types_recycler_view)
        val checked = (0 until quick.adapter!!.itemCount).map { SignInSteps.row(quick, it) }
            .filter { it.findViewById<CheckBox>(R.id.settings_gas_type_checkbox).isChecked }
            .map { it.findViewById<TextView>(R.id.settings_gas_type_label).text.toString() }
        // Exactly one type is checked there, the one chosen on the profile.
        assertEquals(listOf(type), checked)
    }

    @Test
    fun priceAlertBellOffersASubscriptionToAFreeUser() {
        val main = SignInSteps.signIn(SignInSteps.newUser().id)
        val favourites = SignInSteps.openTab(main, R.id.nav_favourites)
        // The bell is an item of the toolbar menu, triggered directly here.
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.nav_notifications, 0)
        SignInSteps.settle()
        // A free user gets the subscription offer popup, not the alert settings.
        val popup = favourites.childFragmentManager.findFragmentByTag("SubscribeForNotifications") as PopupSubscribeForNotifications
        SignInSteps.tap(popup.requireView().findViewById(R.id.subscribe_for_notifications_upgrade_button))
        // The upgrade button starts SubscriptionsActivity.
        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Open again, the popup comes back after a rotation.
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.nav_notifications, 0)
        SignInSteps.settle()
        // Recreates the activity, as a rotation does, and finds the Favourites fragment anew.
        val rotated = SignInSteps.recreate(main)
        val favouritesAgain = StationScreens.navFragment(rotated)
        // The popup must be restored and showing in the new activity.
        assertTrue((favouritesAgain.childFragmentManager.findFragmentByTag("SubscribeForNotifications") as DialogFragment).dialog!!.isShowing)
    }

    @Test
    fun aPlusUsersPriceAlertsKeepEachGasTypesPriceAndComeBackAfterARotation() {
        val main = SignInSteps.signIn(SignInSteps.newUser().id)
        // Play's answer that the user owns Plus.
        main.purchaseUtils.handlePurchaseHistory(ApiCallImpl(main), listOf(SubscriptionType.Plus.code))
        // The user's admin type changes to Plus only after the server answers.
        TestSupport.waitFor("Plus") { AppSession.currentUser!!.adminType == AdminType.Plus }
        val favourites = SignInSteps.openTab(main, R.id.nav_favourites)
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.nav_notifications, 0)
        SignInSteps.settle()
        // A Plus user gets the alert settings dialog instead of the offer.
        val view = (favourites.childFragmentManager.findFragmentByTag("NotificationSettingsPlus") as DialogFragment).requireView()
        // Lays out the dialog so the RecyclerView creates its rows.
        SignInSteps.layOutDialog(view)
        val list = view.findViewById<RecyclerView>(R.id.notification_settings_plus_gas_types_recycler_view)
        // Typing 1750 in the row whose view is then reused for the first gas type must leave that
        // type's price empty, so each type keeps its own price.
        assertEquals("", SignInSteps.firstItemAfterTypingInItsRecycledRow(list, R.id.price_notification_gas_type_price_edit, "1750"))

        val rotated = SignInSteps.recreate(main)
        val favouritesAgain = StationScreens.navFragment(rotated)
        // After recreation the settings dialog must be back and showing.
        assertTrue((favouritesAgain.childFragmentManager.findFragmentByTag("NotificationSettingsPlus") as DialogFragment).dialog!!.isShowing)
    }

    @Test
    fun paymentsTabOnlyForPaymentCountriesAndTheDrawerOpensIt() {
        // A user in DK gets no Payments tab: only Details, Statistics and Settings.
        val (_, elsewhere) = openProfile(SignInSteps.newUser { countryCode = "DK" })
        assertEquals(titles(elsewhere, R.string.title_details, R.string.title_statistics, R.string.title_settings), tabTitles(elsewhere))

        val main = SignInSteps.signIn(SignInSteps.newUser { countryCode = "SE" }.id)
        // The drawer's Payments item is triggered directly for a user in SE.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_payments, 0)
        SignInSteps.settle()
        // The profile is the first child of the nav host.
        val profile = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]
        // For SE, Payments sits second, between Details and Statistics.
        assertEquals(titles(profile, R.string.title_details, R.string.title_payments, R.string.title_statistics, R.string.title_settings), tabTitles(profile))
        val tabs = profile.requireView().findViewById<TabLayout>(R.id.profile_tab_layout)
        // The drawer opens the profile with Payments already selected.
        assertEquals(profile.getString(R.string.title_payments), tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
    }
}
