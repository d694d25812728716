/*
 * Passes the Int of each ProfileTabSelectEvent from EventBus.publisher to a listener on the main
 * thread; listen subscribes and dispose stops it.
 */
package com.dalbeza.drivstoff.appen.events

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.DisposableHandle

class ProfileTabSelectSubscriber : DisposableHandle {
    private var disposable: Disposable? = null

    override fun dispose() {
        disposable?.dispose()
    }

    fun listen(listener: (Int) -> Unit) {
        // The filter runs before the cast, so map only ever sees ProfileTabSelectEvent.
        disposable = EventBus.publisher
            .filter { it is ProfileTabSelectEvent }
            .map { it as ProfileTabSelectEvent }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                listener(event.value)
            }
    }
}
