/*
 * Binds the popup_subscribe_for_statistics layout, which has a close control, one image and label
 * pair, a title, a subtitle and an upgrade button under a RelativeLayout root. Callers get a
 * binding from inflate or from bind on an existing tree. bind resolves the seven children by id in
 * a fixed order and either returns a fully populated object or throws naming the first absent id.
 * Fields are public and final, so callers read the views directly but cannot swap them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

/**
 * Instances are built only by bind, through the private constructor, after every required child
 * was found.
 */
public final class PopupSubscribeForStatisticsBinding implements ViewBinding {
  /**
   * The layout root, typed as RelativeLayout because bind casts to that type before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An AppCompatImageView, not a Button, so a click handler for closing is set on it as on any
   * View.
   */
  @NonNull
  public final AppCompatImageView subscribeForStatisticsCloseButton;

  @NonNull
  public final LinearLayout subscribeForStatisticsContentLayout;

  @NonNull
  public final AppCompatImageView subscribeForStatisticsImagePro;

  @NonNull
  public final TextView subscribeForStatisticsLabelPro;

  @NonNull
  public final TextView subscribeForStatisticsSubtitle;

  @NonNull
  public final TextView subscribeForStatisticsTitle;

  @NonNull
  public final Button subscribeForStatisticsUpgradeButton;

  private PopupSubscribeForStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView subscribeForStatisticsCloseButton,
      @NonNull LinearLayout subscribeForStatisticsContentLayout,
      @NonNull AppCompatImageView subscribeForStatisticsImagePro,
      @NonNull TextView subscribeForStatisticsLabelPro,
      @NonNull TextView subscribeForStatisticsSubtitle, @NonNull TextView subscribeForStatisticsTitle,
      @NonNull Button subscribeForStatisticsUpgradeButton) {
    this.rootView = rootView;
    this.subscribeForStatisticsCloseButton = subscribeForStatisticsCloseButton;
    this.subscribeForStatisticsContentLayout = subscribeForStatisticsContentLayout;
    this.subscribeForStatisticsImagePro = subscribeForStatisticsImagePro;
    this.subscribeForStatisticsLabelPro = subscribeForStatisticsLabelPro;
    this.subscribeForStatisticsSubtitle = subscribeForStatisticsSubtitle;
    this.subscribeForStatisticsTitle = subscribeForStatisticsTitle;
    this.subscribeForStatisticsUpgradeButton = subscribeForStatisticsUpgradeButton;
  }

  /**
   * Returns the RelativeLayout root rather than a plain View, narrowing the interface's return
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root has no parent-made layout params until it is
   * added to a container.
   */
  @NonNull
  public static PopupSubscribeForStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSubscribeForStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent only helps build the root's layout params,
    // and the flag below decides whether the root is added.
    View root = inflater.inflate(R.layout.popup_subscribe_for_statistics, parent, false);
    // With attachToParent true, a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSubscribeForStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Lookups stop at the first null, so id names the earliest absent view in this order. For
    // example, with the label and subtitle both gone, the label's id
    // R.id.subscribe_for_statistics_label_pro is the one reported.
    missingId: {
      id = R.id.subscribe_for_statistics_close_button;
      AppCompatImageView subscribeForStatisticsCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForStatisticsCloseButton == null) {
        break missingId;
      }

      id = R.id.subscribe_for_statistics_content_layout;
      LinearLayout subscribeForStatisticsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForStatisticsContentLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_for_statistics_image_pro;
      AppCompatImageView subscribeForStatisticsImagePro = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForStatisticsImagePro == null) {
        break missingId;
      }

      id = R.id.subscribe_for_statistics_label_pro;
      TextView subscribeForStatisticsLabelPro = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForStatisticsLabelPro == null) {
        break missingId;
      }

      id = R.id.subscribe_for_statistics_subtitle;
      TextView subscribeForStatisticsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForStatisticsSubtitle == null) {
        break missingId;
      }

      id = R.id.subscribe_for_statistics_title;
      TextView subscribeForStatisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForStatisticsTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_for_statistics_upgrade_button;
      Button subscribeForStatisticsUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForStatisticsUpgradeButton == null) {
        break missingId;
      }

      // Only reached when all seven views were found. A root that is not a RelativeLayout fails at
      // this cast with ClassCastException.
      return new PopupSubscribeForStatisticsBinding((RelativeLayout) rootView,
          subscribeForStatisticsCloseButton, subscribeForStatisticsContentLayout,
          subscribeForStatisticsImagePro, subscribeForStatisticsLabelPro,
          subscribeForStatisticsSubtitle, subscribeForStatisticsTitle,
          subscribeForStatisticsUpgradeButton);
    }
    // getResourceName gives the full package:type/entry form of the id for the message. It throws
    // Resources.NotFoundException if these resources have no such id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
