/*
 * Relays timestamp-change events from the shared EventBus stream, unchanged, to a listener on the
 * Android main thread.
 */
package com.dalbeza.drivstoff.appen.events

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.DisposableHandle

class StationTimestampChangeSubscriber : DisposableHandle {

    private var disposable: Disposable? = null

    override fun dispose() {
        disposable?.dispose()
    }

    fun listen(listener: (StationTimestampChangeEvent) -> Unit) {
        // The type filter runs before the cast, so other event types on the bus are dropped
        // instead of failing the cast.
        disposable = EventBus.publisher
            .filter { it is StationTimestampChangeEvent }
            .map { it as StationTimestampChangeEvent }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { listener(it) }
    }
}
