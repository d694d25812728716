package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.User
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps the users waiting for a payment to view models.
 */
class GetAdminUsersForPaymentCallback(val methodContext: String, val callback: CallbackInterface<List<UserViewModel>>, val apiCall: ApiCallImpl): Callback<List<User>> {

    override fun onResponse(call: Call<List<User>>, response: Response<List<User>>) {
        // Only 2xx codes count as success. Any other status goes to callbackError with the whole
        // response.
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { users ->
                val result = ArrayList<UserViewModel>()
                // Null entries are skipped; an empty list still counts as success.
                users.forEach { user ->
                    user?.let { result.add(user.toViewModel()) }
                }

                // An empty list still reaches success. Only a null body goes to callbackEmpty.
                callback.success(result)
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<List<User>>, t: Throwable) {
        // Retrofit calls this when no usable response arrived, such as a network failure or a body
        // it could not convert.
        apiCall.clientError(methodContext, t, callback)
    }

}
