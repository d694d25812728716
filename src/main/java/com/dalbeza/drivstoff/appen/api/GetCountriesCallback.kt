/*
 * Receives the Retrofit reply listing countries and passes the caller a copy of that list with any
 * null entries removed. Every other outcome is handed to the matching ApiCallImpl handler.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.api.Country
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetCountriesCallback(val methodContext: String, val callback: CallbackInterface<List<Country>>, val apiCall: ApiCallImpl): Callback<List<Country>> {

    override fun onResponse(call: Call<List<Country>>, response: Response<List<Country>>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { countries ->
                val resultCountries = ArrayList<Country>()
                // Copies into a fresh ArrayList, keeping server order and dropping nulls the
                // parser may have left. An empty list still reaches success as an empty list
                // rather than taking the empty-body path.
                countries.forEach { country ->
                    country?.let { resultCountries.add(it) }
                }

                callback.success(resultCountries)
            } ?: run {
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<List<Country>>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
