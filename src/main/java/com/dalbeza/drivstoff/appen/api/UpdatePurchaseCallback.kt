/*
 * Reports a saved purchase as text. A 2xx reply with a Product body passes its productId through
 * toString to success, so a productId of 7 arrives as "7". A bodiless 2xx reply goes to
 * apiCall.callbackEmpty, a non-2xx reply to callbackError, and a transport failure to clientError.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.api.Product
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that reports the id of the saved product.
 */
class UpdatePurchaseCallback(val methodContext: String, val callback: CallbackInterface<String>, val apiCall: ApiCallImpl): Callback<Product> {

    override fun onResponse(call: Call<Product>, response: Response<Product>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { product ->
                callback.success(product.productId.toString())
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    /**
     * Network and conversion errors arrive here instead of in onResponse, so only clientError
     * reports them.
     */
    override fun onFailure(call: Call<Product>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
