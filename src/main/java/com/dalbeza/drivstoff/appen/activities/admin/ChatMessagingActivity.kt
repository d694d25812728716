/*
 * Shows one chat conversation for the current user, keeps it fresh by polling the server, and
 * sends new messages. onResume posts a load right away. Each load then marks other users' messages
 * as read, fills the adapter and schedules the next poll 30 seconds later, whether the load
 * succeeded or failed. onPause removes the pending poll. Sending first creates the chat on the
 * server if it has no id yet, otherwise it posts a single message. On back, the current chat is
 * returned to the caller.
 */
package com.dalbeza.drivstoff.appen.activities.admin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.adapters.recycler.admin.AdminChatMessageRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.models.ChatMessageViewModel
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class ChatMessagingActivity : BaseDarkActivity() {

    companion object {
        private const val TAG = "ChatMessagingActivity"

        // Refresh messages delay in milliseconds
        private const val DELAY_REFRESH_MESSAGES = 30_000L

        /**
         * The same key reads the incoming chat extra in onCreate and writes the result extra in
         * onBackPressed.
         */
        const val ARG_CHAT = "ChatMessagingActivity.ChatViewModel"
    }

    private lateinit var toolbar: Toolbar
    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var addMessageInput: EditText
    private lateinit var addMessageButton: AppCompatImageView

    private var adapter: AdminChatMessageRecyclerViewAdapter? = null

    private lateinit var apiCall: ApiCall
    /**
     * Both are overwritten on every resume and every scheduled poll, so onPause can only cancel
     * the runnable stored last.
     */
    private var refreshHandler: Handler? = null
    private var refreshRunnable: Runnable? = null

    /**
     * Null until a chat is passed in, loaded or created; a non-null chat with a null id has been
     * made locally but is still waiting for the server.
     */
    private var chat: ChatViewModel? = null

    // region Override methods and Implementation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_chat_messaaging)

        val layoutContent: LinearLayout = findViewById(R.id.chat_messaging_content_layout)
        KeyboardUtils.setupKeyboard(this, layoutContent)

        // May be null, in which case loading falls back to the current user's chat list.
        chat = intent.getSerializableExtra(ARG_CHAT) as ChatViewModel?
        apiCall = ApiCallImpl(this)
        // initView must run before setupToolbar, which uses the toolbar field assigned in
        // initView.
        initView()
        initListeners()
        setupToolbar()
    }

    override fun onPause() {
        super.onPause()
        refreshRunnable?.also {
            Logging.debug(TAG, "Removing messages check.")
            refreshHandler?.removeCallbacks(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // The first load runs immediately on the main looper and goes through initChatMessages, so
        // the spinner shows each time the screen returns to the foreground.
        refreshHandler = Handler(Looper.getMainLooper())
        refreshRunnable = Runnable {
            Logging.debug(TAG, "Checking messages.")
            initChatMessages()
        }
        refreshHandler?.post(refreshRunnable!!)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * A result is set only when a chat exists, so the caller can receive the chat with its
     * server-assigned id and messages.
     */
    override fun onBackPressed() {
        chat?.also {
            val retData = Intent()
            retData.putExtra(ARG_CHAT, it)
            setResult(Activity.RESULT_OK, retData)
        }
        super.onBackPressed()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)

        // A blank chat title falls back to a name built from the chat's user, or the current user
        // when the chat has none.
        if ((chat?.title).isNullOrBlank()) {
            supportActionBar?.title = (chat?.userViewModel ?: AppSession.currentUser).getChatTitle()
        } else {
            supportActionBar?.title = chat?.title
        }

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(
            ViewUtils.getDrawableWithTint(this, R.drawable.ic_arrow_back, R.color.colorWhite)
        )
    }

    private fun initView() {
        toolbar = findViewById(R.id.chat_messaging_toolbar)
        progressBar = findViewById(R.id.chat_messaging_progress_bar)
        recyclerView = findViewById(R.id.chat_messaging_recycler_view)
        addMessageInput = findViewById(R.id.chat_messaging_input)
        addMessageButton = findViewById(R.id.chat_messaging_send)

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = AdminChatMessageRecyclerViewAdapter(arrayListOf())
        recyclerView.adapter = adapter
    }

    private fun initListeners() {
        addMessageButton.setOnSingleClickListener { handleAddMessage() }
        // The keyboard's send action sends the same way as the button; other actions return false
        // and keep their default handling.
        addMessageInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                handleAddMessage()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    // endregion

    private fun initChatMessages() {
        // The spinner stays visible until one of the API callbacks hides it.
        progressBar.apply {
            isIndeterminate = true
            visibility = View.VISIBLE
        }

        getChatMessagesFromApi()
    }

    private fun getChatMessagesFromApi() {
        val id = chat?.id?.toString()
        // Without an id, the chat is looked up from the current user's chats instead.
        if (id.isNullOrBlank()) {
            getCurrentChatFromApi()
            return
        }

        apiCall.getChat(id, object : ApiCallImpl.CallbackInterface<ChatViewModel> {
            override fun success(responseObj: ChatViewModel) {
                // Callbacks can arrive after the screen is closing, so the views are not touched
                // then.
                if (isFinishing || isDestroyed) return

                readMessages(responseObj)
                initRecyclerViewData(responseObj)

                progressBar.visibility = View.GONE

                refreshMessages()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                if (isFinishing || isDestroyed) return

                progressBar.visibility = View.GONE

                // Failures also reschedule, so polling continues after network errors.
                refreshMessages()
            }
        })
    }

    private fun getCurrentChatFromApi() {
        apiCall.getChatsForUser(AppSession.currentUser?.id, object : ApiCallImpl.CallbackInterface<List<ChatViewModel>> {
            override fun success(responseObj: List<ChatViewModel>) {
                if (isFinishing || isDestroyed) return

                // Only the first chat is used; an empty list gives null, which shows the
                // placeholder message.
                val chat = responseObj.firstOrNull()
                readMessages(chat)
                initRecyclerViewData(chat)

                progressBar.visibility = View.GONE

                refreshMessages()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                if (isFinishing || isDestroyed) return

                adapter?.reloadData(arrayListOf())

                progressBar.visibility = View.GONE

                refreshMessages()
            }
        })
    }

    /**
     * One read request is sent for each message whose userId differs from the current user's id,
     * and the outcomes are ignored; each poll sends these again for the same messages.
     */
    private fun readMessages(chat: ChatViewModel?) {
        val userId = AppSession.currentUser?.id
        chat?.chatMessages?.forEach {
            if (userId != it.userId) apiCall.readChatMessage(chat.id, it.id, object : ApiCallImpl.CallbackInterface<ChatMessageViewModel> {
                override fun success(responseObj: ChatMessageViewModel) {

                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {

                }
            })
        }
    }

    private fun initRecyclerViewData(chat: ChatViewModel?) {
        // Replaces the stored chat with whatever was loaded, including null.
        this.chat = chat

        var messages = chat?.chatMessages
        // A null or empty list is replaced by a single local placeholder with the default text, so
        // the scroll target is never negative: one placeholder scrolls to 0, and five messages
        // scroll to 4.
        if (messages.isNullOrEmpty()) {
            messages = mutableListOf(
                ChatMessageViewModel(
                    0, 0, "app", null, getString(R.string.admin_chat_message_default),
                    true, null
                )
            )
            adapter?.reloadData(messages)
        } else {
            adapter?.reloadData(messages)
        }
        recyclerView.smoothScrollToPosition(messages.size - 1)
    }

    private fun refreshMessages() {
        // Later polls call getChatMessagesFromApi directly, so the spinner does not reappear every
        // 30 seconds.
        refreshHandler = Handler(Looper.getMainLooper())
        refreshRunnable = Runnable {
            Logging.debug(TAG, "Checking messages.")
            getChatMessagesFromApi()
        }
        refreshHandler?.postDelayed(refreshRunnable!!, DELAY_REFRESH_MESSAGES)
    }

    private fun handleAddMessage() {
        val input = addMessageInput.text
        // Input that is empty or only spaces is ignored.
        if (input.isNullOrBlank()) return
        // While a new chat waits for its id the text stays in the field, so no second chat is made.
        if (chat != null && chat?.id == null) return

        // The field is cleared before the request; on failure the saved input is put back.
        addMessageInput.setText("")

        val id = chat?.id?.toString()
        // The id is null because the server assigns it.
        val message = ChatMessageViewModel(
            null,
            chat?.id,
            AppSession.currentUser?.id,
            null,
            input.toString(),
            false,
            AppSession.currentUser
        )

        // if chat does not exist
        if (id.isNullOrBlank()) {
            // Reaching this branch means chat is null, because a chat without an id already
            // returned above.
            handleWithCreateChat(message, input)

            // if chat already exists
        } else {
            handleWithCreateMessage(id, message, input)
        }
    }

    // region API

    private fun UserViewModel?.getChatTitle(): String {
        // Order of precedence: username, then email, then the id as text, otherwise "N/A". A user
        // with a blank username and an email gets the email.
        return when {
            this == null -> "N/A"
            !this.username.isNullOrBlank() -> this.username!!
            !this.email.isNullOrBlank() -> this.email!!
            this.id != null -> this.id.toString()
            else -> "N/A"
        }
    }

    private fun handleWithCreateChat(message: ChatMessageViewModel, input: Editable) {
        val user = AppSession.currentUser
        // Built with a null id and holding only the new message, so it is shown before the server
        // answers; further sends are ignored until the id arrives.
        val chat = ChatViewModel(
            null, user.getChatTitle(), user?.id, null, mutableListOf(message), user
        )

        this.chat = chat
        initRecyclerViewData(chat)

        apiCall.createChat(this.chat?.toApiModel(), object : ApiCallImpl.CallbackInterface<ChatViewModel> {
            override fun success(responseObj: ChatViewModel) {
                if (isFinishing || isDestroyed) return

                // The server's chat replaces the local one, and its id routes later sends through
                // handleWithCreateMessage.
                initRecyclerViewData(responseObj)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // Resetting to null lets the next send try creating the chat again.
                this@ChatMessagingActivity.chat = null

                addMessageInput.setText(input)

                adapter?.reloadData(arrayListOf())

                Toast.makeText(this@ChatMessagingActivity, R.string.admin_chats_message_error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun handleWithCreateMessage(chatId: String, message: ChatMessageViewModel, input: Editable) {
        // The message is shown at once, before the server confirms it.
        adapter?.addMessage(message)

        apiCall.createChatMessage(chatId, message.toApiModel(), object : ApiCallImpl.CallbackInterface<ChatMessageViewModel> {
            override fun success(responseObj: ChatMessageViewModel) {
                // Only confirmed messages enter the chat's list.
                chat?.chatMessages?.add(responseObj)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                addMessageInput.setText(input)

                // Reloading from the chat's own list removes the message shown early, because a
                // failed message was never added to that list.
                adapter?.reloadData(chat?.chatMessages ?: arrayListOf())

                Toast.makeText(this@ChatMessagingActivity, R.string.admin_chats_message_error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    // endregion
}
