/*
 * Serializable UI-side chat message that converts to the API ChatMessage, turning the read receipt
 * boolean into 1 or 0 and dropping the attached user view model.
 */
package com.dalbeza.drivstoff.appen.models

import com.dalbeza.drivstoff.appen.models.api.ChatMessage

import java.io.Serializable

data class ChatMessageViewModel(
    var id: Int? = null,
    var chatId: Int? = null,
    var userId: String? = null,
    var createdAt: String? = null,
    var message: String? = null,
    var readReceipt: Boolean = true,
    var userViewModel: UserViewModel? = null
) : Serializable {

    fun toApiModel(): ChatMessage {
        return ChatMessage(
            id,
            chatId,
            userId,
            createdAt,
            message,
            if (readReceipt) 1 else 0
        )
    }

}
