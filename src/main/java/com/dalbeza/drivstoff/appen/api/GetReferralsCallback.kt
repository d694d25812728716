/*
 * Converts the Retrofit reply listing referrals into referral view models for the caller, mapping
 * each non-null entry and keeping server order. A successful reply without a body goes to
 * callbackEmpty, a non-success status to callbackError, and a call that fails with a Throwable to
 * clientError, all on the shared ApiCallImpl.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.ReferralViewModel
import com.dalbeza.drivstoff.appen.models.api.Referral
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetReferralsCallback(val methodContext: String,
                           val callback: CallbackInterface<List<ReferralViewModel>>,
                           val apiCall: ApiCallImpl): Callback<List<Referral>> {

    override fun onResponse(call: Call<List<Referral>>, response: Response<List<Referral>>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { theReferrals ->
                val resultReferrals = ArrayList<ReferralViewModel>()
                // A list of four referrals with one null entry produces three view models.
                theReferrals.forEach { referral ->
                    referral?.let {
                        resultReferrals.add(referral.toViewModel())
                    }
                }

                callback.success(resultReferrals)
            } ?: run {
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<List<Referral>>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
