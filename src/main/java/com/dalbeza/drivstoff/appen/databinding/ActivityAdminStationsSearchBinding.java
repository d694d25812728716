/*
 * Gives typed access to the views of the activity_admin_stations_search layout: app bar, toolbar,
 * tab strip, pager, swipe-to-refresh container and progress bar. Callers obtain an instance
 * through either inflate overload, which builds the tree and calls bind, or by calling bind on a
 * tree they already hold. bind either returns a binding with every field set or throws, naming the
 * first view it could not find. The content-layout field is the root view itself, not a separate
 * child.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.dalbeza.drivstoff.appen.R;
import com.dalbeza.drivstoff.appen.adapters.ScalableTabLayout;

public final class ActivityAdminStationsSearchBinding implements ViewBinding {
  /**
   * bind casts the View it receives to RelativeLayout, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout adminStationsSearchAppBar;

  /**
   * Refers to the same object as rootView, because bind sets it by casting the root rather than by
   * searching for an ID.
   */
  @NonNull
  public final RelativeLayout adminStationsSearchContentLayout;

  @NonNull
  public final ProgressBar adminStationsSearchProgressBar;

  @NonNull
  public final SwipeRefreshLayout adminStationsSearchSwipeRefresh;

  /**
   * Typed as the app's ScalableTabLayout. The view carrying this ID in the layout must be of that
   * class for the lookup in bind to match.
   */
  @NonNull
  public final ScalableTabLayout adminStationsSearchTabLayout;

  @NonNull
  public final Toolbar adminStationsSearchToolbar;

  @NonNull
  public final ViewPager2 adminStationsSearchViewPager;

  private ActivityAdminStationsSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout adminStationsSearchAppBar,
      @NonNull RelativeLayout adminStationsSearchContentLayout,
      @NonNull ProgressBar adminStationsSearchProgressBar,
      @NonNull SwipeRefreshLayout adminStationsSearchSwipeRefresh,
      @NonNull ScalableTabLayout adminStationsSearchTabLayout,
      @NonNull Toolbar adminStationsSearchToolbar, @NonNull ViewPager2 adminStationsSearchViewPager) {
    this.rootView = rootView;
    this.adminStationsSearchAppBar = adminStationsSearchAppBar;
    this.adminStationsSearchContentLayout = adminStationsSearchContentLayout;
    this.adminStationsSearchProgressBar = adminStationsSearchProgressBar;
    this.adminStationsSearchSwipeRefresh = adminStationsSearchSwipeRefresh;
    this.adminStationsSearchTabLayout = adminStationsSearchTabLayout;
    this.adminStationsSearchToolbar = adminStationsSearchToolbar;
    this.adminStationsSearchViewPager = adminStationsSearchViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, leaving the tree detached. The root's layout_
   * attributes then have no container to be resolved against.
   */
  @NonNull
  public static ActivityAdminStationsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminStationsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns this layout's root and not the
    // parent. The parent is still given so that the root receives suitable layout params.
    View root = inflater.inflate(R.layout.activity_admin_stations_search, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it. Attaching
    // here, rather than inside inflate, keeps root as the value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminStationsSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned just before each search, so a break out of this labelled block leaves the
    // failing view's ID in it for the exception below. The lookups run top to bottom, and only the
    // first missing view is reported.
    missingId: {
      id = R.id.admin_stations_search_app_bar;
      AppBarLayout adminStationsSearchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (adminStationsSearchAppBar == null) {
        break missingId;
      }

      // Taken from the root with no lookup. A root that is not a RelativeLayout throws a
      // ClassCastException at this point, before the remaining views are searched.
      RelativeLayout adminStationsSearchContentLayout = (RelativeLayout) rootView;

      id = R.id.admin_stations_search_progress_bar;
      ProgressBar adminStationsSearchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (adminStationsSearchProgressBar == null) {
        break missingId;
      }

      id = R.id.admin_stations_search_swipe_refresh;
      SwipeRefreshLayout adminStationsSearchSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (adminStationsSearchSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.admin_stations_search_tab_layout;
      ScalableTabLayout adminStationsSearchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminStationsSearchTabLayout == null) {
        break missingId;
      }

      id = R.id.admin_stations_search_toolbar;
      Toolbar adminStationsSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminStationsSearchToolbar == null) {
        break missingId;
      }

      id = R.id.admin_stations_search_view_pager;
      ViewPager2 adminStationsSearchViewPager = ViewBindings.findChildViewById(rootView, id);
      if (adminStationsSearchViewPager == null) {
        break missingId;
      }

      return new ActivityAdminStationsSearchBinding((RelativeLayout) rootView, adminStationsSearchAppBar,
          adminStationsSearchContentLayout, adminStationsSearchProgressBar, adminStationsSearchSwipeRefresh,
          adminStationsSearchTabLayout, adminStationsSearchToolbar, adminStationsSearchViewPager);
    }
    // Produces a name in package:type/entry form, for example
    // com.dalbeza.drivstoff.appen:id/admin_stations_search_view_pager, so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
