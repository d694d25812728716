/*
 * Reports a station deletion using the stationId given at construction, not anything read from the
 * reply. A 2xx reply with a body means success, and a bodiless 2xx reply goes to
 * apiCall.callbackEmpty. A non-2xx reply goes to callbackError, and a transport failure to
 * clientError.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that reports the id of the deleted station.
 */
class DeleteStationCallback(val methodContext: String, val callback: CallbackInterface<String>, val stationId: String, val apiCall: ApiCallImpl): Callback<String> {

    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            // The body's text is ignored, so for stationId "42" success receives "42" whatever
            // string the server returned.
            response.body()?.let { _ ->
                callback.success(stationId)
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
