/*
 * Binds the map screen layout, R.layout.fragment_map, to twelve typed fields: an ad view, a search
 * bar with its text field, four icon buttons and four separators, and a RelativeLayout. inflate
 * builds the layout and delegates to bind. bind resolves each id in turn and constructs the
 * instance around the CoordinatorLayout root only once all twelve are found. A missing id ends
 * binding with a NullPointerException that names the id.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mopub.mobileads.MoPubView;
import com.dalbeza.drivstoff.appen.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The lookup result is assigned into this type, so the view with this id must be a MoPubView or
   * a subclass; any other class fails with a ClassCastException inside bind.
   */
  @NonNull
  public final MoPubView mapAdView;

  @NonNull
  public final AppCompatImageView mapChangeToListButton;

  @NonNull
  public final AppCompatImageView mapCurrentLocationButton;

  @NonNull
  public final EditText mapSearchEdit;

  @NonNull
  public final LinearLayout mapSearchLayout;

  @NonNull
  public final AppCompatImageView mapSearchMenuButton;

  /**
   * Declared as plain View, so any view class with this id satisfies the binding. The same holds
   * for the other three separator fields.
   */
  @NonNull
  public final View mapSearchSeparatorCurrentLocation;

  @NonNull
  public final View mapSearchSeparatorList;

  @NonNull
  public final View mapSearchSeparatorMenu;

  @NonNull
  public final View mapSearchSeparatorStationType;

  @NonNull
  public final AppCompatImageView mapStationTypeButton;

  @NonNull
  public final RelativeLayout mapViewLayout;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private FragmentMapBinding(@NonNull CoordinatorLayout rootView, @NonNull MoPubView mapAdView,
      @NonNull AppCompatImageView mapChangeToListButton,
      @NonNull AppCompatImageView mapCurrentLocationButton, @NonNull EditText mapSearchEdit,
      @NonNull LinearLayout mapSearchLayout, @NonNull AppCompatImageView mapSearchMenuButton,
      @NonNull View mapSearchSeparatorCurrentLocation, @NonNull View mapSearchSeparatorList,
      @NonNull View mapSearchSeparatorMenu, @NonNull View mapSearchSeparatorStationType,
      @NonNull AppCompatImageView mapStationTypeButton, @NonNull RelativeLayout mapViewLayout) {
    this.rootView = rootView;
    this.mapAdView = mapAdView;
    this.mapChangeToListButton = mapChangeToListButton;
    this.mapCurrentLocationButton = mapCurrentLocationButton;
    this.mapSearchEdit = mapSearchEdit;
    this.mapSearchLayout = mapSearchLayout;
    this.mapSearchMenuButton = mapSearchMenuButton;
    this.mapSearchSeparatorCurrentLocation = mapSearchSeparatorCurrentLocation;
    this.mapSearchSeparatorList = mapSearchSeparatorList;
    this.mapSearchSeparatorMenu = mapSearchSeparatorMenu;
    this.mapSearchSeparatorStationType = mapSearchSeparatorStationType;
    this.mapStationTypeButton = mapStationTypeButton;
    this.mapViewLayout = mapViewLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root, not the parent.
    // Attaching is optional and happens just below.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first null lookup breaks out with id still set to the view that was
    // missing, and the remaining lookups are skipped.
    missingId: {
      id = R.id.map_ad_view;
      MoPubView mapAdView = ViewBindings.findChildViewById(rootView, id);
      if (mapAdView == null) {
        break missingId;
      }

      id = R.id.map_change_to_list_button;
      AppCompatImageView mapChangeToListButton = ViewBindings.findChildViewById(rootView, id);
      if (mapChangeToListButton == null) {
        break missingId;
      }

      id = R.id.map_current_location_button;
      AppCompatImageView mapCurrentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (mapCurrentLocationButton == null) {
        break missingId;
      }

      id = R.id.map_search_edit;
      EditText mapSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchEdit == null) {
        break missingId;
      }

      id = R.id.map_search_layout;
      LinearLayout mapSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchLayout == null) {
        break missingId;
      }

      id = R.id.map_search_menu_button;
      AppCompatImageView mapSearchMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchMenuButton == null) {
        break missingId;
      }

      id = R.id.map_search_separator_current_location;
      View mapSearchSeparatorCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchSeparatorCurrentLocation == null) {
        break missingId;
      }

      id = R.id.map_search_separator_list;
      View mapSearchSeparatorList = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchSeparatorList == null) {
        break missingId;
      }

      id = R.id.map_search_separator_menu;
      View mapSearchSeparatorMenu = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchSeparatorMenu == null) {
        break missingId;
      }

      id = R.id.map_search_separator_station_type;
      View mapSearchSeparatorStationType = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchSeparatorStationType == null) {
        break missingId;
      }

      id = R.id.map_station_type_button;
      AppCompatImageView mapStationTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (mapStationTypeButton == null) {
        break missingId;
      }

      id = R.id.map_view_layout;
      RelativeLayout mapViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapViewLayout == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if fragment_map's root is not a
      // CoordinatorLayout.
      return new FragmentMapBinding((CoordinatorLayout) rootView, mapAdView, mapChangeToListButton,
          mapCurrentLocationButton, mapSearchEdit, mapSearchLayout, mapSearchMenuButton,
          mapSearchSeparatorCurrentLocation, mapSearchSeparatorList, mapSearchSeparatorMenu,
          mapSearchSeparatorStationType, mapStationTypeButton, mapViewLayout);
    }
    // Builds the error text from the resource name of the first missing id in check order, for
    // example one ending in id/map_search_edit if that view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
