package com.dalbeza.drivstoff.appen.utils

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Timestamps are epoch milliseconds, which are UTC by definition.
 */
object DateUtils {

    private const val DATE_FORMAT_UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    fun getTimestampUtc(): Long = System.currentTimeMillis()

    /**
     * The current time as ISO-8601 UTC, e.g. "2021-03-31T12:00:00Z"; the form the backend takes
     * as its lastUpdated mark.
     */
    fun getDateStringUtc(): String {
        // A new SimpleDateFormat is built on each call because instances are not thread-safe.
        // Locale.US keeps the digits ASCII.
        val format = SimpleDateFormat(DATE_FORMAT_UTC, Locale.US)
        // Without this, the literal 'Z' would be printed after local time.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(getTimestampUtc()))
    }

    /**
     * The time of day of the timestamp, in the device's 12 or 24 hour form.
     */
    fun getTimestampToString(context: Context, timestamp: Long): String {
        return DateFormat.getTimeFormat(context).format(Date(timestamp))
    }

    /**
     * "5 minutes ago" style text; null when there is no timestamp.
     */
    @Suppress("UNUSED_PARAMETER")
    fun toTimeAgoDisplay(context: Context?, timestamp: Long?): String? {
        // Zero or a negative value counts as no timestamp.
        if (timestamp == null || timestamp <= 0) return null
        // Minute resolution: spans shorter than a minute are not shown in seconds.
        return android.text.format.DateUtils.getRelativeTimeSpanString(
            timestamp,
            getTimestampUtc(),
            android.text.format.DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }

    /**
     * True when the timestamp lies within the last given hours.
     */
    fun isTimestampInHours(timestamp: Long, hours: Int): Boolean {
        // A future timestamp gives a negative difference and so always counts as inside.
        return getTimestampUtc() - timestamp <= TimeUnit.HOURS.toMillis(hours.toLong())
    }

    /**
     * The day, week and month checks look back from now: 24 hours, 7 days and one calendar
     * month. A missing timestamp is never inside.
     */
    fun isTimestampInDay(timestamp: Long?): Boolean {
        return timestamp != null && isTimestampAfter(timestamp, Calendar.DAY_OF_YEAR, 1)
    }

    fun isTimestampInWeek(timestamp: Long?): Boolean {
        return timestamp != null && isTimestampAfter(timestamp, Calendar.DAY_OF_YEAR, 7)
    }

    fun isTimestampInMonth(timestamp: Long?): Boolean {
        return timestamp != null && isTimestampAfter(timestamp, Calendar.MONTH, 1)
    }

    /**
     * Uses the device time zone, with an inclusive bound. Calendar clamps month ends, so on 31
     * March one month back is the last day of February.
     */
    private fun isTimestampAfter(timestamp: Long, field: Int, amount: Int): Boolean {
        val start = Calendar.getInstance()
        start.add(field, -amount)
        return timestamp >= start.timeInMillis
    }

    /**
     * Formats in the device's time zone; the locale sets the language of day and month names.
     */
    fun formatDate(timestamp: Long, pattern: String, locale: Locale = Locale.getDefault()): String? {
        // An invalid pattern throws IllegalArgumentException. The result is never actually null.
        return SimpleDateFormat(pattern, locale).format(Date(timestamp))
    }
}
