package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.User
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps the user with the requested payment to a view model.
 */
class RequestPaymentCallback(val methodContext: String, val callback: CallbackInterface<UserViewModel>, val apiCall: ApiCallImpl): Callback<User> {

    override fun onResponse(call: Call<User>, response: Response<User>) {
        // Only 2xx codes count as success. Any other status goes to callbackError with the whole
        // response.
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { user ->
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
        // Retrofit calls this when no usable response arrived, so there is no status to report.
        apiCall.clientError(methodContext, t, callback)
    }

}
