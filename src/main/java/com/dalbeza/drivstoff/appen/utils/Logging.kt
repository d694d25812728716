package com.dalbeza.drivstoff.appen.utils

/**
 * Logging facade whose output is suppressed.
 * This makes it easy to just insert logging statements as required.
 */
object Logging {

    private const val LOG_TAG = "Logging"
    private const val LOG_MISSING = "Log is missing a message"
    private const val LOG_TAG_TIME_ELAPSE = "Timings"

    /**
     * Every level is a no-op, but arguments such as interpolated strings are still built by
     * callers.
     */
    fun debug(tag: String = LOG_TAG, message: String = LOG_MISSING) {
        // Output is suppressed.
    }

    fun info(tag: String = LOG_TAG, message: String = LOG_MISSING) {
        // Output is suppressed.
    }

    fun error(tag: String = LOG_TAG, message: String = LOG_MISSING, throwable: Throwable? = null) {
        // Output is suppressed.
    }

    /**
     * This assists with logging the time between events of our choosing.
     *
     * Take the start from getStartTimer, then elapsed logs the time
     * passed since that start.
     */

    fun getStartTimer() = System.nanoTime()
    val startTimer: Long @JvmName("startTimerProperty") get() = getStartTimer()

    fun elapsed(operation: String, startTime: Long) {
        // Nanoseconds divided by 1,000,000 gives whole milliseconds, truncated.
        val elapsedTime = (System.nanoTime() - startTime) / 1000000 // ms
        // From one second up it splits the value, e.g. 2345 ms becomes "2 s 345 ms".
        if (elapsedTime < 1000) {
            val displayStatement = "%s took %d ms".format(operation, elapsedTime)
            debug(LOG_TAG_TIME_ELAPSE, displayStatement)
        } else {
            val seconds = elapsedTime / 1000
            val ms = elapsedTime % 1000
            val displayStatement = "%s took %d s %d ms".format(operation, seconds, ms)
            debug(LOG_TAG_TIME_ELAPSE, displayStatement)
        }
    }
}
