/*
 * Filters the shared EventBus for LocationUpdateEvent objects and delivers each Location to the
 * given callback on the Android main thread.
 */
package com.dalbeza.drivstoff.appen.events

import android.location.Location
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.DisposableHandle

@Suppress("unused")
class LocationUpdateSubscriber : DisposableHandle {
    private var disposable: Disposable? = null

    /**
     * After dispose no further locations reach the listener; before listen it does nothing.
     */
    override fun dispose() {
        disposable?.dispose()
    }

    fun listen(listener: (value: Location) -> Unit) {
        disposable = EventBus.publisher
            .filter { it is LocationUpdateEvent }
            .map { it as LocationUpdateEvent }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> listener(event.value) }
    }
}
