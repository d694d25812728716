/*
 * Listens on the shared EventBus for DynamicScreenEvent objects and hands their screen value to a
 * callback on the Android main thread until disposed.
 */
package com.dalbeza.drivstoff.appen.events

import com.dalbeza.drivstoff.appen.enums.DynamicScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.DisposableHandle

@Suppress("unused")
class DynamicScreenSubscriber : DisposableHandle {
    private var disposable: Disposable? = null

    override fun dispose() {
        disposable?.dispose()
    }

    fun listen(listener: (value: DynamicScreen) -> Unit) {
        // Only events posted after this subscription starts are seen, since the bus is a
        // PublishSubject.
        disposable = EventBus.publisher
            .filter { it is DynamicScreenEvent }
            .map { it as DynamicScreenEvent }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> listener(event.value) }
    }
}
