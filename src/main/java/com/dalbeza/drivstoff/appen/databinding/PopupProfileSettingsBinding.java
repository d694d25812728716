/*
 * Gives typed access to the fifteen child views of the popup_profile_settings layout, including
 * two SeekBar controls, their paired number and label text views, and several buttons. Both
 * inflate overloads turn the layout resource into a view tree and pass it to bind. bind checks
 * each required id in turn and either builds the binding or throws, naming the first absent view.
 * The binding holds no state beyond these final references, so every listener or value a caller
 * sets goes straight onto the views themselves.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance; the inflate overloads
 * reach it indirectly.
 */
public final class PopupProfileSettingsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; its declared type must match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView profileSettingsCloseButton;

  @NonNull
  public final LinearLayout profileSettingsContentLayout;

  @NonNull
  public final Button profileSettingsDiscountsButton;

  @NonNull
  public final TextView profileSettingsDiscountsLockedLabel;

  @NonNull
  public final RecyclerView profileSettingsGasTypesRecyclerView;

  @NonNull
  public final TextView profileSettingsSelectStationLastUpdatedLabel;

  @NonNull
  public final TextView profileSettingsSelectStationLastUpdatedNumber;

  @NonNull
  public final TextView profileSettingsSelectStationRangeNearbyLabel;

  @NonNull
  public final TextView profileSettingsSelectStationRangeNearbyNumber;

  @NonNull
  public final TextView profileSettingsStationLastUpdatedLockedLabel;

  @NonNull
  public final SeekBar profileSettingsStationLastUpdatedSeekBar;

  @NonNull
  public final SeekBar profileSettingsStationRangeSeekBar;

  @NonNull
  public final TextView profileSettingsStationTypeSelectedLabel;

  @NonNull
  public final Button profileSettingsSubscriptionOptionsButton;

  @NonNull
  public final TextView profileSettingsTitle;

  /**
   * Assigns each argument to its field unchanged. Parameter and argument order must stay in step
   * with bind: eight of these parameters are TextView and two are SeekBar, so reordering would
   * compile yet point a field at the wrong view.
   */
  private PopupProfileSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView profileSettingsCloseButton,
      @NonNull LinearLayout profileSettingsContentLayout,
      @NonNull Button profileSettingsDiscountsButton,
      @NonNull TextView profileSettingsDiscountsLockedLabel,
      @NonNull RecyclerView profileSettingsGasTypesRecyclerView,
      @NonNull TextView profileSettingsSelectStationLastUpdatedLabel,
      @NonNull TextView profileSettingsSelectStationLastUpdatedNumber,
      @NonNull TextView profileSettingsSelectStationRangeNearbyLabel,
      @NonNull TextView profileSettingsSelectStationRangeNearbyNumber,
      @NonNull TextView profileSettingsStationLastUpdatedLockedLabel,
      @NonNull SeekBar profileSettingsStationLastUpdatedSeekBar,
      @NonNull SeekBar profileSettingsStationRangeSeekBar,
      @NonNull TextView profileSettingsStationTypeSelectedLabel,
      @NonNull Button profileSettingsSubscriptionOptionsButton, @NonNull TextView profileSettingsTitle) {
    this.rootView = rootView;
    this.profileSettingsCloseButton = profileSettingsCloseButton;
    this.profileSettingsContentLayout = profileSettingsContentLayout;
    this.profileSettingsDiscountsButton = profileSettingsDiscountsButton;
    this.profileSettingsDiscountsLockedLabel = profileSettingsDiscountsLockedLabel;
    this.profileSettingsGasTypesRecyclerView = profileSettingsGasTypesRecyclerView;
    this.profileSettingsSelectStationLastUpdatedLabel = profileSettingsSelectStationLastUpdatedLabel;
    this.profileSettingsSelectStationLastUpdatedNumber = profileSettingsSelectStationLastUpdatedNumber;
    this.profileSettingsSelectStationRangeNearbyLabel = profileSettingsSelectStationRangeNearbyLabel;
    this.profileSettingsSelectStationRangeNearbyNumber = profileSettingsSelectStationRangeNearbyNumber;
    this.profileSettingsStationLastUpdatedLockedLabel = profileSettingsStationLastUpdatedLockedLabel;
    this.profileSettingsStationLastUpdatedSeekBar = profileSettingsStationLastUpdatedSeekBar;
    this.profileSettingsStationRangeSeekBar = profileSettingsStationRangeSeekBar;
    this.profileSettingsStationTypeSelectedLabel = profileSettingsStationTypeSelectedLabel;
    this.profileSettingsSubscriptionOptionsButton = profileSettingsSubscriptionOptionsButton;
    this.profileSettingsTitle = profileSettingsTitle;
  }

  /**
   * Returns the RelativeLayout handed to bind, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and attachToParent false, so the
   * root comes back detached and without parent-derived layout parameters.
   */
  @NonNull
  public static PopupProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout parameters; attaching,
    // when requested, happens by hand on the next lines.
    View root = inflater.inflate(R.layout.popup_profile_settings, parent, false);
    // A null parent combined with attachToParent true fails at addView, so callers that want
    // attaching must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups search the same subtree in both cases.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, provided its root is a RelativeLayout and every id
   * below is present.
   */
  @NonNull
  public static PopupProfileSettingsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom, and id holds the current one at each step. If the first five
      // views exist but profile_settings_select_station_last_updated_label does not, the block is
      // left with that label's id and the exception names it; the remaining nine are never
      // checked.
      id = R.id.profile_settings_close_button;
      AppCompatImageView profileSettingsCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsCloseButton == null) {
        break missingId;
      }

      id = R.id.profile_settings_content_layout;
      LinearLayout profileSettingsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsContentLayout == null) {
        break missingId;
      }

      id = R.id.profile_settings_discounts_button;
      Button profileSettingsDiscountsButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsDiscountsButton == null) {
        break missingId;
      }

      id = R.id.profile_settings_discounts_locked_label;
      TextView profileSettingsDiscountsLockedLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsDiscountsLockedLabel == null) {
        break missingId;
      }

      id = R.id.profile_settings_gas_types_recycler_view;
      RecyclerView profileSettingsGasTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsGasTypesRecyclerView == null) {
        break missingId;
      }

      id = R.id.profile_settings_select_station_last_updated_label;
      TextView profileSettingsSelectStationLastUpdatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsSelectStationLastUpdatedLabel == null) {
        break missingId;
      }

      id = R.id.profile_settings_select_station_last_updated_number;
      TextView profileSettingsSelectStationLastUpdatedNumber = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsSelectStationLastUpdatedNumber == null) {
        break missingId;
      }

      id = R.id.profile_settings_select_station_range_nearby_label;
      TextView profileSettingsSelectStationRangeNearbyLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsSelectStationRangeNearbyLabel == null) {
        break missingId;
      }

      id = R.id.profile_settings_select_station_range_nearby_number;
      TextView profileSettingsSelectStationRangeNearbyNumber = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsSelectStationRangeNearbyNumber == null) {
        break missingId;
      }

      id = R.id.profile_settings_station_last_updated_locked_label;
      TextView profileSettingsStationLastUpdatedLockedLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsStationLastUpdatedLockedLabel == null) {
        break missingId;
      }

      // The lookup returns whatever type the variable declares. If a view with this id exists but
      // is not a SeekBar, the assignment throws ClassCastException rather than reaching the null
      // check.
      id = R.id.profile_settings_station_last_updated_seek_bar;
      SeekBar profileSettingsStationLastUpdatedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsStationLastUpdatedSeekBar == null) {
        break missingId;
      }

      id = R.id.profile_settings_station_range_seek_bar;
      SeekBar profileSettingsStationRangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsStationRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.profile_settings_station_type_selected_label;
      TextView profileSettingsStationTypeSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsStationTypeSelectedLabel == null) {
        break missingId;
      }

      id = R.id.profile_settings_subscription_options_button;
      Button profileSettingsSubscriptionOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsSubscriptionOptionsButton == null) {
        break missingId;
      }

      id = R.id.profile_settings_title;
      TextView profileSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups are non-null. A root of any class other than
      // RelativeLayout fails this cast with ClassCastException instead of the message below.
      return new PopupProfileSettingsBinding((RelativeLayout) rootView,
          profileSettingsCloseButton, profileSettingsContentLayout, profileSettingsDiscountsButton,
          profileSettingsDiscountsLockedLabel, profileSettingsGasTypesRecyclerView,
          profileSettingsSelectStationLastUpdatedLabel, profileSettingsSelectStationLastUpdatedNumber,
          profileSettingsSelectStationRangeNearbyLabel, profileSettingsSelectStationRangeNearbyNumber,
          profileSettingsStationLastUpdatedLockedLabel, profileSettingsStationLastUpdatedSeekBar,
          profileSettingsStationRangeSeekBar, profileSettingsStationTypeSelectedLabel,
          profileSettingsSubscriptionOptionsButton, profileSettingsTitle);
    }
    // The numeric id from the failed step becomes its full resource name, so the error points at
    // the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly instead of returning null guarantees that every public field of a returned
    // binding is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
