package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.Station
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps the saved station to a view model, keeping the favourite flag of the
 * station that was sent.
 */
class CreateOrUpdateStationCallback(val methodContext: String, val callback: CallbackInterface<StationViewModel>, val station: StationViewModel, val apiCall: ApiCallImpl): Callback<Station> {

    override fun onResponse(call: Call<Station>, response: Response<Station>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            // The favourite flag comes from the station that was sent, not from the server's
            // answer. The caller's flag survives the save.
            response.body()?.let { savedStation ->
                callback.success(savedStation.toViewModel(station.favourite))
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<Station>, t: Throwable) {
        // Retrofit calls this when no usable response arrived, so there is no status to report.
        apiCall.clientError(methodContext, t, callback)
    }

}
