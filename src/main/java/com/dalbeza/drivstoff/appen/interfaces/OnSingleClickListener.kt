/*
 * Debounces clicks so the wrapped listener runs only when at least 400 ms have passed since the
 * last accepted click.
 */
package com.dalbeza.drivstoff.appen.interfaces

import android.view.View

class OnSingleClickListener(private val onClickListener: View.OnClickListener) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTimeMillis = System.currentTimeMillis()

        if (currentClickTimeMillis >= previousClickTimeMillis + DELAY_MILLIS) {
            previousClickTimeMillis = currentClickTimeMillis
            onClickListener.onClick(v)
        }
    }

    constructor(clickListener: (View.() -> Unit)) : this(View.OnClickListener { clickListener(it) })

    companion object {
        private const val DELAY_MILLIS = 400L
        // This sits in the companion, so every instance shares one timestamp, and a click on any
        // wrapped view blocks all of them for the delay.
        private var previousClickTimeMillis = 0L
    }
}
