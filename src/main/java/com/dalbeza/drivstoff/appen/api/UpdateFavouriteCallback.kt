package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.api.Favourite
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that reports the id of the station saved as a favourite.
 */
class UpdateFavouriteCallback(val methodContext: String, val callback: CallbackInterface<String>, val apiCall: ApiCallImpl): Callback<Favourite> {

    override fun onResponse(call: Call<Favourite>, response: Response<Favourite>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            // Only the stationId of the saved favourite reaches the caller, as text. The rest of
            // the body is dropped.
            response.body()?.let { favourite ->
                callback.success(favourite.stationId.toString())
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<Favourite>, t: Throwable) {
        // Retrofit calls this when no usable response arrived, so there is no status to report.
        apiCall.clientError(methodContext, t, callback)
    }

}
