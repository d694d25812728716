/*
 * Turns the activity_statistics layout into one object holding typed references to its app bar,
 * tab layout, toolbar and view pager. Both inflate methods create the root and hand it to bind.
 * bind can also be called on a root that was inflated elsewhere. bind finds each required child by
 * ID and builds the immutable holder, or throws an exception naming the first ID it could not
 * find.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.dalbeza.drivstoff.appen.R;
import com.dalbeza.drivstoff.appen.adapters.ScalableTabLayout;

public final class ActivityStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout statisticsAppBar;

  @NonNull
  public final ScalableTabLayout statisticsTabLayout;

  @NonNull
  public final Toolbar statisticsToolbar;

  @NonNull
  public final ViewPager2 statisticsViewPager;

  private ActivityStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout statisticsAppBar, @NonNull ScalableTabLayout statisticsTabLayout,
      @NonNull Toolbar statisticsToolbar, @NonNull ViewPager2 statisticsViewPager) {
    this.rootView = rootView;
    this.statisticsAppBar = statisticsAppBar;
    this.statisticsTabLayout = statisticsTabLayout;
    this.statisticsToolbar = statisticsToolbar;
    this.statisticsViewPager = statisticsViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so bind sees the same root either
    // way. When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break skips the return at the end of this block and falls through to the error path, with
    // id still holding the ID that failed.
    missingId: {
      id = R.id.statistics_app_bar;
      AppBarLayout statisticsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (statisticsAppBar == null) {
        break missingId;
      }

      id = R.id.statistics_tab_layout;
      ScalableTabLayout statisticsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTabLayout == null) {
        break missingId;
      }

      id = R.id.statistics_toolbar;
      Toolbar statisticsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (statisticsToolbar == null) {
        break missingId;
      }

      id = R.id.statistics_view_pager;
      ViewPager2 statisticsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (statisticsViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all four
      // children were found.
      return new ActivityStatisticsBinding((RelativeLayout) rootView, statisticsAppBar,
          statisticsTabLayout, statisticsToolbar, statisticsViewPager);
    }
    // The lookups stop at the first failure. If the tab layout is missing, the message names
    // statistics_tab_layout, in the full package:id/name form, and the toolbar and view pager are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
