package com.dalbeza.drivstoff.appen

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.events.EventBus
import com.dalbeza.drivstoff.appen.events.ScoreDisplayChangeEvent
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.ScoreViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.view.View.MeasureSpec

/**
 * Steps shared by ScoresTest, ProfileTest and DiscountsAndReferralsTest: points earned through the
 * app's API, the bottom-nav item the user taps, the pages of a tabbed screen and its list rows.
 */
internal object SignInSteps : AppSteps() {

    /** [times] scored price updates of diesel at the first seeded station, 10 points each. */
    fun earnPoints(userId: String?, times: Int = 1) {
        // Every update sends the same price. At 10 points apiece, one and two calls give the 10
        // and 20 the tests expect.
        repeat(times) {
            call<GasPriceViewModel> { a, cb -> a.updatePrice(userId, GasPriceViewModel(id = 1, type = "D", price = 19.5), false, cb) }
        }
    }

    /** Taps a bottom-nav item and returns the fragment the navigation shows. */
    fun openTab(main: MainActivity, itemId: Int): Fragment {
        // Setting the selected item runs the item-selected listener just as a tap does.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = itemId
        settle()
        // The current destination is the nav host's primary navigation fragment. The !! fails when
        // no navigation happened.
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    /** Selects the tab titled [titleRes] of the host's pager and returns that page's view. */
    fun openPage(host: Fragment, tabs: Int, titleRes: Int): View {
        val title = host.getString(titleRes)
        val tabLayout = host.requireView().findViewById<TabLayout>(tabs)
        // Tabs are matched by title, not index, so reordering them keeps these steps working. A
        // missing title fails with the titles found.
        val titles = (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() }
        val position = titles.indexOf(title)
        if (position < 0) throw AssertionError("no tab $title in $titles")
        tabLayout.getTabAt(position)!!.select()
        settle()
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id. That id equals
        // the position only while the adapter keeps the default item ids, and the page must
        // already have been created.
        return host.childFragmentManager.findFragmentByTag("f$position")!!.requireView()
    }

    /** The row at [position] of a list, scrolled to as the user would. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // Laid out large, as the rows of these lists may be as wide as the list.
        list.measure(MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 20000, 20000)
        // Without the layout pass above, no view holder is bound and this lookup returns null,
        // which fails the !!. A position past the end of the adapter fails the same way.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts of every row of a list, each row's texts by the given ids. */
    fun rows(list: RecyclerView, vararg ids: Int): List<List<String>> =
        (0 until (list.adapter?.itemCount ?: 0)).map { position ->
            val row = row(list, position)
            // Each id must exist in every row, or the lookup throws.
            ids.map { row.findViewById<TextView>(it).text.toString() }
        }
}

/**
 * Scores and leaderboards (J28, J29): the four lists from the backend with the user's own score in
 * the header, the drawer's points, and the header's number format.
 */
@RunWith(RobolectricTestRunner::class)
class ScoresTest {

    /**
     * This order fixes the indexes used below: 0 is the ranking, 1 the username, 2 the score.
     */
    private val rowIds = intArrayOf(R.id.scores_recycler_view_item_ranking, R.id.scores_recycler_view_item_username,
        R.id.scores_recycler_view_item_score)

    @Test
    fun everyLeaderboardRanksByPointsWithOwnRowAndScoreInHeader() {
        val user = SignInSteps.newUser()
        SignInSteps.earnPoints(user.id)
        val main = SignInSteps.signIn(user.id)
        val scores = SignInSteps.openTab(main, R.id.nav_scores)
        val header = scores.requireView().findViewById<TextView>(R.id.scores_number_view)
        for (titleRes in listOf(R.string.title_daily, R.string.title_weekly, R.string.title_monthly, R.string.title_total)) {
            val title = main.getString(titleRes)
            val page = SignInSteps.openPage(scores, R.id.scores_tab_layout, titleRes)
            val list = page.findViewById<RecyclerView>(R.id.scores_recycler_view)
            // The lists load asynchronously. The user's own row appearing shows the page has the
            // fresh scores.
            TestSupport.waitFor("the $title list") { SignInSteps.rows(list, *rowIds).any { it[1] == user.username } }
            val rows = SignInSteps.rows(list, *rowIds)
            // Ranks must run 1, 2, 3… down the rows, one per row; three rows give "1", "2", "3".
            assertEquals(title, rows.indices.map { (it + 1).toString() }, rows.map { it[0] })
            val points = rows.map { it[2].toLong() }
            // Points never rise going down the list, though equal points may sit side by side.
            assertEquals(title, points.sortedDescending(), points)
            // One scored update earns 10 points. It falls in every period because it was just
            // made.
            assertEquals(title, "10", rows.first { it[1] == user.username }[2])
            assertEquals(title, "10", header.text.toString())
            val own = SignInSteps.row(list, rows.indexOfFirst { it[1] == user.username }).findViewById<TextView>(R.id.scores_recycler_view_item_username)
            // The user's own row is marked by a username color other than normalText.
            assertNotEquals(ContextCompat.getColor(main, R.color.normalText), own.currentTextColor)
        }
    }

    @Test
    fun aRefreshThatFailsStopsItsSpinnerAndOffersARetry() {
        val main = SignInSteps.signIn(SignInSteps.newUser().id)
        val page = SignInSteps.openPage(SignInSteps.openTab(main, R.id.nav_scores), R.id.scores_tab_layout, R.string.title_daily)
        val refresh = page.findViewById<SwipeRefreshLayout>(R.id.scores_swipe_refresh)
        SignInSteps.offline { SignInSteps.pull(refresh) }
        // A failed refresh must still end the spinner.
        assertFalse(refresh.isRefreshing)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.loader_error_retry).visibility)
    }

    @Test
    fun drawerHeaderRefreshesPointsWhenOpened() {
        val user = SignInSteps.newUser()
        val main = SignInSteps.signIn(user.id)
        val subtitle = main.findViewById<TextView>(R.id.navigation_text_subtitle)
        assertEquals(main.getString(R.string.menu_your_points, 0), subtitle.text.toString())
        SignInSteps.earnPoints(user.id, 2)
        // The menu button of Home's search bar opens the drawer. Robolectric draws no frames, so
        // the slide never settles by itself: it is finished without animation.
        SignInSteps.tap(main.findViewById(R.id.home_search_menu_button))
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        // Two updates at 10 points each move the subtitle from 0 to 20 once the drawer opens.
        TestSupport.waitFor("the drawer's refresh") { subtitle.text.toString() == main.getString(R.string.menu_your_points, 20) }
        assertEquals(user.username, main.findViewById<TextView>(R.id.navigation_text_title).text.toString())
    }

    @Test
    fun headerShowsMillionsAndMoreInThousands() {
        val main = SignInSteps.signIn(SignInSteps.newUser().id)
        val scores = SignInSteps.openTab(main, R.id.nav_scores)
        val header = scores.requireView().findViewById<TextView>(R.id.scores_number_view)
        val page = SignInSteps.openPage(scores, R.id.scores_tab_layout, R.string.title_daily)
        // The page's own load must finish first so it cannot overwrite the header after the events
        // below.
        TestSupport.waitFor("the list") { page.findViewById<View>(R.id.loader_container).visibility == View.GONE }
        // Up to 999999 the score shows whole. From a million it shows whole thousands with a K,
        // cut off rather than rounded: 1234567 is 1234.567 thousand, shown as "1234K".
        for ((score, shown) in listOf(999999L to "999999", 1000000L to "1000K", 1234567L to "1234K")) {
            EventBus.post(ScoreDisplayChangeEvent(ScoreViewModel(score)))
            SignInSteps.settle()
            assertEquals(shown, header.text.toString())
        }
    }
}
