package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.api.GasPrice
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps the updated price to a view model. When the user had no score before
 * (isFreeScoreUpdate), the first points are logged as an app event.
 */
class UpdatePriceCallback(val methodContext: String,
                          val isFreeScoreUpdate: Boolean,
                          val apiCall: ApiCallImpl,
                          val callback: CallbackInterface<GasPriceViewModel>): Callback<GasPrice> {

    override fun onResponse(call: Call<GasPrice>, response: Response<GasPrice>) {
        // Only 2xx codes count as success. Any other status goes to callbackError with the whole
        // response.
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            // The score event is logged before success is called, so it is sent even if the
            // success handler throws.
            response.body()?.let { price ->
                if (isFreeScoreUpdate) apiCall.facebookLogger.logEvent("first_score_price_update_android")
                callback.success(price.toViewModel())
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<GasPrice>, t: Throwable) {
        // Retrofit calls this when no usable response arrived, such as a network failure or a body
        // it could not convert.
        apiCall.clientError(methodContext, t, callback)
    }

}
