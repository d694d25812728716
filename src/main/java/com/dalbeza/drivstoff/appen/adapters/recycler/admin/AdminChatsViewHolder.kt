/*
 * Fills one row of the admin chat list with a title, the chat user's picture and the text of the
 * newest message. When that message is unread and was sent by someone other than the current
 * session user, the row is shown bold and darker. `bind` does all the work each time a row is
 * bound. Every path through it sets the subtitle text and both colours and typefaces, so a reused
 * holder keeps no styling from the chat it showed before. `getChatTitle` supplies the title by
 * falling back from field to field.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler.admin

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.ViewUtils

import de.hdodenhof.circleimageview.CircleImageView

/**
 * [RecyclerView.ViewHolder] for a chat list item.
 * It shows the other user involved and the latest message in the chat, as well a bit of colouring.
 */
class AdminChatsViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.admin_chat_recycler_view_item, parent, false)) {

    private val imageView: CircleImageView = itemView.findViewById(R.id.admin_chat_recycler_view_item_image)
    private val titleTextView: TextView = itemView.findViewById(R.id.admin_chat_recycler_view_item_title)
    private val subtitleTextView: TextView = itemView.findViewById(R.id.admin_chat_recycler_view_item_subtitle)

    /**
     * Bind the correct data of the chat into the list item.
     *
     * @param chatViewModel {@see ChatViewModel}
     */
    fun bind(chatViewModel: ChatViewModel) {

        titleTextView.text = getChatTitle(chatViewModel)

        ViewUtils.getImageSwissArmyKnife(imageView, chatViewModel.userViewModel?.picture)

        // The newest message is the one with the highest id, and a message with a null id counts
        // as 0. A null or empty message list gives null here, which leads to the `else` branch.
        val latestMessage = chatViewModel.chatMessages?.maxByOrNull { it.id ?: 0 }

        when {
            latestMessage != null -> {
                subtitleTextView.text = latestMessage.message
                // Chat has an unseen message
                if (latestMessage.userId != AppSession.getCurrentUser()?.id && latestMessage.readReceipt != true) {
                    subtitleTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorDarkGrey))
                    titleTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAlmostBlack))
                    titleTextView.setTypeface(null, Typeface.BOLD)
                    subtitleTextView.setTypeface(null, Typeface.BOLD)
                    // Returning here skips the default styling below, which would otherwise
                    // overwrite the unread highlight.
                    return
                }
            }
            else -> {
                // With no messages, the row also falls through to the default styling.
                subtitleTextView.text = "N/A"
            }
        }

        // Default colours for chat
        subtitleTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorLightGray))
        titleTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorDarkGrey))
        titleTextView.setTypeface(null, Typeface.NORMAL)
        subtitleTextView.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * Tries the chat title, then the user's username, email and id, in that order, and treats a
     * blank value as missing. For example, a blank title and a blank username with a non-blank
     * email give the email. Each `!!` runs only after the `isNullOrBlank` check on the same field.
     */
    private fun getChatTitle(chatViewModel: ChatViewModel): String {
        return when {
            chatViewModel.title.isNullOrBlank().not() -> chatViewModel.title!!
            chatViewModel.userViewModel != null -> {
                when {
                    chatViewModel.userViewModel!!.username.isNullOrBlank().not() -> chatViewModel.userViewModel!!.username!!
                    chatViewModel.userViewModel!!.email.isNullOrBlank().not() -> chatViewModel.userViewModel!!.email!!
                    chatViewModel.userViewModel!!.id.isNullOrBlank().not() -> chatViewModel.userViewModel!!.id!!
                    else -> "N/A"
                }
            }
            else -> "N/A"
        }
    }
}
