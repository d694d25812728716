/*
 * Passes seek bar progress to a callback, reporting a progress of 0 as 1 so that zero is never
 * passed on. The fromUser flag is not checked.
 */
package com.dalbeza.drivstoff.appen.adapters

import android.widget.SeekBar

class StationRangeSeekBarListener(val listener: (Int) -> Unit): SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (progress == 0) {
            listener(1)
        } else {
            listener(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
