/*
 * Relays each ScoreDisplayChangeEvent from EventBus.publisher as a whole to a listener; dispose
 * only has an effect after listen has stored a subscription.
 */
package com.dalbeza.drivstoff.appen.events

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.DisposableHandle

class ScoreDisplayChangeSubscriber : DisposableHandle {
    private var disposable: Disposable? = null

    override fun dispose() {
        disposable?.dispose()
    }

    fun listen(listener: (ScoreDisplayChangeEvent) -> Unit) {
        disposable = EventBus.publisher
            .filter { it is ScoreDisplayChangeEvent }
            .map { it as ScoreDisplayChangeEvent }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                listener(event)
            }
    }
}
