/*
 * Groups statistic data items under one price type name.
 */
package com.dalbeza.drivstoff.appen.models.statistics

class StatisticModel(val priceType: String, val items: List<StatisticDataItem>)
