/*
 * Receives an asynchronous outcome: a value, or an optional failure message.
 */
package com.dalbeza.drivstoff.appen.firebase

interface FirebaseCallback<R> {
    fun onSuccess(resp: R)
    fun onFailure(message: String? = null)
}
