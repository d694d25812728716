/*
 * Maps the Retrofit reply listing station ads to view models and delivers them as a mutable list.
 * A missing body, an error status or a failed call is passed to ApiCallImpl.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.StationAdViewModel
import com.dalbeza.drivstoff.appen.models.api.StationAd
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetStationAdsCallback(val methodContext: String,
                               val callback: CallbackInterface<MutableList<StationAdViewModel>>,
                               val apiCall: ApiCallImpl): Callback<List<StationAd>> {

    override fun onResponse(call: Call<List<StationAd>>, response: Response<List<StationAd>>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { ads ->
                val resultAds = ads.mapNotNull { it?.toViewModel() }
                callback.success(resultAds.toMutableList())
            } ?: run {
                // The explicit type argument fixes callbackEmpty to the callback's result type,
                // MutableList<StationAdViewModel>.
                apiCall.callbackEmpty<MutableList<StationAdViewModel>>(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<List<StationAd>>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
