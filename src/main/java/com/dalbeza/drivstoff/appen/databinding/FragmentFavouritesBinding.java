/*
 * Wraps the fragment_favourites layout, binding four children under a RelativeLayout root to
 * public final fields: a MoPubView, a SwipeRefreshLayout, the project's ScalableTabLayout and a
 * ViewPager2. Inflation always goes through bind, which resolves the four ids in a fixed order. If
 * any is absent, it throws a NullPointerException naming the first missing one, so callers get
 * either a fully populated holder or none.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mopub.mobileads.MoPubView;
import com.dalbeza.drivstoff.appen.R;
import com.dalbeza.drivstoff.appen.adapters.ScalableTabLayout;

public final class FragmentFavouritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MoPubView favouritesAdView;

  @NonNull
  public final SwipeRefreshLayout favouritesSwipeRefresh;

  @NonNull
  public final ScalableTabLayout favouritesTabLayout;

  @NonNull
  public final ViewPager2 favouritesViewPager;

  /**
   * Only bind calls this private constructor, and only after each argument has been checked
   * non-null.
   */
  private FragmentFavouritesBinding(@NonNull RelativeLayout rootView,
      @NonNull MoPubView favouritesAdView, @NonNull SwipeRefreshLayout favouritesSwipeRefresh,
      @NonNull ScalableTabLayout favouritesTabLayout, @NonNull ViewPager2 favouritesViewPager) {
    this.rootView = rootView;
    this.favouritesAdView = favouritesAdView;
    this.favouritesSwipeRefresh = favouritesSwipeRefresh;
    this.favouritesTabLayout = favouritesTabLayout;
    this.favouritesViewPager = favouritesViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check; the one-argument inflate avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favourites_ad_view;
      MoPubView favouritesAdView = ViewBindings.findChildViewById(rootView, id);
      if (favouritesAdView == null) {
        break missingId;
      }

      id = R.id.favourites_swipe_refresh;
      SwipeRefreshLayout favouritesSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (favouritesSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.favourites_tab_layout;
      // The lookup is generic, so a view under this id that is not a ScalableTabLayout fails with
      // a ClassCastException at this assignment rather than returning null.
      ScalableTabLayout favouritesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTabLayout == null) {
        break missingId;
      }

      id = R.id.favourites_view_pager;
      ViewPager2 favouritesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (favouritesViewPager == null) {
        break missingId;
      }

      // The cast holds only while the layout's top element is a RelativeLayout.
      return new FragmentFavouritesBinding((RelativeLayout) rootView, favouritesAdView,
          favouritesSwipeRefresh, favouritesTabLayout, favouritesViewPager);
    }
    // The id recorded just before the break is turned back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
