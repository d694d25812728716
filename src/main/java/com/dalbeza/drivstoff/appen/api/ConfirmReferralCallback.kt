package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.User
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps the user to a view model after a confirmed referral. When the
 * user had no score before (isFreeScoreUpdate), the first points are logged as an app event.
 */
class ConfirmReferralCallback(val methodContext: String,
                              val isFreeScoreUpdate: Boolean,
                              val apiCall: ApiCallImpl,
                              val callback: CallbackInterface<UserViewModel>): Callback<User> {

    /**
     * Only 2xx codes take the first branch. Any other status goes to callbackError with the whole
     * response.
     */
    override fun onResponse(call: Call<User>, response: Response<User>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            // The referral event is logged before success is called, so it is sent even if the
            // success handler throws.
            response.body()?.let { user ->
                if (isFreeScoreUpdate) apiCall.facebookLogger.logEvent("first_score_referral_android")
                callback.success(user.toViewModel())
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<User>, t: Throwable) {
        // Retrofit calls this when no usable response arrived, such as a network failure or a body
        // it could not convert.
        apiCall.clientError(methodContext, t, callback)
    }

}
