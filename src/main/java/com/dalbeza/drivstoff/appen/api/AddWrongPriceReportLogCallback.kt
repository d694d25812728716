/*
 * Delivers the server's answer to a wrong-price report to the caller's callback. Each outcome is
 * routed through ApiCallImpl, and methodContext tags the log line and every handler call.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.api.WrongPriceReportResponse
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that passes the wrong-price report answer through unchanged.
 */
class AddWrongPriceReportLogCallback(val methodContext: String, val callback: CallbackInterface<WrongPriceReportResponse>, val apiCall: ApiCallImpl): Callback<WrongPriceReportResponse> {

    override fun onResponse(call: Call<WrongPriceReportResponse>, response: Response<WrongPriceReportResponse>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { report ->
                callback.success(report)
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    /**
     * Retrofit calls this when the request got no HTTP response, for example on a network error or
     * when the body could not be converted.
     */
    override fun onFailure(call: Call<WrongPriceReportResponse>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
