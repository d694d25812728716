package com.dalbeza.drivstoff.appen.api

/**
 * Tells a failed request's cause apart: no connection, a missing argument, an empty result (also
 * a "not found" answer from the server) or any other failure.
 */
enum class ApiErrorType {
    NoInternet,
    MissingParam,
    Empty,
    /**
     * This is the catch-all for any cause the other three do not cover.
     */
    Failed
}
