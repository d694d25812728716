/*
 * Turns Retrofit's answer to a referral save into one ApiCallImpl outcome. A successful body gives
 * the mapped view model, and a body-less success goes to the empty handler. A non-2xx status goes
 * to the error handler, and the client-error handler runs when no response came back.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.ReferralViewModel
import com.dalbeza.drivstoff.appen.models.api.Referral
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps the saved referral to a view model.
 */
class AddReferralCallback(val methodContext: String, val callback: CallbackInterface<ReferralViewModel>, val apiCall: ApiCallImpl): Callback<Referral> {

    /**
     * isSuccessful covers status codes 200 to 299; anything else goes to callbackError with the
     * whole response.
     */
    override fun onResponse(call: Call<Referral>, response: Response<Referral>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { referral ->
                callback.success(referral.toViewModel())
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<Referral>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
