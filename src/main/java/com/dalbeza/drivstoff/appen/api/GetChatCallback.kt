/*
 * Turns the reply to a chat request into a CallbackInterface outcome. A 2xx reply with a body is
 * mapped to a ChatViewModel by toViewModel. A bodiless 2xx reply goes to apiCall.callbackEmpty, a
 * non-2xx reply to apiCall.callbackError, and a transport failure to apiCall.clientError.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import com.dalbeza.drivstoff.appen.models.api.ChatWithUsers
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps the chat to a view model.
 */
class GetChatCallback(val methodContext: String, val callback: CallbackInterface<ChatViewModel>, val apiCall: ApiCallImpl): Callback<ChatWithUsers> {

    override fun onResponse(call: Call<ChatWithUsers>, response: Response<ChatWithUsers>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { chat ->
                callback.success(chat.toViewModel())
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    /**
     * Retrofit calls onFailure when no HTTP reply arrived or the request or reply could not be
     * converted, so clientError gets the Throwable rather than a status code.
     */
    override fun onFailure(call: Call<ChatWithUsers>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
