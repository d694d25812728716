package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that passes the server's answer to a removed purchase through.
 */
class RemovePurchaseCallback(val methodContext: String, val callback: CallbackInterface<String>, val apiCall: ApiCallImpl): Callback<String> {

    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            // The server's text is passed on as it is. An empty string still counts as success;
            // only a null body goes to callbackEmpty.
            response.body()?.let { result ->
                callback.success(result)
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        // Retrofit calls this when no usable response arrived.
        apiCall.clientError(methodContext, t, callback)
    }

}
