/*
 * Turns the reply to a request that marks a chat message as read into a CallbackInterface outcome.
 * A 2xx reply with a body is mapped to a ChatMessageViewModel by toViewModel. A bodiless 2xx reply
 * goes to apiCall.callbackEmpty, a non-2xx reply to apiCall.callbackError, and a transport failure
 * to apiCall.clientError.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.ChatMessageViewModel
import com.dalbeza.drivstoff.appen.models.api.ChatMessageWithUser
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps the message marked as read to a view model.
 */
class ReadChatMessageCallback(val methodContext: String, val callback: CallbackInterface<ChatMessageViewModel>, val apiCall: ApiCallImpl): Callback<ChatMessageWithUser> {

    override fun onResponse(call: Call<ChatMessageWithUser>, response: Response<ChatMessageWithUser>) {
        if (response.isSuccessful) {
            // methodContext tags this log line and is handed to every apiCall report, so each
            // outcome can be traced back to the calling method.
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { chatMessage ->
                callback.success(chatMessage.toViewModel())
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<ChatMessageWithUser>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
