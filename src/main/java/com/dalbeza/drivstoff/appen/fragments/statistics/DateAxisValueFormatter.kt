/*
 * Formats chart axis values as MM/dd/yy labels, truncating each to a Long and showing empty text
 * on null.
 */
package com.dalbeza.drivstoff.appen.fragments.statistics

import com.github.mikephil.charting.formatter.ValueFormatter
import com.dalbeza.drivstoff.appen.utils.DateUtils

class DateAxisValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return DateUtils.formatDate(value.toLong(), "MM/dd/yy")
                ?: ""
    }
}
