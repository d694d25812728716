/*
 * Loads the admin chats for the current user from the API and splits them into two tabs: chats
 * with unread messages from someone else, and all the rest. onCreate creates the ApiCall, binds
 * the views, hooks swipe-to-refresh and starts the first load behind an indeterminate progress
 * bar. Each refresh calls getChatsFromApi again. On success, initViewPager builds new fragments, a
 * new adapter and a new tab mediator. Both callbacks hide the spinners and ignore responses that
 * arrive after the activity is finishing or destroyed.
 */
package com.dalbeza.drivstoff.appen.activities.admin

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.adapters.FragmentViewPagerAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.fragments.admin.AdminChatsRecyclerFragment
import com.dalbeza.drivstoff.appen.models.ChatMessageViewModel
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils

class ChatsSearchActivity : BaseDarkActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var progressBar: ProgressBar
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    /**
     * Replaced on every successful load; it holds the active fragment first, then the inactive
     * one, in the same order as the tab labels.
     */
    private var pagerFragments: List<AdminChatsRecyclerFragment> = ArrayList()
    /**
     * Kept between loads so the old mediator can be detached before a new one is attached.
     */
    private var tabMediator: TabLayoutMediator? = null
    private lateinit var apiCall: ApiCall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_chats_search)
        KeyboardUtils.setupKeyboard(this, findViewById(R.id.admin_chats_search_content_layout))

        // Must exist before initChats, because getChatsFromApi uses it straight away.
        apiCall = ApiCallImpl(this)

        initView()
        initListeners()
        setupToolbar()

        initChats()

        // This check comes after initChats, so the request has already been sent; the isFinishing
        // guard in the callbacks then drops its result.
        if (AppSession.isUserAdminLowerThan(AdminType.God)) finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.admin_chats_title)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ViewUtils.getDrawableWithTint(this, R.drawable.ic_arrow_back, R.color.colorWhite))
    }

    private fun initView() {
        toolbar = findViewById(R.id.admin_chats_search_toolbar)
        progressBar = findViewById(R.id.admin_chats_search_progress_bar)
        swipeRefreshLayout = findViewById(R.id.admin_chats_search_swipe_refresh)
        tabLayout = findViewById(R.id.admin_chats_search_tab_layout)
        viewPager = findViewById(R.id.admin_chats_search_view_pager)
    }

    /**
     * Init listeners
     */
    private fun initListeners() {
        swipeRefreshLayout.setOnRefreshListener { getChatsFromApi() }
    }

    /**
     * Alle chattene
     */
    private fun initChats() {
        progressBar.isIndeterminate = true
        progressBar.visibility = View.VISIBLE
        getChatsFromApi()
    }

    /**
     * Alle chattene
     */
    private fun getChatsFromApi() {
        // The id may be null when no user is stored, and it is passed on unchanged.
        val currentUser: UserViewModel? = AppSession.getCurrentUser()

        apiCall.getAdminChats(currentUser?.id, object : ApiCallImpl.CallbackInterface<MutableList<ChatViewModel>> {
            override fun success(responseObj: MutableList<ChatViewModel>) {
                // A late response must not touch the views of a closed activity, so it is dropped
                // here.
                if (isFinishing || isDestroyed) return

                initViewPager(responseObj)

                progressBar.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // A failure only stops the spinners; any tabs from an earlier load stay as they
                // were, and no error is shown.
                if (isFinishing || isDestroyed) return

                progressBar.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false
            }
        })
    }

    /**
     * Sorts the list from the callback in place, newest first by the id of each chat's last
     * message, then splits it into two lists. For example, chats whose last message ids are 12, 30
     * and none come out as 30, 12, then the chat with no messages, since a missing message counts
     * as 0.
     */
    private fun initViewPager(chats: MutableList<ChatViewModel>) {
        /**
         * Sortere chattene etter siste melding, nyeste først
         */
        chats.sortWith { chat1, chat2 ->
            return@sortWith (chat2.chatMessages?.lastOrNull()?.id ?: 0).compareTo(
                chat1.chatMessages?.lastOrNull()?.id ?: 0
            )
        }

        val inactiveChats: MutableList<ChatViewModel> = ArrayList()
        val activeChats: MutableList<ChatViewModel> = ArrayList()
        val currentUserId = AppSession.getCurrentUser()?.id

        // A chat is active if any of its messages is unread and was sent by someone else. Messages
        // [mine unread, theirs read] make it inactive; [theirs unread] makes it active. An empty
        // message list makes it inactive. If currentUserId is null, every unread message counts.
        chats.forEach { chatViewModel ->
            val chatMessages: List<ChatMessageViewModel> = chatViewModel.chatMessages ?: ArrayList<ChatMessageViewModel>()

            // sjekker om vi har meldinger som ikke er lest, og som ikke er fra innlogget bruker
            val needAnswer: Boolean = chatMessages.any { !it.readReceipt && it.userId != currentUserId }

            if (needAnswer)
                activeChats.add(chatViewModel)
            else
                inactiveChats.add(chatViewModel)
        }

        // Position 0 is the active fragment and position 1 the inactive one, so the order here
        // must match tabLabels.
        pagerFragments = mutableListOf(
            AdminChatsRecyclerFragment.newInstance(activeChats),
            AdminChatsRecyclerFragment.newInstance(inactiveChats)
        )

        val tabLabels: MutableList<String> = mutableListOf(
            getString(R.string.admin_chats_active),
            getString(R.string.admin_chats_inactive)
        )

        // A new adapter and mediator are made on each refresh, so the tabs are built again and the
        // selected tab may reset. The previous mediator is detached first.
        viewPager.adapter = FragmentViewPagerAdapter(this, pagerFragments)
        tabMediator?.detach()
        // position indexes tabLabels, so the labels and pagerFragments must stay the same length
        // and in the same order.
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = tabLabels[position] }
        tabMediator?.attach()
    }

}
