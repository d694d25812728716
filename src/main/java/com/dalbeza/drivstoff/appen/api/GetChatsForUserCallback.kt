/*
 * Handles the Retrofit reply to a request for a user's chats and turns it into chat view models
 * for the caller. A successful reply with a body is mapped item by item and passed to
 * callback.success. A successful reply without a body goes to apiCall.callbackEmpty, a non-success
 * status to apiCall.callbackError, and a call that fails with a Throwable to apiCall.clientError.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import com.dalbeza.drivstoff.appen.models.api.ChatWithUsers
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetChatsForUserCallback(val methodContext: String,
                               val callback: CallbackInterface<List<ChatViewModel>>,
                               val apiCall: ApiCallImpl): Callback<List<ChatWithUsers>> {

    override fun onResponse(call: Call<List<ChatWithUsers>>, response: Response<List<ChatWithUsers>>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { theChats ->
                val resultChats = ArrayList<ChatViewModel>()
                // Null entries that the JSON parser may leave despite the non-null element type
                // are skipped, not mapped, so three chats with one null yield two view models in
                // server order.
                theChats.forEach { chat ->
                    chat?.let {
                        resultChats.add(chat.toViewModel())
                    }
                }

                callback.success(resultChats)
            } ?: run {
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<List<ChatWithUsers>>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
