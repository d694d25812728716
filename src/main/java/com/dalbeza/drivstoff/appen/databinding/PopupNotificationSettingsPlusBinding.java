/*
 * Gives typed access to the notification settings popup layout. A RelativeLayout root holds an
 * image used as a close button, a content layout, a recycler view of gas types, three text views
 * and an upgrade button. Both inflate overloads end in bind. bind looks up the seven children one
 * after another and returns a holder only when all are present. Otherwise it throws an exception
 * naming the first missing one. The holder only stores references; click handling and list setup
 * happen elsewhere, through these public fields.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class PopupNotificationSettingsPlusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AppCompatImageView, so the close control is an image view, not a Button; the
   * layout entry must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView notificationSettingsPlusCloseButton;

  @NonNull
  public final LinearLayout notificationSettingsPlusContentLayout;

  /**
   * Recycler view for the gas type list; it is only exposed here, and no adapter or layout manager
   * is set.
   */
  @NonNull
  public final RecyclerView notificationSettingsPlusGasTypesRecyclerView;

  @NonNull
  public final TextView notificationSettingsPlusPriceSelectionLabel;

  @NonNull
  public final TextView notificationSettingsPlusSubtitle;

  @NonNull
  public final TextView notificationSettingsPlusTitle;

  /**
   * A real Button, unlike the close control, so it can be bound directly as a Button.
   */
  @NonNull
  public final Button notificationSettingsPlusUpgradeButton;

  private PopupNotificationSettingsPlusBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView notificationSettingsPlusCloseButton,
      @NonNull LinearLayout notificationSettingsPlusContentLayout,
      @NonNull RecyclerView notificationSettingsPlusGasTypesRecyclerView,
      @NonNull TextView notificationSettingsPlusPriceSelectionLabel,
      @NonNull TextView notificationSettingsPlusSubtitle,
      @NonNull TextView notificationSettingsPlusTitle,
      @NonNull Button notificationSettingsPlusUpgradeButton) {
    this.rootView = rootView;
    this.notificationSettingsPlusCloseButton = notificationSettingsPlusCloseButton;
    this.notificationSettingsPlusContentLayout = notificationSettingsPlusContentLayout;
    this.notificationSettingsPlusGasTypesRecyclerView = notificationSettingsPlusGasTypesRecyclerView;
    this.notificationSettingsPlusPriceSelectionLabel = notificationSettingsPlusPriceSelectionLabel;
    this.notificationSettingsPlusSubtitle = notificationSettingsPlusSubtitle;
    this.notificationSettingsPlusTitle = notificationSettingsPlusTitle;
    this.notificationSettingsPlusUpgradeButton = notificationSettingsPlusUpgradeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNotificationSettingsPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent and no attach, for callers that place the popup view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNotificationSettingsPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the popup root is what gets bound. A true flag
    // then adds it to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_notification_settings_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNotificationSettingsPlusBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the seven lookups. After a break it holds the ID that
    // failed, so the exception points at one view rather than a generic failure.
    int id;
    missingId: {
      // Lookup order decides which view is reported when several are missing. It runs close
      // button, content layout, gas type list, price label, subtitle, title, upgrade button, and
      // only the first gap is named.
      id = R.id.notification_settings_plus_close_button;
      // The found view is assigned to the declared type, so an ID on a view of an incompatible
      // class fails at runtime rather than returning null.
      AppCompatImageView notificationSettingsPlusCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsPlusCloseButton == null) {
        break missingId;
      }

      id = R.id.notification_settings_plus_content_layout;
      LinearLayout notificationSettingsPlusContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsPlusContentLayout == null) {
        break missingId;
      }

      id = R.id.notification_settings_plus_gas_types_recycler_view;
      RecyclerView notificationSettingsPlusGasTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsPlusGasTypesRecyclerView == null) {
        break missingId;
      }

      id = R.id.notification_settings_plus_price_selection_label;
      TextView notificationSettingsPlusPriceSelectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsPlusPriceSelectionLabel == null) {
        break missingId;
      }

      id = R.id.notification_settings_plus_subtitle;
      TextView notificationSettingsPlusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsPlusSubtitle == null) {
        break missingId;
      }

      id = R.id.notification_settings_plus_title;
      TextView notificationSettingsPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsPlusTitle == null) {
        break missingId;
      }

      id = R.id.notification_settings_plus_upgrade_button;
      Button notificationSettingsPlusUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsPlusUpgradeButton == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null. The root cast requires the popup
      // layout's outer element to be a RelativeLayout.
      return new PopupNotificationSettingsPlusBinding((RelativeLayout) rootView,
          notificationSettingsPlusCloseButton, notificationSettingsPlusContentLayout,
          notificationSettingsPlusGasTypesRecyclerView, notificationSettingsPlusPriceSelectionLabel,
          notificationSettingsPlusSubtitle, notificationSettingsPlusTitle,
          notificationSettingsPlusUpgradeButton);
    }
    // Turns the failed ID into its package:type/name label. If the upgrade button were absent, for
    // example, the message would end in id/notification_settings_plus_upgrade_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
