/*
 * Drives the support chat end to end under Robolectric. A new user sends messages from the
 * drawer's chat screen, and the backend's chat list for that user is read back through the
 * AdminSteps helpers. Then the seeded staff-god account opens the inbox, whose pager has two tabs.
 * An unanswered chat is expected on the first tab, and on the second once staff have opened it.
 * The second test sends twice before the server has made the chat and expects only the first
 * message to go out.
 */
package com.dalbeza.drivstoff.appen

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalbeza.drivstoff.appen.activities.admin.ChatMessagingActivity
import com.dalbeza.drivstoff.appen.activities.admin.ChatsSearchActivity
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Chat with support (J46) from the user's drawer, and the admin inbox (J45) where staff-god finds
 * the chat waiting for an answer and reading it marks it read.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    private val s = AdminSteps

    /**
     * Asks the backend, not the screen, for the user's chats and returns the callback's result, so
     * the assertions see what was really stored.
     */
    private fun backendChats(userId: String?) = s.call<List<ChatViewModel>> { a, cb -> a.getChatsForUser(userId, cb) }

    /**
     * Returns the RecyclerView of the pager page at position. Page 0 is where the unread chat is
     * expected, and page 1 is where it moves after reading.
     */
    private fun inboxTab(inbox: ChatsSearchActivity, position: Int): RecyclerView =
        s.page(inbox, R.id.admin_chats_search_view_pager, position, R.id.admin_chats_search_recycler_view)

    private fun openInbox(intent: Intent): ChatsSearchActivity {
        val inbox = s.start<ChatsSearchActivity>(intent)
        // The pager gets its adapter only once the chats have loaded, so rows are read only after
        // this wait.
        TestSupport.waitFor("the chats") { inbox.findViewById<ViewPager2>(R.id.admin_chats_search_view_pager).adapter != null }
        return inbox
    }

    @Test
    fun userMessagesSupportAndStaffFindAndReadTheChat() {
        val user = s.newUser()
        val main = s.signIn(user.id)
        val chat = s.start<ChatMessagingActivity>(s.openDrawerItem(main, R.id.nav_chat))
        TestSupport.waitFor("the empty chat's placeholder") { chat.getString(R.string.admin_chat_message_default) in TestSupport.visibleTexts(chat) }
        val input = chat.findViewById<EditText>(R.id.chat_messaging_input)
        // Reads the activity's private chat field by reflection. It has no id until the server has
        // created the chat, and that id is how the test knows the first send finished.
        val appChat = ChatMessagingActivity::class.java.getDeclaredField("chat").apply { isAccessible = true }

        input.setText("Hello")
        s.tap(chat.findViewById(R.id.chat_messaging_send))
        // The second message is typed only after the chat exists, so it goes into that chat rather
        // than racing its creation; the second test covers the race.
        TestSupport.waitFor("the chat to be created") { (appChat.get(chat) as ChatViewModel?)?.id != null }
        input.setText("Are you there?")
        s.tap(chat.findViewById(R.id.chat_messaging_send))
        TestSupport.waitFor("the second message") { backendChats(user.id).single().chatMessages!!.size == 2 }
        assertEquals(listOf("Hello", "Are you there?"), backendChats(user.id).single().chatMessages!!.map { it.message })

        // staff-god's drawer chat opens the inbox: the unread chat is active until staff read it.
        val title = "User ${user.id}"
        val rowTitle = R.id.admin_chat_recycler_view_item_title
        val inbox = openInbox(s.openDrawerItem(s.signIn("staff-god"), R.id.nav_chat))
        assertTrue(title in s.rowTitles(inboxTab(inbox, 0), rowTitle))
        assertFalse(title in s.rowTitles(inboxTab(inbox, 1), rowTitle))
        // Tapping the row starts the chat screen for a result; the test builds that activity
        // itself from the intent Robolectric recorded.
        s.tap(s.row(inboxTab(inbox, 0), rowTitle, title))
        val reading = s.start<ChatMessagingActivity>(shadowOf(inbox).nextStartedActivityForResult.intent)
        // Opening the chat as staff is what marks the user's messages read, so the wait passes
        // once every message has a read receipt.
        TestSupport.waitFor("the messages to be read") { backendChats(user.id).single().chatMessages!!.all { it.readReceipt } }
        reading.onBackPressed()

        // A fresh inbox, still signed in as staff-god, must now show the chat on the second tab
        // only.
        val again = openInbox(Intent(s.app, ChatsSearchActivity::class.java))
        assertFalse(title in s.rowTitles(inboxTab(again, 0), rowTitle))
        assertTrue(title in s.rowTitles(inboxTab(again, 1), rowTitle))
    }

    @Test
    fun aSecondMessageWaitsWhileTheNewChatIsMade() {
        val user = s.newUser()
        val chat = s.start<ChatMessagingActivity>(s.openDrawerItem(s.signIn(user.id), R.id.nav_chat))
        TestSupport.waitFor("the empty chat's placeholder") { chat.getString(R.string.admin_chat_message_default) in TestSupport.visibleTexts(chat) }
        val input = chat.findViewById<EditText>(R.id.chat_messaging_input)
        val send = chat.findViewById<View>(R.id.chat_messaging_send)
        // Two sends in a row, before the server has made the chat.
        input.setText("Hello")
        // The click guard is reset before each click so the quick second tap is not dropped and
        // really reaches the send handler.
        TestSupport.resetClickGuard()
        send.performClick()
        input.setText("Are you there?")
        TestSupport.resetClickGuard()
        send.performClick()
        // Waits until the chat exists, then settles so a second request, had one been sent, would
        // have landed before the check.
        TestSupport.waitFor("the chat") { backendChats(user.id).isNotEmpty() }
        s.settle()
        // Exactly one chat holding only the first message, because the second send was held back
        // while the chat was being made.
        assertEquals(listOf(listOf("Hello")), backendChats(user.id).map { c -> c.chatMessages!!.map { it.message } })
        // The held-back text stays in the input for the user to send again.
        assertEquals("Are you there?", input.text.toString())
    }
}
