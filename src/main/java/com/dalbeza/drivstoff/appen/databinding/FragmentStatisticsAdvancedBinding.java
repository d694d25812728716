/*
 * Holds typed references to the views of the advanced statistics layout: a chart-library line
 * chart, a layout marking the selected chart type and a recycler view listing chart types. The
 * inflate overloads inflate the layout and always finish in bind. bind resolves the three children
 * in a fixed order and either returns a filled holder or throws for the first child it cannot
 * find. The holder only keeps references; nothing here configures the chart or the list.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.dalbeza.drivstoff.appen.R;

public final class FragmentStatisticsAdvancedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A chart-library view, so the layout must declare this ID on a view of this class or one
   * assignable to it.
   */
  @NonNull
  public final LineChart statisticsLineChart;

  @NonNull
  public final LinearLayout statisticsLineChartTypeSelectedLayout;

  @NonNull
  public final RecyclerView statisticsLineChartTypesRecyclerView;

  private FragmentStatisticsAdvancedBinding(@NonNull RelativeLayout rootView,
      @NonNull LineChart statisticsLineChart,
      @NonNull LinearLayout statisticsLineChartTypeSelectedLayout,
      @NonNull RecyclerView statisticsLineChartTypesRecyclerView) {
    this.rootView = rootView;
    this.statisticsLineChart = statisticsLineChart;
    this.statisticsLineChartTypeSelectedLayout = statisticsLineChartTypeSelectedLayout;
    this.statisticsLineChartTypesRecyclerView = statisticsLineChartTypesRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent, no attach, and so no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the inflated root as the value
    // handed to bind. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_statistics_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsAdvancedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all three checks one exit. Since id is reassigned before each
    // lookup, a failure reports exactly the view that was not found.
    missingId: {
      id = R.id.statistics_line_chart;
      LineChart statisticsLineChart = ViewBindings.findChildViewById(rootView, id);
      if (statisticsLineChart == null) {
        break missingId;
      }

      id = R.id.statistics_line_chart_type_selected_layout;
      LinearLayout statisticsLineChartTypeSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticsLineChartTypeSelectedLayout == null) {
        break missingId;
      }

      id = R.id.statistics_line_chart_types_recycler_view;
      RecyclerView statisticsLineChartTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsLineChartTypesRecyclerView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's outermost element is a RelativeLayout.
      return new FragmentStatisticsAdvancedBinding((RelativeLayout) rootView, statisticsLineChart,
          statisticsLineChartTypeSelectedLayout, statisticsLineChartTypesRecyclerView);
    }
    // Reports the ID as its full resource name rather than a bare integer, which makes the broken
    // layout entry easy to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
