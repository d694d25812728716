/*
 * Combines a chat with its users and builds the chat view model, matching users by id to the
 * chat's owner and to each message's sender.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalbeza.drivstoff.appen.models.ChatMessageViewModel
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import java.io.Serializable

data class ChatWithUsers(@SerializedName("chat")
                         val chat: Chat? = null,

                         @SerializedName("users")
                         val users: List<User>? = null) : Serializable
{
    override fun toString(): String
    {
        return Gson().toJson(this)
    }

    fun toViewModel(): ChatViewModel
    {
        val listOfChatMessageView = ArrayList<ChatMessageViewModel>()
        var user: UserViewModel? = null
        
        users?.forEach {
            // If several users share the chat's userId, the last one wins.
            if (it.id == chat?.userId)
                user = it.toViewModel()
                
            // The messages are scanned once per user, so the result follows the order of the users
            // list. A message whose userId matches no user is dropped, and a repeated user adds
            // its messages twice.
            chat?.chatMessages?.forEach { chatMessage ->
                if (it.id == chatMessage.userId)
                {
                    listOfChatMessageView.add(chatMessage.toViewModel(it.toViewModel()))
                }
            }
        }
        
        return ChatViewModel(chat?.id, chat?.title, chat?.userId, chat?.createdAt, listOfChatMessageView, user)
    }
}
