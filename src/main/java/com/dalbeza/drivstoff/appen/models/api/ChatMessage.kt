/*
 * Holds one chat message as Gson reads it from JSON, and turns it into a view model paired with a
 * user the caller supplies.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalbeza.drivstoff.appen.models.ChatMessageViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import java.io.Serializable

data class ChatMessage(@SerializedName("id")
                       val id: Int? = null,

                       @SerializedName("chatId")
                       val chatId: Int? = null,

                       @SerializedName("userId")
                       val userId: String? = null,

                       @SerializedName("createdAt")
                       val createdAt: String? = null,

                       @SerializedName("message")
                       val message: String? = null,

                       @SerializedName("readReceipt")
                       val readReceipt: Int? = null) : Serializable
{
    override fun toString(): String
    {
        return Gson().toJson(this)
    }

    fun toViewModel(user: UserViewModel?): ChatMessageViewModel
    {
        // readReceipt becomes true only when it is exactly 1, so 0, 2 or a missing null value all
        // give false. The user is passed through as given and may be null.
        return ChatMessageViewModel(id, chatId, userId, createdAt, message, readReceipt == 1, user)
    }
}
