/*
 * Holds one chat as Gson reads it from JSON. Every field is nullable and defaults to null, so a
 * missing key stays null; chatMessages nests the chat's messages.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Chat(@SerializedName("id")
                val id: Int? = null,

                @SerializedName("title")
                val title: String? = null,

                @SerializedName("userId")
                val userId: String? = null,

                @SerializedName("createdAt")
                val createdAt: String? = null,

                @SerializedName("chatMessages")
                val chatMessages: List<ChatMessage>? = null) : Serializable
{
    override fun toString(): String
    {
        // Builds a new Gson on each call.
        return Gson().toJson(this)
    }
}
