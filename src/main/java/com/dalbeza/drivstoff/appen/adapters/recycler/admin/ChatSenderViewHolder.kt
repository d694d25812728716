/*
 * Shows one message in the sender row layout. It is built the same way as the interlocutor holder
 * and differs only in the layout and view ids, so a change to binding made in one holder is not
 * picked up by the other.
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

class ChatSenderViewHolder(
  inflater: LayoutInflater,
  parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.admin_chat_sender_recycler_view_item, parent, false)) {

  private var imageView: CircleImageView = itemView.findViewById(R.id.admin_chat_sender_recycler_view_item_image)
  private var messageTextView: TextView = itemView.findViewById(R.id.admin_chat_sender_recycler_view_item_message)

  fun bind(chatMessageViewModel: ChatMessageViewModel) {
    // A message without a user passes a null picture to ViewUtils, while its text is still set
    // below.
    ViewUtils.getImageSwissArmyKnife(imageView, chatMessageViewModel.userViewModel?.getPicture())
    messageTextView.text = chatMessageViewModel.message
  }

}
