/*
 * Relays search events from the shared EventBus stream to a listener as their string value, on the
 * Android main thread.
 */
package com.dalbeza.drivstoff.appen.events

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.DisposableHandle

class StationSearchSubscriber : DisposableHandle {

    private var disposable: Disposable? = null

    override fun dispose() {
        // Does nothing until listen has stored a subscription.
        disposable?.dispose()
    }

    fun listen(listener: (String) -> Unit) {
        disposable = EventBus.publisher
            .filter { it is StationSearchEvent }
            .map { it as StationSearchEvent }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                listener(it.value)
            }
    }
}
