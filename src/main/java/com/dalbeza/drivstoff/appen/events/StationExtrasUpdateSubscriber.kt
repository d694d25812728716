/*
 * Hands each StationExtrasUpdateEvent from EventBus.publisher to a listener on the main thread;
 * dispose cancels what listen subscribed.
 */
package com.dalbeza.drivstoff.appen.events

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.DisposableHandle

class StationExtrasUpdateSubscriber : DisposableHandle {
    private var disposable: Disposable? = null

    override fun dispose() {
        disposable?.dispose()
    }

    fun listen(listener: (StationExtrasUpdateEvent) -> Unit) {
        // Other event types are filtered out before the cast, so they never reach the listener.
        disposable = EventBus.publisher
            .filter { it is StationExtrasUpdateEvent }
            .map { it as StationExtrasUpdateEvent }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                listener(event)
            }
    }
}
