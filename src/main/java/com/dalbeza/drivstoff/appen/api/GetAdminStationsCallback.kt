package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.Station
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps the admin station list to view models and flags user favourites.
 */
class GetAdminStationsCallback(val methodContext: String, val callback: CallbackInterface<List<StationViewModel>>, val apiCall: ApiCallImpl): Callback<List<Station>> {

    override fun onResponse(call: Call<List<Station>>, response: Response<List<Station>>) {
        // Only 2xx codes count as success. Any other status goes to callbackError with the whole
        // response.
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { stations ->
                // Null when no user is in the session; then no station is flagged as favourite.
                val usersFavourites: List<Int>? = AppSession.getCurrentUser()?.favouriteStations
                // Favourites are read once for the whole list. A station is flagged when its id
                // appears in the user's favouriteStations.
                val result = ArrayList<StationViewModel>()
                // Null entries are skipped; an empty list still counts as success.
                stations.forEach { station ->
                    station?.let { result.add(station.toViewModel(usersFavourites?.contains(station.id) ?: false)) }
                }

                // An empty list still reaches success, not callbackEmpty.
                callback.success(result)
            } ?: run {
                // A successful response with no body is reported as empty.
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<List<Station>>, t: Throwable) {
        // Retrofit calls this when no usable response arrived, so there is no status to report.
        apiCall.clientError(methodContext, t, callback)
    }

}
