/*
 * Serializable UI-side chat that converts to the API Chat by mapping each message through its own
 * toApiModel; a null message list stays null, and the user view model is dropped.
 */
package com.dalbeza.drivstoff.appen.models

import com.dalbeza.drivstoff.appen.models.api.Chat

import java.io.Serializable

data class ChatViewModel(
    var id: Int? = null,
    var title: String? = null,
    var userId: String? = null,
    var createdAt: String? = null,
    var chatMessages: MutableList<ChatMessageViewModel>? = null,
    var userViewModel: UserViewModel? = null
) : Serializable {

    fun toApiModel(): Chat {
        return Chat(
            id,
            title,
            userId,
            createdAt,
            chatMessages?.map { it.toApiModel() }
        )
    }

}
