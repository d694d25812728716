/*
 * Enumerates two statistic kinds, Line and Bar, without codes or lookup.
 */
package com.dalbeza.drivstoff.appen.enums

import java.io.Serializable

enum class StatisticType : Serializable {
    Line,
    Bar
}
