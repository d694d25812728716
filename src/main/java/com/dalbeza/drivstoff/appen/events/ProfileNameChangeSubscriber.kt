/*
 * Forwards the string value of each ProfileNameChangeEvent on EventBus.publisher to a callback on
 * the Android main thread until dispose.
 */
package com.dalbeza.drivstoff.appen.events

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.DisposableHandle

class ProfileNameChangeSubscriber : DisposableHandle {
    private var disposable: Disposable? = null

    override fun dispose() {
        // With no prior listen call, disposable is still null and this does nothing.
        disposable?.dispose()
    }

    fun listen(listener: (String) -> Unit) {
        disposable = EventBus.publisher
            .filter { it is ProfileNameChangeEvent }
            .map { it as ProfileNameChangeEvent }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                listener(event.value)
            }
    }
}
