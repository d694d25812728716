/*
 * Provides one process-wide PublishSubject through which any object can be posted and received by
 * subscribers filtering on type.
 */
package com.dalbeza.drivstoff.appen.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventBus {
    companion object {
        val publisher = PublishSubject.create<Any>()!!

        inline fun <reified T> subscribe(): Observable<T> {
            return publisher
                .filter { it is T }
                .map { it as T }
        }

        fun post(event: Any) {
            publisher.onNext(event)
        }
    }
}
