package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.Station
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps the station with its new extras to a view model, keeping the
 * favourite flag of the station that was sent.
 */
class UpdateStationExtrasCallback(val methodContext: String, val callback: CallbackInterface<StationViewModel>, val station: StationViewModel?, val apiCall: ApiCallImpl): Callback<Station> {

    override fun onResponse(call: Call<Station>, response: Response<Station>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            // The favourite flag comes from the station that was sent. When no station was sent,
            // the result is not flagged as favourite.
            response.body()?.let { updatedStation ->
                callback.success(updatedStation.toViewModel(station?.favourite ?: false))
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
