/*
 * Delivers each StationFavouriteChangeEvent, with its station and favourite flag, from
 * EventBus.publisher to a listener on the Android main thread until dispose.
 */
package com.dalbeza.drivstoff.appen.events

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.DisposableHandle

class StationFavouriteChangeSubscriber : DisposableHandle {
    private var disposable: Disposable? = null

    override fun dispose() {
        // Before listen has run there is no subscription, so this call does nothing.
        disposable?.dispose()
    }

    fun listen(listener: (StationFavouriteChangeEvent) -> Unit) {
        disposable = EventBus.publisher
            .filter { it is StationFavouriteChangeEvent }
            .map { it as StationFavouriteChangeEvent }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                listener(event)
            }
    }
}
