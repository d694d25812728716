/*
 * Groups update logs under the price type they belong to.
 */
package com.dalbeza.drivstoff.appen.models.statistics

import com.dalbeza.drivstoff.appen.models.api.UpdateLog

class StatisticLogs(val priceType: String, val logs: List<UpdateLog>)
