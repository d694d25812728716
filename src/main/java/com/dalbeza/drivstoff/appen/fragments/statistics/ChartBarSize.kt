/*
 * Picks bar width, gap between bars, gap between groups and start offset for a grouped bar chart
 * from the number of bars per group. All values are set once in the constructor and then logged.
 */
package com.dalbeza.drivstoff.appen.fragments.statistics

import com.dalbeza.drivstoff.appen.utils.Logging

/**
 * Bar and group spacing for a grouped bar chart with the given number of bars per group.
 */
class ChartBarSize(groupCount: Int) {

    /**
     * Only read in init, so changing it later leaves the other fields unchanged.
     */
    var groupCount: Int
    var barSpace: Float
    var barWidth: Float
    var groupSpace: Float
    var startFrom: Float
    var total: Float

    init {
        this.groupCount = groupCount
        when (groupCount) {
            // The chained assignments leave all five values at zero.
            0 -> {
                barWidth = 0.0f
                barSpace = barWidth
                groupSpace = barSpace
                startFrom = groupSpace
                total = startFrom
            }
            1 -> {
                barWidth = 0.85f
                barSpace = 0.15f
                groupSpace = 0.0f
                startFrom = 0.0f
                total = 1.0f
            }
            // (0.36 + 0.04) * 2 + 0.2 gives the total of 1.0, and three bars likewise give 0.84 +
            // 0.16.
            2 -> {
                barWidth = 0.36f
                barSpace = 0.04f
                groupSpace = 0.2f
                startFrom = 0.0f
                total = 1.0f
            }
            3 -> {
                barWidth = 0.25f
                barSpace = 0.03f
                groupSpace = 0.16f
                startFrom = 0.0f
                total = 1.0f
            }
            else -> {
                // Negative counts land in the even branch, because Kotlin's % keeps the sign.
                if (groupCount % 2 == 1) {
                    barWidth = 0.75f / groupCount
                    barSpace = 0.06f / groupCount
                    groupSpace = 0.57f / groupCount
                    startFrom = 0.0f
                } else {
                    barWidth = 0.72f / groupCount
                    barSpace = 0.08f / groupCount
                    groupSpace = 0.4f / groupCount
                    startFrom = 0.0f
                }
                // For 4 bars this gives 0.80 + 0.10 = 0.90, and for 5 bars 0.81 + 0.114 ≈ 0.92.
                total = (barWidth + barSpace) * groupCount + groupSpace
            }
        }
        Logging.debug("ChartBarSize", String.format("StartFrom: %.2f, BarWidth: %.2f, BarSpace: %.2f, GroupSpace: %.2f, Total: %.2f", startFrom, barWidth, barSpace, groupSpace, total))
    }
}
