/*
 * Reduces a Retrofit reply holding a list of update logs to a single entry for the caller: the
 * first non-null log in server order. Missing bodies, error statuses and failed calls go to
 * ApiCallImpl.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetLastExtrasUpdateActionLogCallback(val methodContext: String,
                                           val callback: CallbackInterface<UpdateLog?>,
                                           val apiCall: ApiCallImpl): Callback<List<UpdateLog>> {

    override fun onResponse(call: Call<List<UpdateLog>>, response: Response<List<UpdateLog>>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            // An empty or all-null list produces success(null) rather than the empty path, which
            // is kept for a missing body, so callers must accept null here.
            response.body()?.let { updateLogs ->

                callback.success(updateLogs.filterNotNull().firstOrNull())
            } ?: run {
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<List<UpdateLog>>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
