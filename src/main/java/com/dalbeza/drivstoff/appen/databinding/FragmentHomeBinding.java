/*
 * Binds the fragment_home layout: a RelativeLayout root with twenty required children. They
 * include a MoPubView, an EditText, five AppCompatImageView controls, four plain View separators,
 * three LinearLayouts, a TextView, a Button, a RecyclerView, a SwipeRefreshLayout, a
 * ScalableTabLayout and a ViewPager2. The inflate overloads build the tree and pass it to bind,
 * which fetches every id in a fixed order before calling the private constructor, so each public
 * field is non-null from then on. A single absent id aborts the whole bind with a
 * NullPointerException that names it.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mopub.mobileads.MoPubView;
import com.dalbeza.drivstoff.appen.R;
import com.dalbeza.drivstoff.appen.adapters.ScalableTabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root stays private and is returned by getRoot; it is the same object bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MoPubView homeAdView;

  @NonNull
  public final AppCompatImageView homeChangeToMapButton;

  @NonNull
  public final EditText homeSearchEdit;

  @NonNull
  public final LinearLayout homeSearchLayout;

  @NonNull
  public final AppCompatImageView homeSearchMenuButton;

  /**
   * The four separators are held as plain View, so bind accepts whatever view class sits under
   * those ids and checks only that they are present.
   */
  @NonNull
  public final View homeSearchSeparatorMap;

  @NonNull
  public final View homeSearchSeparatorMenu;

  @NonNull
  public final View homeSearchSeparatorSettings;

  @NonNull
  public final View homeSearchSeparatorStationType;

  @NonNull
  public final AppCompatImageView homeSettingsButton;

  @NonNull
  public final AppCompatImageView homeSortByIcon;

  /**
   * The sort icon, label and layout are three independent lookups from the root, so removing any
   * one of them from the layout makes bind fail even if the other two remain.
   */
  @NonNull
  public final TextView homeSortByLabel;

  @NonNull
  public final LinearLayout homeSortLayout;

  @NonNull
  public final AppCompatImageView homeStationTypeButton;

  @NonNull
  public final LinearLayout homeSubscriptionContentLayout;

  @NonNull
  public final Button homeSubscriptionOptionsButton;

  @NonNull
  public final RecyclerView homeSubscriptionRecyclerView;

  @NonNull
  public final SwipeRefreshLayout homeSwipeRefresh;

  @NonNull
  public final ScalableTabLayout homeTabLayout;

  @NonNull
  public final ViewPager2 homeViewPager;

  /**
   * Arguments follow the field order exactly. Several parameters share a type, such as the four
   * separators or the five image views, so swapping two of them would still compile; bind's call
   * must keep the same order.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull MoPubView homeAdView,
      @NonNull AppCompatImageView homeChangeToMapButton, @NonNull EditText homeSearchEdit,
      @NonNull LinearLayout homeSearchLayout, @NonNull AppCompatImageView homeSearchMenuButton,
      @NonNull View homeSearchSeparatorMap, @NonNull View homeSearchSeparatorMenu,
      @NonNull View homeSearchSeparatorSettings, @NonNull View homeSearchSeparatorStationType,
      @NonNull AppCompatImageView homeSettingsButton, @NonNull AppCompatImageView homeSortByIcon,
      @NonNull TextView homeSortByLabel, @NonNull LinearLayout homeSortLayout,
      @NonNull AppCompatImageView homeStationTypeButton,
      @NonNull LinearLayout homeSubscriptionContentLayout,
      @NonNull Button homeSubscriptionOptionsButton,
      @NonNull RecyclerView homeSubscriptionRecyclerView,
      @NonNull SwipeRefreshLayout homeSwipeRefresh, @NonNull ScalableTabLayout homeTabLayout,
      @NonNull ViewPager2 homeViewPager) {
    this.rootView = rootView;
    this.homeAdView = homeAdView;
    this.homeChangeToMapButton = homeChangeToMapButton;
    this.homeSearchEdit = homeSearchEdit;
    this.homeSearchLayout = homeSearchLayout;
    this.homeSearchMenuButton = homeSearchMenuButton;
    this.homeSearchSeparatorMap = homeSearchSeparatorMap;
    this.homeSearchSeparatorMenu = homeSearchSeparatorMenu;
    this.homeSearchSeparatorSettings = homeSearchSeparatorSettings;
    this.homeSearchSeparatorStationType = homeSearchSeparatorStationType;
    this.homeSettingsButton = homeSettingsButton;
    this.homeSortByIcon = homeSortByIcon;
    this.homeSortByLabel = homeSortByLabel;
    this.homeSortLayout = homeSortLayout;
    this.homeStationTypeButton = homeStationTypeButton;
    this.homeSubscriptionContentLayout = homeSubscriptionContentLayout;
    this.homeSubscriptionOptionsButton = homeSubscriptionOptionsButton;
    this.homeSubscriptionRecyclerView = homeSubscriptionRecyclerView;
    this.homeSwipeRefresh = homeSwipeRefresh;
    this.homeTabLayout = homeTabLayout;
    this.homeViewPager = homeViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent at inflation and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout params from that
    // parent while still returning the root, which bind must receive instead of the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching requires a non-null parent; the one-argument overload never reaches this branch
    // because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from the ad view to the view pager, and the first null breaks
    // out. For example, if both home_sort_layout and home_view_pager were absent, the error would
    // name home_sort_layout because it is tried earlier.
    missingId: {
      id = R.id.home_ad_view;
      MoPubView homeAdView = ViewBindings.findChildViewById(rootView, id);
      if (homeAdView == null) {
        break missingId;
      }

      id = R.id.home_change_to_map_button;
      AppCompatImageView homeChangeToMapButton = ViewBindings.findChildViewById(rootView, id);
      if (homeChangeToMapButton == null) {
        break missingId;
      }

      id = R.id.home_search_edit;
      EditText homeSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchEdit == null) {
        break missingId;
      }

      id = R.id.home_search_layout;
      LinearLayout homeSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchLayout == null) {
        break missingId;
      }

      id = R.id.home_search_menu_button;
      AppCompatImageView homeSearchMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchMenuButton == null) {
        break missingId;
      }

      id = R.id.home_search_separator_map;
      // Declared as View, this lookup succeeds for any view type under the id. The typed lookups
      // around it instead fail with a ClassCastException when the class does not match.
      View homeSearchSeparatorMap = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchSeparatorMap == null) {
        break missingId;
      }

      id = R.id.home_search_separator_menu;
      View homeSearchSeparatorMenu = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchSeparatorMenu == null) {
        break missingId;
      }

      id = R.id.home_search_separator_settings;
      View homeSearchSeparatorSettings = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchSeparatorSettings == null) {
        break missingId;
      }

      id = R.id.home_search_separator_station_type;
      View homeSearchSeparatorStationType = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchSeparatorStationType == null) {
        break missingId;
      }

      id = R.id.home_settings_button;
      AppCompatImageView homeSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (homeSettingsButton == null) {
        break missingId;
      }

      id = R.id.home_sort_by_icon;
      AppCompatImageView homeSortByIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeSortByIcon == null) {
        break missingId;
      }

      id = R.id.home_sort_by_label;
      TextView homeSortByLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeSortByLabel == null) {
        break missingId;
      }

      id = R.id.home_sort_layout;
      LinearLayout homeSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSortLayout == null) {
        break missingId;
      }

      id = R.id.home_station_type_button;
      AppCompatImageView homeStationTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeStationTypeButton == null) {
        break missingId;
      }

      id = R.id.home_subscription_content_layout;
      LinearLayout homeSubscriptionContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSubscriptionContentLayout == null) {
        break missingId;
      }

      id = R.id.home_subscription_options_button;
      // The subscription Button, RecyclerView and content LinearLayout are all required here. bind
      // has no optional views, so each must exist in whichever fragment_home resource the inflater
      // resolves.
      Button homeSubscriptionOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (homeSubscriptionOptionsButton == null) {
        break missingId;
      }

      id = R.id.home_subscription_recycler_view;
      RecyclerView homeSubscriptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeSubscriptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_swipe_refresh;
      SwipeRefreshLayout homeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeRefresh == null) {
        break missingId;
      }

      // ScalableTabLayout is a project class found the same way as the platform widgets; the
      // generic lookup only needs it to be a View subclass.
      id = R.id.home_tab_layout;
      ScalableTabLayout homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.home_view_pager;
      ViewPager2 homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      // Reached only after all twenty lookups pass; the cast to RelativeLayout then requires the
      // layout's top element to be of that class.
      return new FragmentHomeBinding((RelativeLayout) rootView, homeAdView, homeChangeToMapButton,
          homeSearchEdit, homeSearchLayout, homeSearchMenuButton, homeSearchSeparatorMap,
          homeSearchSeparatorMenu, homeSearchSeparatorSettings, homeSearchSeparatorStationType,
          homeSettingsButton, homeSortByIcon, homeSortByLabel, homeSortLayout, homeStationTypeButton,
          homeSubscriptionContentLayout, homeSubscriptionOptionsButton,
          homeSubscriptionRecyclerView, homeSwipeRefresh, homeTabLayout, homeViewPager);
    }
    // id holds the value set just before the failing lookup, and getResourceName expands it to the
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
