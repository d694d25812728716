/*
 * Shows a station's logged prices as a line chart, with one line per price type and a horizontal
 * row of price types that can be toggled. onViewCreated reads the station and time frame from the
 * arguments, builds the toggle list, then runs the pipeline. Logs from the hosting
 * StatisticsActivity are cut to the time frame, reduced to enabled price types, turned into
 * time-sorted StatisticModel lists and finally into LineDataSets. Each toggle reruns the whole
 * pipeline and redraws the chart.
 */
package com.dalbeza.drivstoff.appen.fragments.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.utils.EntryXComparator
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.StatisticsActivity
import com.dalbeza.drivstoff.appen.adapters.recycler.SettingsGasTypeRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.enums.TimeFrameType
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import com.dalbeza.drivstoff.appen.models.statistics.StatisticDataItem
import com.dalbeza.drivstoff.appen.models.statistics.StatisticLogs
import com.dalbeza.drivstoff.appen.models.statistics.StatisticModel
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.StationUtils
import java.util.Locale

class StatisticsAdvancedFragment : Fragment() {

    /**
     * Both are set once from the arguments in onViewCreated; a null time frame makes
     * getFilteredLogs return an empty list.
     */
    private var station: StationViewModel? = null
    private var timeFrameType: TimeFrameType? = null

    // Ui elements
    private lateinit var chart: LineChart
    private lateinit var recyclerViewGasTypes: RecyclerView
    /**
     * Holds the toggle state that filterBySelected reads, so it must be assigned before any call
     * to getFilteredLogs.
     */
    private lateinit var adapter: SettingsGasTypeRecyclerViewAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_statistics_advanced, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        station = arguments?.getSerializable(StatisticsHelper.ARG_STATION) as StationViewModel?
        timeFrameType = arguments?.getSerializable(StatisticsHelper.ARG_TIME_FRAME_TYPE) as TimeFrameType?
        initView(view)
        // Must run before getFilteredLogs, which reads the lateinit adapter through
        // filterBySelected and would throw if it were still unassigned.
        initRecyclerView()
        setupViewDetails(getFilteredLogs())
    }

    private fun initView(view: View) {
        chart = view.findViewById(R.id.statistics_line_chart)
        recyclerViewGasTypes = view.findViewById(R.id.statistics_line_chart_types_recycler_view)
    }

    private fun initRecyclerView() {
        val stationPrices = station?.prices ?: arrayListOf()
        // Every price type starts enabled, so the first chart shows all lines; this sets the flag
        // on the objects held by station.prices.
        stationPrices.forEach { it.enabled = true }
        // reverseLayout is true, so items are laid out starting from the end of the horizontal
        // row.
        recyclerViewGasTypes.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, true)
        adapter = SettingsGasTypeRecyclerViewAdapter(stationPrices, false)
        adapter.setItemCheckedListener(object : SettingsGasTypeRecyclerViewAdapter.Listener {
            // Rebuilds from scratch; filterBySelected reads the enabled set from the adapter
            // rather than from this argument.
            override fun checkedItem(enabled: List<GasPriceViewModel>) {
                setupViewDetails(getFilteredLogs())
            }
        })
        recyclerViewGasTypes.adapter = adapter
    }

    private fun getFilteredLogs(): List<StatisticModel> {
        // Returns an empty list, which leaves the chart cleared, when the fragment is not attached
        // to a StatisticsActivity or no time frame was passed.
        val activity = (activity as? StatisticsActivity) ?: return arrayListOf()
        return when (timeFrameType ?: return arrayListOf()) {
            TimeFrameType.Total -> mapUpdateLogsToStatistic(statisticLogs = activity.getStatisticLogs())
            TimeFrameType.Monthly -> getMonthlyUpdates(statisticLogs = activity.getStatisticLogs())
            TimeFrameType.Weekly -> getWeeklyUpdates(statisticLogs = activity.getStatisticLogs())
            TimeFrameType.Daily -> getDailyUpdates(statisticLogs = activity.getStatisticLogs())
        }
    }

    /**
     * Keeps only logs that DateUtils.isTimestampInMonth accepts, but keeps every price type, even
     * one left with no logs; the weekly and daily variants below follow the same shape with their
     * own DateUtils check.
     */
    private fun getMonthlyUpdates(
        statisticLogs: List<StatisticLogs>,
    ): List<StatisticModel> {
        val filteredList = arrayListOf<StatisticLogs>()
        statisticLogs.forEach { innerItem ->
            val filteredLogs = arrayListOf<UpdateLog>()
            innerItem.logs.forEach { logItem ->
                if (DateUtils.isTimestampInMonth(logItem.timestamp)) {
                    filteredLogs.add(logItem)
                }
            }
            filteredList.add(StatisticLogs(innerItem.priceType, filteredLogs))
        }
        return mapUpdateLogsToStatistic(statisticLogs = filteredList)
    }

    private fun getWeeklyUpdates(
        statisticLogs: List<StatisticLogs>,
    ): List<StatisticModel> {
        val filteredList = arrayListOf<StatisticLogs>()
        statisticLogs.forEach { innerItem ->
            val filteredLogs = arrayListOf<UpdateLog>()
            innerItem.logs.forEach { logItem ->
                if (DateUtils.isTimestampInWeek(logItem.timestamp)) {
                    filteredLogs.add(logItem)
                }
            }
            filteredList.add(StatisticLogs(innerItem.priceType, filteredLogs))
        }
        return mapUpdateLogsToStatistic(statisticLogs = filteredList)
    }

    private fun getDailyUpdates(
        statisticLogs: List<StatisticLogs>,
    ): List<StatisticModel> {
        val filteredList = arrayListOf<StatisticLogs>()
        statisticLogs.forEach { innerItem ->
            val filteredLogs = arrayListOf<UpdateLog>()
            innerItem.logs.forEach { logItem ->
                if (DateUtils.isTimestampInDay(logItem.timestamp)) {
                    filteredLogs.add(logItem)
                }
            }
            filteredList.add(StatisticLogs(innerItem.priceType, filteredLogs))
        }
        return mapUpdateLogsToStatistic(statisticLogs = filteredList)
    }

    private fun mapUpdateLogsToStatistic(
        statisticLogs: List<StatisticLogs>,
    ): List<StatisticModel> {
        // Price types that are not enabled in the adapter are dropped before any mapping.
        return filterBySelected(statisticLogs = statisticLogs).map { item ->
            val statisticItems = item.logs.mapNotNull {
                val gasType = it.gasType ?: ""
                val price = it.price ?: 0.0
                val timestamp = it.timestamp ?: 0L
                // A log is skipped if its gas type, price or timestamp is missing or not positive,
                // e.g. a null price defaults to 0.0 and fails price > 0.0; the surviving items are
                // then sorted by time.
                if (gasType.isNotBlank() && price > 0.0 && timestamp > 0L) {
                    StatisticDataItem(
                        value = price,
                        time = timestamp,
                        tag = gasType,
                        dayOfWeek = DateUtils.formatDate(timestamp, "EEEE", Locale.ENGLISH) ?: ""
                    )
                } else {
                    null
                }
            }.toMutableList().apply {
                sortBy { it.time }
            }
            StatisticModel(
                priceType = item.priceType,
                items = statisticItems,
            )
        }.sortedWith { o1, o2 ->
            val o1Type = o1?.priceType ?: ""
            val o2Type = o2?.priceType ?: ""
            when {
                o1Type == "D" -> -1
                o2Type == "D" -> 1
                else -> o1Type.compareTo(o2Type)
            }
        }.toMutableList()
    }

    private fun filterBySelected(
        statisticLogs: List<StatisticLogs>,
    ): List<StatisticLogs> {
        // Keeps a StatisticLogs entry only when its priceType equals the type of some enabled
        // adapter item; with nothing enabled the result is empty and getChartData returns null.
        val enabled = adapter.getEnabled()
        return statisticLogs.filter { innerItem ->
            enabled.any { state -> innerItem.priceType == state.type }
        }
    }

    private fun setupViewDetails(items: List<StatisticModel>) {
        // Old data is cleared first, so when getChartData returns null the chart shows its no-data
        // state instead of the previous lines.
        chart.data = null
        chart.invalidate()
        chart.apply {
            setPinchZoom(false)
            setDrawBorders(false)
            setDrawGridBackground(false)
            legend.isEnabled = false
            description.let {
                it.textSize = 10f
                it.text = station?.name ?: ""
            }
            axisRight.isEnabled = false
            // Raises the visible-entry limit above which MPAndroidChart stops drawing value
            // labels.
            setMaxVisibleValueCount(9999)
        }

        // Setup x-axis
        with(chart.xAxis) {
            textSize = 10f
            labelCount = 5
            granularity = 1f
            setCenterAxisLabels(true)
            // Formats the x values, which hold the log timestamps.
            valueFormatter = DateAxisValueFormatter()
        }

        // Setup y-axis
        with(chart.axisLeft) {
            textSize = 10f
            valueFormatter = DefaultValueFormatter(2)
            setDrawGridLines(false)
            setSpaceTop(35f)
        }

        val chartData = getChartData(items)
        if (chartData != null && chartData.dataSetCount > 0) {
            chart.data = chartData
            // The data and the chart must both be notified so that the axis ranges are recomputed
            // for the new entries.
            chart.lineData.notifyDataChanged()
            chart.notifyDataSetChanged()
        }
    }

    private fun getChartData(chartItems: List<StatisticModel>): LineData? {
        if (chartItems.isEmpty()) return null
        val lineDataSet = getLineDataSetFrom(chartItems = chartItems)
        // No datasets, or only empty ones, leave the chart in its no-data state.
        if (lineDataSet.all { it.entryCount == 0 }) return null

        return LineData(lineDataSet).apply {
            setValueTextSize(8f)
        }
    }

    private fun getLineDataSetFrom(chartItems: List<StatisticModel>): List<LineDataSet> {
        val lineDataSets = arrayListOf<LineDataSet>()
        chartItems.forEach { item ->
            // Fix ordering
            val entries = item.items.map {
                // x is the timestamp as a Float and y is the price; the gas type is attached as
                // the entry's data.
                Entry(it.time.toFloat(), it.value.toFloat(), it.tag)
            }.sortedWith(EntryXComparator())

            // Setup line data
            val priceColor = StationUtils.getPriceColor(context, item.priceType)
            val lineDataSet = LineDataSet(entries, item.priceType).apply {
                color = priceColor
                setCircleColor(priceColor)
                lineWidth = 2f
                circleRadius = 4.0f
                setCircleHoleRadius(2f)
            }
            lineDataSets.add(lineDataSet)
        }
        return lineDataSets
    }
}
