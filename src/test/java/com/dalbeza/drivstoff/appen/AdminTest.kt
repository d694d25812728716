/*
 * Robolectric tests of the admin screens against the backend, built on AdminSteps. AdminSteps
 * extends AppSteps with helpers to call the admin API, tap drawer items, build the activity an
 * intent names, hand an activity result back, and read rows from a ViewPager2 page's RecyclerView.
 * The tests sign in a fresh ordinary user or the seeded staff user. They check that admin screens
 * close for ordinary users and that staff reach station and chat search. They also check that a
 * suggested station moves between the pending and active tabs through edit, re-pend and delete,
 * and that the payment list answers 403 to a caller who is not staff.
 */
package com.dalbeza.drivstoff.appen

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.activities.admin.AdminOptionsActivity
import com.dalbeza.drivstoff.appen.activities.admin.ChatsSearchActivity
import com.dalbeza.drivstoff.appen.activities.admin.StationEditActivity
import com.dalbeza.drivstoff.appen.activities.admin.StationsSearchActivity
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Steps shared by AdminTest, StationSuggestionTest and ChatTest: the admin station list, drawer
 * items, the screens they start and their paged lists.
 */
internal object AdminSteps : AppSteps() {

    /** The stations the admin list gives staff-god for cars. */
    fun adminStations(): List<StationViewModel> =
        call { a, cb -> a.getAdminStations("staff-god", StationType.Cars.code, cb) }

    /**
     * The non-null assertion makes a missing item id fail at once instead of returning null.
     */
    fun drawerItem(main: MainActivity, itemId: Int) = main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(itemId)!!

    /** Taps a drawer item and returns the started intent. */
    fun openDrawerItem(main: MainActivity, itemId: Int): Intent {
        // performIdentifierAction runs the drawer's selection handler as a tap would. The intent
        // it starts is then read from the shadow rather than launched.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        return shadowOf(main).nextStartedActivity
    }

    /** Builds and shows the activity an intent names. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(intent: Intent): A {
        // The class comes from the intent's component name, so the intent must be explicit. The
        // cast is unchecked, so a wrong A fails only where the result is used.
        val cls = Class.forName(intent.component!!.className) as Class<A>
        // setup takes the activity through create, start and resume before settle is called.
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
    }

    /** Hands [from]'s result to [to] as Android does: [to] paused while [from] ran, then resumed. */
    fun <A : Activity> returnResult(to: ActivityController<A>, request: Intent, from: Activity) {
        // Pause, deliver, resume follows the order Android uses, with onActivityResult before
        // onResume. The code and data come from [from]'s shadow, so whatever [from] passed to
        // setResult is handed on.
        to.pause()
        shadowOf(to.get()).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        to.resume()
        settle()
    }

    /** The list views of a tabbed screen's pages, by position. */
    fun page(activity: FragmentActivity, pager: Int, position: Int, list: Int): RecyclerView {
        // Selecting the page makes ViewPager2 create its fragment. FragmentStateAdapter tags it
        // "f" plus the item id, which with default ids is the position.
        activity.findViewById<ViewPager2>(pager).currentItem = position
        settle()
        val view = activity.supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
        return view.findViewById<RecyclerView>(list).also {
            // Measured and laid out at 1080 by 20000 pixels so the RecyclerView binds enough rows
            // to show the whole list. Rows beyond that height would be missing from rowTitles.
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 20000)
        }
    }

    /** The shown rows of a list whose rows hold a title text view [title]. */
    fun rowTitles(list: RecyclerView, title: Int): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(title).text.toString() }

    /**
     * Returns the first shown row whose title equals [text]. When nothing matches, the error lists
     * the titles that were shown.
     */
    fun row(list: RecyclerView, title: Int, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(title).text.toString() == text } ?: throw AssertionError("no row $text in ${rowTitles(list, title)}")
}

/**
 * Admin options (J43), station search, edit and delete (J44) and the payment list API (J47), with
 * the seeded staff user `staff-god` (God) and new ordinary users.
 */
@RunWith(RobolectricTestRunner::class)
class AdminTest {

    private val s = AdminSteps

    @Test
    fun adminScreensSendAnOrdinaryUserAway() {
        // A fresh user has no admin drawer item. Each admin screen, built directly with no intent,
        // must finish itself during setup.
        val main = s.signIn(s.newUser().id)
        assertFalse(s.drawerItem(main, R.id.nav_admin).isVisible)
        for (screen in listOf(AdminOptionsActivity::class.java, StationsSearchActivity::class.java,
                StationEditActivity::class.java, ChatsSearchActivity::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            assertTrue("${screen.simpleName} stays open", activity.isFinishing)
        }
    }

    @Test
    fun staffSeeBothAdminOptionsFromTheDrawer() {
        val main = s.signIn("staff-god")
        assertTrue(s.drawerItem(main, R.id.nav_admin).isVisible)
        val options = s.start<AdminOptionsActivity>(s.openDrawerItem(main, R.id.nav_admin))
        assertFalse(options.isFinishing)
        s.tap(options.findViewById<Button>(R.id.admin_options_stations_edit_button))
        // Each nextStartedActivity call takes one intent off the shadow's queue, so the later
        // assert sees the chat screen's intent.
        assertEquals(StationsSearchActivity::class.java.name, shadowOf(options).nextStartedActivity.component!!.className)
        s.tap(options.findViewById<Button>(R.id.admin_options_chats_button))
        assertEquals(ChatsSearchActivity::class.java.name, shadowOf(options).nextStartedActivity.component!!.className)
    }

    @Test
    fun stationSearchEditsAndDeletesThroughTheBackend() {
        // A random suffix keeps the name unique on the shared backend, so single() and the row
        // lookups match only this station.
        val name = "Pending " + UUID.randomUUID().toString().take(8)
        s.newUser()
        // The suggestion is made by an ordinary user with pending = true. It should then show on
        // tab 1 and not on tab 0, where the seeded station appears.
        s.call<StationViewModel> { a, cb ->
            a.addStationSuggestion(StationViewModel(name = name, location = "Karl Johans gate 1", latitude = "59.9", longitude = "10.7",
                countryCode = "NO", stationType = StationType.Cars, pending = true), cb)
        }
        s.signIn("staff-god")
        val searchScreen = Robolectric.buildActivity(StationsSearchActivity::class.java).setup()
        val search = searchScreen.get()
        val title = R.id.admin_station_recycler_view_item_title
        fun tab(position: Int) = s.page(search, R.id.admin_stations_search_view_pager, position, R.id.admin_stations_search_recycler_view)
        // The pager's adapter is set once the stations have loaded, so the tabs are read only
        // after that.
        TestSupport.waitFor("the stations") { search.findViewById<ViewPager2>(R.id.admin_stations_search_view_pager).adapter != null }
        assertTrue("Nordlys Majorstuen" in s.rowTitles(tab(0), title))
        assertFalse(name in s.rowTitles(tab(0), title))

        // The suggestion is renamed and made active.
        s.tap(s.row(tab(1), title, name))
        // The edit is started for result. returnResult later hands it back so the search screen
        // can refresh its tabs.
        val editIntent = shadowOf(search).nextStartedActivityForResult
        val edit = s.start<StationEditActivity>(editIntent.intent)
        assertEquals(name, edit.findViewById<EditText>(R.id.station_edit_edit_name).text.toString())
        edit.findViewById<EditText>(R.id.station_edit_edit_name).setText("$name active")
        edit.findViewById<EditText>(R.id.station_edit_edit_brand).setText("Nordlys")
        edit.findViewById<EditText>(R.id.station_edit_edit_discount_info).setText("None")
        edit.findViewById<AppCompatCheckBox>(R.id.station_edit_active_checkbox).isChecked = true
        s.tap(edit.findViewById(R.id.station_edit_update_button))
        // Saving does not finish within the tap. The edit screen finishes once it is done, and the
        // saved state is then checked directly through adminStations.
        TestSupport.waitFor("the station to be saved") { edit.isFinishing }
        // single() also proves the rename made exactly one station with the new name.
        val saved = s.adminStations().single { it.name == "$name active" }
        assertFalse(saved.pending)
        s.returnResult(searchScreen, editIntent.intent, edit)
        assertTrue("$name active" in s.rowTitles(tab(0), title))
        assertFalse(name in s.rowTitles(tab(1), title))

        // Made pending again, it moves back to the pending tab.
        s.tap(s.row(tab(0), title, "$name active"))
        val pendIntent = shadowOf(search).nextStartedActivityForResult
        val pend = s.start<StationEditActivity>(pendIntent.intent)
        pend.findViewById<AppCompatCheckBox>(R.id.station_edit_active_checkbox).isChecked = false
        s.tap(pend.findViewById(R.id.station_edit_update_button))
        TestSupport.waitFor("the station to be saved") { pend.isFinishing }
        // Unchecking active stores the station as pending again on the backend.
        assertTrue(s.adminStations().single { it.id == saved.id }.pending)
        s.returnResult(searchScreen, pendIntent.intent, pend)
        assertFalse("$name active" in s.rowTitles(tab(0), title))
        assertTrue("$name active" in s.rowTitles(tab(1), title))

        // Deleted from its edit screen.
        s.tap(s.row(tab(1), title, "$name active"))
        val deleteIntent = shadowOf(search).nextStartedActivityForResult
        val delete = s.start<StationEditActivity>(deleteIntent.intent)
        // Clicks the options menu item with id 1. The test then accepts the confirmation dialog
        // with its positive button.
        shadowOf(delete).clickMenuItem(1)
        s.pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        TestSupport.waitFor("the station to be deleted") { delete.isFinishing }
        assertTrue(s.adminStations().none { it.id == saved.id })
        s.returnResult(searchScreen, deleteIntent.intent, delete)
        assertFalse("$name active" in s.rowTitles(tab(1), title))
    }

    @Test
    fun usersForPaymentAreForStaffOnly() {
        val user = s.newUser()
        s.call<UserViewModel> { a, cb -> a.updateUserSignedPaymentAgreement(user.copy(signedPaymentAgreement = true), cb) }
        // The agreement is signed first, and a hundred price reports are sent before payment is
        // requested. The test then expects the staff list to show this user with method bank.
        repeat(100) { s.call<GasPriceViewModel> { a, cb -> a.updatePrice(user.id, GasPriceViewModel(id = 1, type = "D", price = 19.5), false, cb) } }
        s.call<UserViewModel> { a, cb -> a.requestPayment(user.id, "bank", cb) }

        val users = s.call<List<UserViewModel>> { a, cb -> a.getAdminUsersForPayment("staff-god", cb) }
        assertEquals("bank", users.single { it.id == user.id }.paymentMethod)
        // result gives a pair whose second is the error. Asking with the ordinary user's own id
        // must give status 403.
        assertEquals(403, s.result<List<UserViewModel>> { a, cb -> a.getAdminUsersForPayment(user.id, cb) }.second!!.status)
    }
}
