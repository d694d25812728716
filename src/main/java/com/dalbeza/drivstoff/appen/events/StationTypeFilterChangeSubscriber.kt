/*
 * Relays type-filter events from the shared EventBus stream to a listener as their
 * StationTypeFilter value, on the Android main thread.
 */
package com.dalbeza.drivstoff.appen.events

import com.dalbeza.drivstoff.appen.enums.StationTypeFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.DisposableHandle

class StationTypeFilterChangeSubscriber : DisposableHandle {

    private var disposable: Disposable? = null

    override fun dispose() {
        disposable?.dispose()
    }

    fun listen(listener: (StationTypeFilter) -> Unit) {
        // observeOn moves delivery to the main thread, so the listener can touch UI state whatever
        // thread posted the event.
        disposable = EventBus.publisher
            .filter { it is StationTypeFilterChangeEvent }
            .map { it as StationTypeFilterChangeEvent }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                listener(it.value)
            }
    }
}
