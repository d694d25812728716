/*
 * Converts the Retrofit reply listing stations into view models, each flagged as a favourite or
 * not for the signed-in user, and times both the request and the mapping. The startTimer passed in
 * marks the start of the request. It is logged on success and then reset, so the second elapsed
 * log covers only the mapping. Other outcomes go to ApiCallImpl.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.Station
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetStationsCallback(val methodContext: String,
                           var startTimer: Long,
                           val callback: CallbackInterface<List<StationViewModel>>,
                           val apiCall: ApiCallImpl): Callback<List<Station>> {

    override fun onResponse(call: Call<List<Station>>, response: Response<List<Station>>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")
            // Elapsed time is logged only for success statuses, so error replies leave no timing
            // entry.
            Logging.elapsed("ApiCallImpl_" + methodContext, startTimer)

            response.body()?.let { stations ->
                startTimer = Logging.getStartTimer()

                // Try get the user from the session, since we will need to check if stations are favourite
                val currentUser = AppSession.getCurrentUser()
                // This is null when nobody is in the session or the user has no favourites list,
                // and then every station is mapped as not favourite.
                val usersFavourites : List<Int>? = currentUser?.favouriteStations

                val resultStations = ArrayList<StationViewModel>()
                stations.forEach { station ->
                    station?.let {
                        // For example, favourites [12, 40] mark station id 40 true and id 13
                        // false.
                        resultStations.add(station.toViewModel(usersFavourites?.contains(station.id) ?: false))
                    }
                }

                Logging.elapsed("ApiCallImpl_" + methodContext + "_mapping", startTimer)

                callback.success(resultStations)
            } ?: run {
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<List<Station>>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
