/*
 * Holds one value at one time, with text labels that default to empty.
 */
package com.dalbeza.drivstoff.appen.models.statistics

class StatisticDataItem(var value: Double, var time: Long, var type: String = "", var tag: String, var dayOfWeek: String = "")
