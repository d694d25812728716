/*
 * Delivers either the result or the error of an asynchronous database operation.
 */
package com.dalbeza.drivstoff.appen.database

interface DbCallback<T> {

    fun success(result: T)

    fun fail(throwable: Throwable)
}
