/*
 * Gives direct, typed access to the views of the popup_notification_settings_pro layout, so
 * callers avoid repeated lookups. Both inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind finds each required child by id and either hands all eight to
 * the private constructor or throws, naming the first one it could not find. Every field is final
 * and set once, so a binding keeps pointing at the same views for as long as the tree returned by
 * getRoot is in use.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalbeza.drivstoff.appen.R;

/**
 * Instances come only from bind, because the constructor is private and both inflate overloads end
 * in bind.
 */
public final class PopupNotificationSettingsProBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is typed RelativeLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView notificationSettingsProCloseButton;

  @NonNull
  public final LinearLayout notificationSettingsProContentLayout;

  @NonNull
  public final RecyclerView notificationSettingsProGasTypesRecyclerView;

  @NonNull
  public final TextView notificationSettingsProLabelAverage;

  @NonNull
  public final TextView notificationSettingsProPriceSelectionLabel;

  @NonNull
  public final TextView notificationSettingsProSubtitle;

  @NonNull
  public final SwitchMaterial notificationSettingsProSwitchAverage;

  @NonNull
  public final TextView notificationSettingsProTitle;

  /**
   * Stores the views as given with no checks of its own, relying on bind to reject every null
   * lookup first. Parameter order must match bind's argument order: several neighbours are
   * TextView, so a swap would still compile but wire a field to the wrong view.
   */
  private PopupNotificationSettingsProBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView notificationSettingsProCloseButton,
      @NonNull LinearLayout notificationSettingsProContentLayout,
      @NonNull RecyclerView notificationSettingsProGasTypesRecyclerView,
      @NonNull TextView notificationSettingsProLabelAverage,
      @NonNull TextView notificationSettingsProPriceSelectionLabel,
      @NonNull TextView notificationSettingsProSubtitle,
      @NonNull SwitchMaterial notificationSettingsProSwitchAverage,
      @NonNull TextView notificationSettingsProTitle) {
    this.rootView = rootView;
    this.notificationSettingsProCloseButton = notificationSettingsProCloseButton;
    this.notificationSettingsProContentLayout = notificationSettingsProContentLayout;
    this.notificationSettingsProGasTypesRecyclerView = notificationSettingsProGasTypesRecyclerView;
    this.notificationSettingsProLabelAverage = notificationSettingsProLabelAverage;
    this.notificationSettingsProPriceSelectionLabel = notificationSettingsProPriceSelectionLabel;
    this.notificationSettingsProSubtitle = notificationSettingsProSubtitle;
    this.notificationSettingsProSwitchAverage = notificationSettingsProSwitchAverage;
    this.notificationSettingsProTitle = notificationSettingsProTitle;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout and returns the same view that was passed to
   * bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false gives the inflater no parent to derive layout parameters from,
   * and leaves the root detached.
   */
  @NonNull
  public static PopupNotificationSettingsProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNotificationSettingsProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root gets
    // layout parameters that suit it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.popup_notification_settings_pro, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a RelativeLayout with all eight ids somewhere
   * below it.
   */
  @NonNull
  public static PopupNotificationSettingsProBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one. If the close button
      // and content layout are found but the recycler view is not, id still holds
      // notification_settings_pro_gas_types_recycler_view when the block is left, and later
      // lookups never run.
      id = R.id.notification_settings_pro_close_button;
      AppCompatImageView notificationSettingsProCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsProCloseButton == null) {
        break missingId;
      }

      id = R.id.notification_settings_pro_content_layout;
      LinearLayout notificationSettingsProContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsProContentLayout == null) {
        break missingId;
      }

      id = R.id.notification_settings_pro_gas_types_recycler_view;
      RecyclerView notificationSettingsProGasTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsProGasTypesRecyclerView == null) {
        break missingId;
      }

      id = R.id.notification_settings_pro_label_average;
      TextView notificationSettingsProLabelAverage = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsProLabelAverage == null) {
        break missingId;
      }

      id = R.id.notification_settings_pro_price_selection_label;
      TextView notificationSettingsProPriceSelectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsProPriceSelectionLabel == null) {
        break missingId;
      }

      id = R.id.notification_settings_pro_subtitle;
      TextView notificationSettingsProSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsProSubtitle == null) {
        break missingId;
      }

      id = R.id.notification_settings_pro_switch_average;
      SwitchMaterial notificationSettingsProSwitchAverage = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsProSwitchAverage == null) {
        break missingId;
      }

      id = R.id.notification_settings_pro_title;
      TextView notificationSettingsProTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsProTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is another layout class, which the null checks above do not cover.
      return new PopupNotificationSettingsProBinding((RelativeLayout) rootView,
          notificationSettingsProCloseButton, notificationSettingsProContentLayout,
          notificationSettingsProGasTypesRecyclerView, notificationSettingsProLabelAverage,
          notificationSettingsProPriceSelectionLabel, notificationSettingsProSubtitle,
          notificationSettingsProSwitchAverage, notificationSettingsProTitle);
    }
    // Converts the numeric id into its full resource name, in the package:type/entry form, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and inflate never return a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
