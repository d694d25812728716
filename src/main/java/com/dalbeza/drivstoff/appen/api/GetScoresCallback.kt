/*
 * Converts the Retrofit reply listing scores into score view models for the caller, in server
 * order. A successful reply without a body, a non-success status and a failed call are each passed
 * to the matching handler on the shared ApiCallImpl.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.ScoreViewModel
import com.dalbeza.drivstoff.appen.models.api.Score
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetScoresCallback(val methodContext: String,
                         val callback: CallbackInterface<List<ScoreViewModel>>,
                         val apiCall: ApiCallImpl): Callback<List<Score>> {

    override fun onResponse(call: Call<List<Score>>, response: Response<List<Score>>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { theScores ->
                val resultScores = ArrayList<ScoreViewModel>()
                // Each non-null score becomes one view model and nulls are dropped, so an all-null
                // body still succeeds with an empty list.
                theScores.forEach { score ->
                    score?.let {
                        resultScores.add(score.toViewModel())
                    }
                }

                callback.success(resultScores)
            } ?: run {
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<List<Score>>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
