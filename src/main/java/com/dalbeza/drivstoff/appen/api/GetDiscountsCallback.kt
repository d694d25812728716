/*
 * Turns the Retrofit reply listing discounts into view models that record whether the signed-in
 * user has access to each one. The session user's discount id list is read once per reply. Each
 * non-null discount is then mapped with its access flag. Missing bodies, error statuses and failed
 * calls go to ApiCallImpl instead.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.models.DiscountViewModel
import com.dalbeza.drivstoff.appen.models.api.Discount
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.Logging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetDiscountsCallback(val methodContext: String,
                           val callback: CallbackInterface<List<DiscountViewModel>>,
                           val apiCall: ApiCallImpl): Callback<List<Discount>> {

    override fun onResponse(call: Call<List<Discount>>, response: Response<List<Discount>>) {
        if (response.isSuccessful) {
            Logging.debug(methodContext, "Successful!")

            response.body()?.let { theDiscounts ->

                val currentUser = AppSession.getCurrentUser()
                // This is null when there is no session user or the user has no discount list, and
                // then every discount is mapped with access false.
                val discountsWithAccess : List<Int>? = currentUser?.discounts

                val resultDiscounts = ArrayList<DiscountViewModel>()

                theDiscounts.forEach { discount ->
                    discount?.let {
                        // For example, user discounts [3, 7] give discount id 7 the value true and
                        // id 5 the value false.
                        resultDiscounts.add(discount.toViewModel(discountsWithAccess?.contains(discount.id) ?: false))
                    }
                }

                callback.success(resultDiscounts)
            } ?: run {
                apiCall.callbackEmpty(methodContext, callback)
            }
        } else {
            apiCall.callbackError(methodContext, response, callback)
        }
    }

    override fun onFailure(call: Call<List<Discount>>, t: Throwable) {
        apiCall.clientError(methodContext, t, callback)
    }

}
