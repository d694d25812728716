/*
 * Labels axis values with weekday names from days_of_week, where startFrom is the value that maps
 * to its first entry.
 */
package com.dalbeza.drivstoff.appen.fragments.statistics

import android.content.Context
import com.github.mikephil.charting.formatter.ValueFormatter
import com.dalbeza.drivstoff.appen.R

class DayAxisValueFormatter(private val context: Context, private val startFrom: Int = 0) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        var daysOfWeek = ""
        // Out-of-range values give empty text, and 2.7 with startFrom 0 truncates to index 2.
        if (value in startFrom.toFloat()..(startFrom + 6f)) {
            val days = context.resources.getStringArray(R.array.days_of_week)
            daysOfWeek = days[(value.toInt() - startFrom)]
        }
        return daysOfWeek
    }
}
