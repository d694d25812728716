/*
 * Pairs a chat message with its sender as Gson reads them, and flattens both into one message view
 * model.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalbeza.drivstoff.appen.models.ChatMessageViewModel
import java.io.Serializable

data class ChatMessageWithUser(
    @field:SerializedName("chatMessage")
    val chatMessage: ChatMessage? = null,
    @field:SerializedName("user")
    val user: User? = null
) : Serializable
{
    override fun toString(): String
    {
        return Gson().toJson(this)
    }

    fun toViewModel(): ChatMessageViewModel
    {
        // With no chatMessage, every message field is null and the null readReceipt gives false.
        // The user's view model is null when user is.
        return ChatMessageViewModel(
            chatMessage?.id,
            chatMessage?.chatId,
            chatMessage?.userId,
            chatMessage?.createdAt,
            chatMessage?.message,
            chatMessage?.readReceipt == 1,
            user?.toViewModel()
        )
    }

}
