/*
 * Builds the two statistics fragments, each carrying a station and a time frame in its arguments
 * Bundle.
 */
package com.dalbeza.drivstoff.appen.fragments.statistics

import android.os.Bundle
import com.dalbeza.drivstoff.appen.enums.TimeFrameType
import com.dalbeza.drivstoff.appen.models.StationViewModel

object StatisticsHelper {

    /**
     * StatisticsAdvancedFragment.onViewCreated reads the values back under these keys with
     * getSerializable; a null station is stored and read back as null.
     */
    const val ARG_STATION = "StatisticsAdvancedFragment.Station"

    const val ARG_TIME_FRAME_TYPE = "StatisticsAdvancedFragment.TimeFrameType"

    fun lineChartFragment(station: StationViewModel?, timeFrameType: TimeFrameType): StatisticsAdvancedFragment {
        return StatisticsAdvancedFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_STATION, station)
                putSerializable(ARG_TIME_FRAME_TYPE, timeFrameType)
            }
        }
    }

    /**
     * Packs the same two arguments as lineChartFragment.
     */
    fun barChartFragment(station: StationViewModel?, timeFrameType: TimeFrameType): StatisticsSimpleFragment {
        return StatisticsSimpleFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_STATION, station)
                putSerializable(ARG_TIME_FRAME_TYPE, timeFrameType)
            }
        }
    }
}
