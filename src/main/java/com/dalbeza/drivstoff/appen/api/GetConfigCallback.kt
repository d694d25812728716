/*
 * Receives the Retrofit reply for the configuration request and hands the Config body to the
 * caller unchanged. A missing body, a non-success status and a failed call are routed to
 * callbackEmpty, callbackError and clientError on the shared ApiCallImpl.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.api.Config
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetConfigCallback(val methodContext: String, val callback: CallbackInterface<Config>, val apiCall: ApiCallImpl): Callback<Config> {

    override fun onResponse(call: Call<Config>, response: Response<Config>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            // No mapping happens here: the caller receives the parsed Config object itself.
            response.body()?.let { config ->
                callback.success(config)
            } ?: run {
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<Config>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
