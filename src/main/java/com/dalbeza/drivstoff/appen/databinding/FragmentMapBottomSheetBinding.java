/*
 * Binds the station bottom sheet layout, R.layout.fragment_map_bottom_sheet, to eight typed
 * references: a content layout, two icon buttons, an image, name and location labels, a
 * ScalableTabLayout and a ViewPager2. inflate builds the layout with a RelativeLayout root and
 * passes it to bind. bind checks the ids in a fixed order and builds the instance only when none
 * are missing; otherwise it throws, naming the first missing id.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalbeza.drivstoff.appen.R;
import com.dalbeza.drivstoff.appen.adapters.ScalableTabLayout;

public final class FragmentMapBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mapBottomSheetContentLayout;

  @NonNull
  public final AppCompatImageView mapBottomSheetFavourite;

  @NonNull
  public final ImageView mapBottomSheetImage;

  @NonNull
  public final TextView mapBottomSheetLocationLabel;

  @NonNull
  public final AppCompatImageView mapBottomSheetMapButton;

  @NonNull
  public final TextView mapBottomSheetNameLabel;

  /**
   * Typed as the app's ScalableTabLayout, so the view with this id must be that class; a plain
   * view of another class fails on assignment inside bind.
   */
  @NonNull
  public final ScalableTabLayout mapBottomSheetTabLayout;

  @NonNull
  public final ViewPager2 mapBottomSheetViewPager;

  /**
   * Private; bind supplies every view only after confirming none is null.
   */
  private FragmentMapBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mapBottomSheetContentLayout,
      @NonNull AppCompatImageView mapBottomSheetFavourite, @NonNull ImageView mapBottomSheetImage,
      @NonNull TextView mapBottomSheetLocationLabel,
      @NonNull AppCompatImageView mapBottomSheetMapButton,
      @NonNull TextView mapBottomSheetNameLabel, @NonNull ScalableTabLayout mapBottomSheetTabLayout,
      @NonNull ViewPager2 mapBottomSheetViewPager) {
    this.rootView = rootView;
    this.mapBottomSheetContentLayout = mapBottomSheetContentLayout;
    this.mapBottomSheetFavourite = mapBottomSheetFavourite;
    this.mapBottomSheetImage = mapBottomSheetImage;
    this.mapBottomSheetLocationLabel = mapBottomSheetLocationLabel;
    this.mapBottomSheetMapButton = mapBottomSheetMapButton;
    this.mapBottomSheetNameLabel = mapBottomSheetNameLabel;
    this.mapBottomSheetTabLayout = mapBottomSheetTabLayout;
    this.mapBottomSheetViewPager = mapBottomSheetViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root; bind's cast guarantees that type.
    return rootView;
  }

  @NonNull
  public static FragmentMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the sheet's own root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_map_bottom_sheet, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so breaking out on a null leaves id naming the missing
    // view.
    missingId: {
      id = R.id.map_bottom_sheet_content_layout;
      LinearLayout mapBottomSheetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheetContentLayout == null) {
        break missingId;
      }

      id = R.id.map_bottom_sheet_favourite;
      AppCompatImageView mapBottomSheetFavourite = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheetFavourite == null) {
        break missingId;
      }

      id = R.id.map_bottom_sheet_image;
      ImageView mapBottomSheetImage = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheetImage == null) {
        break missingId;
      }

      id = R.id.map_bottom_sheet_location_label;
      TextView mapBottomSheetLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheetLocationLabel == null) {
        break missingId;
      }

      id = R.id.map_bottom_sheet_map_button;
      AppCompatImageView mapBottomSheetMapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheetMapButton == null) {
        break missingId;
      }

      id = R.id.map_bottom_sheet_name_label;
      TextView mapBottomSheetNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheetNameLabel == null) {
        break missingId;
      }

      id = R.id.map_bottom_sheet_tab_layout;
      ScalableTabLayout mapBottomSheetTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheetTabLayout == null) {
        break missingId;
      }

      id = R.id.map_bottom_sheet_view_pager;
      ViewPager2 mapBottomSheetViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheetViewPager == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root is another
      // class.
      return new FragmentMapBottomSheetBinding((RelativeLayout) rootView,
          mapBottomSheetContentLayout, mapBottomSheetFavourite, mapBottomSheetImage,
          mapBottomSheetLocationLabel, mapBottomSheetMapButton, mapBottomSheetNameLabel,
          mapBottomSheetTabLayout, mapBottomSheetViewPager);
    }
    // For example, if the view pager were absent, the message would end in the resource name of
    // map_bottom_sheet_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
