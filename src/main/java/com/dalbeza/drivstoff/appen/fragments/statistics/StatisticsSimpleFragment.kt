/*
 * Shows average fuel prices per weekday as a bar chart, with one bar series per selected gas type.
 * Raw logs come from the host StatisticsActivity. They are filtered to the gas types checked in
 * the horizontal type list, mapped to per-day items, averaged per weekday and padded to seven
 * days, then turned into MPAndroidChart bar data sets. The type list's adapter holds the selection
 * state, so it must exist before any chart data is built. Each checkbox change reruns the whole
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
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.StatisticsActivity
import com.dalbeza.drivstoff.appen.adapters.recycler.SettingsGasTypeRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.enums.TimeFrameType
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.statistics.StatisticDataItem
import com.dalbeza.drivstoff.appen.models.statistics.StatisticLogs
import com.dalbeza.drivstoff.appen.models.statistics.StatisticModel
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.copyOf
import java.util.Locale

class StatisticsSimpleFragment : Fragment() {
    private var station: StationViewModel? = null
    private var timeFrameType: TimeFrameType? = null

    /**
     * Ordered English weekday names that act both as grouping tags and as the Monday-to-Sunday
     * sort order. They must match the "EEEE" output with Locale.ENGLISH used when mapping logs.
     */
    private val days = mutableListOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")

    private lateinit var recyclerViewGasTypes: RecyclerView
    private lateinit var adapter: SettingsGasTypeRecyclerViewAdapter
    private lateinit var chart: BarChart


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_statistics_simple, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        station = arguments?.getSerializable(StatisticsHelper.ARG_STATION) as StationViewModel?
        timeFrameType = arguments?.getSerializable(StatisticsHelper.ARG_TIME_FRAME_TYPE) as TimeFrameType?

        initView(view)
        // The adapter created here is read by filterBySelected, so this call has to come before
        // getFilteredLogs. initView must run first because both use lateinit views.
        initRecyclerView()
        setupViewDetails(getFilteredLogs())
    }

    private fun initView(view: View) {
        chart = view.findViewById(R.id.statistics_bar_chart)
        recyclerViewGasTypes = view.findViewById(R.id.statistics_bar_chart_types_recycler_view)
    }

    private fun initRecyclerView() {
        val gasTypes = station?.prices ?: mutableListOf()
        // Every gas type starts checked, so the first render shows all series.
        gasTypes.forEach { it.isEnabled = true }
        recyclerViewGasTypes.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, true)

        adapter = SettingsGasTypeRecyclerViewAdapter(gasTypes, false)
        adapter.setItemCheckedListener(object : SettingsGasTypeRecyclerViewAdapter.Listener {
            override fun checkedItem(enabled: List<GasPriceViewModel>) {
                // The listener's argument is ignored: filterBySelected rereads adapter.enabled and
                // the chart is rebuilt from the activity's logs.
                setupViewDetails(getFilteredLogs())
            }
        })

        recyclerViewGasTypes.adapter = adapter
    }

    private fun getFilteredLogs(): List<StatisticModel> {
        // Outside a StatisticsActivity there are no logs, and the empty list leaves the chart
        // without data.
        val activity = (activity as? StatisticsActivity) ?: return mutableListOf()

        return combineDataByDays(mapUpdateLogsToStatistic(activity.statisticLogs))
    }

    private fun mapUpdateLogsToStatistic(statisticLogs: List<StatisticLogs>): MutableList<StatisticModel> {
        val orderedResult = mutableListOf<StatisticModel>()

        filterBySelected(statisticLogs).forEach { item ->
            val items = item.logs.mapNotNull { updateLog ->
                val gasType = updateLog.gasType ?: ""
                val price = updateLog.price ?: 0.0
                val timestamp = updateLog.timestamp ?: 0L

                // Missing fields default to blank or zero, so a log is dropped unless it has a gas
                // type, a positive price and a positive timestamp.
                if (gasType.isNotBlank() && price > 0 && timestamp > 0) {
                    val dayOfWeek = DateUtils.formatDate(timestamp, "EEEE", Locale.ENGLISH)
                    // A null day name becomes an empty tag, which later sorts before Monday
                    // because it is not in days.
                    return@mapNotNull StatisticDataItem(price, timestamp, gasType, dayOfWeek ?: "")
                }
                return@mapNotNull null
            }.toMutableList()

            items.sortedBy { it.time }
            orderedResult.add(StatisticModel(item.priceType, items))
        }

        // Keep diesel ("D") first at all times
        return orderedResult.sortedWith { o1, o2 ->
            val type1 = o1?.priceType ?: ""
            val type2 = o2?.priceType ?: ""
            if (type1 == "D") return@sortedWith -1
            if (type2 == "D") return@sortedWith 1
            // Apart from D, types keep natural string order, e.g. 98, D, 95 become D, 95, 98.
            type1.compareTo(type2)
        }.toMutableList()
    }

    private fun filterBySelected(statisticLogs: List<StatisticLogs>): List<StatisticLogs> {
        val enabled = adapter.enabled
        // An empty selection yields no logs and so no chart data. A log whose type matches no gas
        // type is dropped.
        return statisticLogs.filter { logs -> enabled.any { it.type == logs.priceType } }
    }

    private fun setupViewDetails(items: List<StatisticModel>) {
        // Clearing first means a rebuild with no data does not leave stale bars drawn.
        chart.data = null
        chart.invalidate()

        chart.description.isEnabled = false

        chart.setPinchZoom(false)

        chart.setDrawBarShadow(false)
        chart.setDrawGridBackground(false)

        val legend = chart.legend
        legend.isEnabled = false

        chart.axisRight.isEnabled = false


        val xAxis = chart.xAxis
        xAxis.textSize = 10f
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(true)
        xAxis.isCenterAxisLabels = false
        xAxis.axisMinimum = 0f
        // Default range of 0 to 7 with one label per unit. It is overwritten below once data
        // exists.
        xAxis.axisMaximum = 7f
        xAxis.labelCount = 7
        xAxis.valueFormatter = DayAxisValueFormatter(requireContext())

        val leftAxis = chart.axisLeft
        leftAxis.textSize = 10f
        leftAxis.setDrawGridLines(false)
        leftAxis.setLabelCount(8, false)
        leftAxis.valueFormatter = DefaultValueFormatter(2)
        // Keeps 35 percent of the axis range free above the tallest bar, leaving room for value
        // labels.
        leftAxis.spaceTop = 35f
        leftAxis.axisMinimum = 0f

        val chartData = getChartData(items)

        chart.data = chartData

        chartData?.let { data ->
            val barSize = ChartBarSize(data.dataSetCount)
            val groupSpace = barSize.groupSpace
            val barSpace = barSize.barSpace

            data.barWidth = barSize.barWidth

            // With several types, groupBars places each set's bars side by side per day, starting
            // at startFrom. For that reason the axis spans seven group widths and labels are
            // centred on the groups.
            if (barSize.groupCount > 1) {
                xAxis.isCenterAxisLabels = true
                // restrict the x-axis range
                xAxis.axisMaximum = 7 * data.getGroupWidth(groupSpace, barSpace)
                chart.groupBars(barSize.startFrom, groupSpace, barSpace)
            } else {
                xAxis.axisMinimum = 0f
                // A single series keeps its entries at x 1 to 7, so a range of 0 to 8 leaves one
                // unit free on each side.
                xAxis.axisMaximum = 8f
                xAxis.valueFormatter = DayAxisValueFormatter(requireContext(), 1)
            }
            data.notifyDataChanged()
        }

        // Makes the chart recompute its axes and bounds for the new data before redrawing.
        chart.notifyDataSetChanged()
    }

    private fun getChartData(items: List<StatisticModel>): BarData? {
        // Returns null when there are no models or no data sets, which leaves the chart empty.
        return if (items.isEmpty()) null else {
            val chartValues = getBarDataSetFrom(items)
            if (chartValues.isEmpty()) null else {
                val chartData = BarData(chartValues)
                chartData.setValueTextSize(8f)
                chartData
            }
        }
    }

    private fun getBarDataSetFrom(items: List<StatisticModel>): List<BarDataSet> {
        val dataSets = mutableListOf<BarDataSet>()

        items.forEach { model ->
            var count = 0f
            val entries = model.items.map {
                // The count is incremented before use, so x runs 1, 2, 3 and so on. With seven
                // padded days, Monday sits at 1 and Sunday at 7, and the day tag is kept as entry
                // data.
                count++
                return@map BarEntry(count, it.value.toFloat(), it.tag)
            }

            // There is one data set per model, labelled and coloured by its price type, in model
            // order with D first.
            val barColor = StationUtils.getPriceColor(context, model.priceType)
            val dataSet = BarDataSet(entries, model.priceType)
            dataSet.color = barColor
            dataSet.setDrawValues(true)
            dataSets.add(dataSet)
        }
        return dataSets
    }

    private fun combineDataByDays(statisticModels: List<StatisticModel>): List<StatisticModel> {
        val sorted = mutableListOf<StatisticModel>()
        statisticModels.forEach { model ->
            val dataGroups = model.items.groupBy { it.tag }
            val averagesPerDay = mutableListOf<StatisticDataItem>()

            dataGroups.forEach { data ->
                val average = data.value.sumOf { innerData -> innerData.value } / data.value.size

                averagesPerDay.add(StatisticDataItem(average, 0, model.priceType, data.key))
            }

            sorted.add(StatisticModel(model.priceType, sortByDayAndAddMissing(averagesPerDay, model.priceType)))
        }
        return sorted
    }

    private fun sortByDayAndAddMissing(averagesPerDay: List<StatisticDataItem>, type: String): List<StatisticDataItem> {
        val sorted = mutableListOf<StatisticDataItem>()

        // toMutableList returns a new list, so removing found days leaves days itself unchanged.
        val missingDays = days.copyOf().toMutableList()

        averagesPerDay.forEach { data ->
            missingDays.remove(data.tag)
            sorted.add(data)
        }

        missingDays.forEach {
            // Days without logs get a zero price, so every series has seven entries and bar
            // positions line up across types.
            sorted.add(StatisticDataItem(0.0, 0, type, it))
        }
        // Orders by position in days. A tag not in days gets index -1 and sorts first.
        sorted.sortBy { days.indexOf(it.tag) }

        return sorted
    }
}
