/*
 * Shows one chat message from the other party in an admin chat row. The constructor inflates the
 * row layout without attaching it to the parent and looks up its two views once, so that bind only
 * copies data into them each time the adapter reuses the row.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler.admin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.ChatMessageViewModel
import com.dalbeza.drivstoff.appen.utils.ViewUtils

import de.hdodenhof.circleimageview.CircleImageView

class ChatInterlocutorViewHolder(
  inflater: LayoutInflater,
  parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.admin_chat_interlocutor_recycler_view_item, parent, false)) {

  private var imageView: CircleImageView = itemView.findViewById(R.id.admin_chat_interlocutor_recycler_view_item_image)
  private var messageTextView: TextView = itemView.findViewById(R.id.admin_chat_interlocutor_recycler_view_item_message)

  fun bind(chatMessageViewModel: ChatMessageViewModel) {
    // If userViewModel is null, the picture argument is null as well, and ViewUtils decides how
    // the avatar looks then.
    ViewUtils.getImageSwissArmyKnife(imageView, chatMessageViewModel.userViewModel?.getPicture())
    // The text is set every time so that a reused row never keeps the previous message.
    messageTextView.text = chatMessageViewModel.message
  }

}
