package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import com.dalbeza.drivstoff.appen.models.api.ChatWithUsers
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps every chat for the admin to a view model.
 */
class GetAdminChatsCallback(val methodContext: String, val callback: CallbackInterface<MutableList<ChatViewModel>>, val apiCall: ApiCallImpl): Callback<List<ChatWithUsers>> {

    override fun onResponse(call: Call<List<ChatWithUsers>>, response: Response<List<ChatWithUsers>>) {
        // Only 2xx codes count as success. Any other status goes to callbackError with the whole
        // response.
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { chats ->
                val result = ArrayList<ChatViewModel>()
                // Null entries are skipped; an empty list still counts as success.
                chats.forEach { chat ->
                    chat?.let { result.add(chat.toViewModel()) }
                }

                // A new ArrayList is handed over, which matches the MutableList the callback
                // expects. The caller may change it.
                callback.success(result)
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<List<ChatWithUsers>>, t: Throwable) {
        // Retrofit calls this when no usable response arrived, such as a network failure or a body
        // it could not convert.
        apiCall.clientError(methodContext, t, callback)
    }

}
