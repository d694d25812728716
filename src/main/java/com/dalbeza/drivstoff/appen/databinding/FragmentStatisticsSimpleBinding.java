/*
 * Binds the simple statistics layout, exposing a chart-library bar chart, a selected-type layout
 * and a recycler view of chart types as typed fields. Inflation always goes through the
 * three-argument inflate and then bind, which walks the required IDs in order. If every lookup
 * succeeds, bind wraps them with the RelativeLayout root. Otherwise it throws naming the first
 * missing one, so a returned holder has every field filled.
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

import com.github.mikephil.charting.charts.BarChart;
import com.dalbeza.drivstoff.appen.R;

public final class FragmentStatisticsSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarChart statisticsBarChart;

  @NonNull
  public final LinearLayout statisticsBarChartTypeSelectedLayout;

  @NonNull
  public final RecyclerView statisticsBarChartTypesRecyclerView;

  private FragmentStatisticsSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull BarChart statisticsBarChart,
      @NonNull LinearLayout statisticsBarChartTypeSelectedLayout,
      @NonNull RecyclerView statisticsBarChartTypesRecyclerView) {
    this.rootView = rootView;
    this.statisticsBarChart = statisticsBarChart;
    this.statisticsBarChartTypeSelectedLayout = statisticsBarChartTypeSelectedLayout;
    this.statisticsBarChartTypesRecyclerView = statisticsBarChartTypesRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with a null parent and attach off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the result is its own root. It is added to parent only
    // on request, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_statistics_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block. Because id tracks the current lookup, the
    // exception after the block names the first missing view, checked in the order bar chart,
    // selected layout, list.
    missingId: {
      id = R.id.statistics_bar_chart;
      BarChart statisticsBarChart = ViewBindings.findChildViewById(rootView, id);
      if (statisticsBarChart == null) {
        break missingId;
      }

      id = R.id.statistics_bar_chart_type_selected_layout;
      LinearLayout statisticsBarChartTypeSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticsBarChartTypeSelectedLayout == null) {
        break missingId;
      }

      id = R.id.statistics_bar_chart_types_recycler_view;
      RecyclerView statisticsBarChartTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsBarChartTypesRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new FragmentStatisticsSimpleBinding((RelativeLayout) rootView, statisticsBarChart,
          statisticsBarChartTypeSelectedLayout, statisticsBarChartTypesRecyclerView);
    }
    // Converts the failing ID to its resource name so the exception text identifies the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
