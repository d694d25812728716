/*
 * Gives typed access to the popup_subscribe_for_notifications layout, which holds a close control,
 * two image-and-label pairs, a title, a subtitle and an upgrade button under a RelativeLayout
 * root. The path is the same for every caller: inflate builds the tree, bind finds the nine
 * children by id, and the private constructor stores them in final fields. If any child is absent,
 * bind throws before an object is made. Every field of a constructed binding therefore refers to a
 * view inside the same inflated tree as getRoot.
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
 * Holds no state beyond the root and its nine children; nothing is cached between bindings, so two
 * inflations give two independent objects.
 */
public final class PopupSubscribeForNotificationsBinding implements ViewBinding {
  /**
   * Same object that bind received, typed as the RelativeLayout the layout's root must be.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The close control is an AppCompatImageView rather than a Button; clicks on it go through the
   * ordinary View click listener.
   */
  @NonNull
  public final AppCompatImageView subscribeForNotificationsCloseButton;

  @NonNull
  public final LinearLayout subscribeForNotificationsContentLayout;

  /**
   * The two image fields and the two label fields are found separately, and each of the four must
   * exist on its own for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView subscribeForNotificationsImagePlus;

  @NonNull
  public final AppCompatImageView subscribeForNotificationsImagePro;

  @NonNull
  public final TextView subscribeForNotificationsLabelPlus;

  @NonNull
  public final TextView subscribeForNotificationsLabelPro;

  @NonNull
  public final TextView subscribeForNotificationsSubtitle;

  @NonNull
  public final TextView subscribeForNotificationsTitle;

  @NonNull
  public final Button subscribeForNotificationsUpgradeButton;

  private PopupSubscribeForNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView subscribeForNotificationsCloseButton,
      @NonNull LinearLayout subscribeForNotificationsContentLayout,
      @NonNull AppCompatImageView subscribeForNotificationsImagePlus,
      @NonNull AppCompatImageView subscribeForNotificationsImagePro,
      @NonNull TextView subscribeForNotificationsLabelPlus,
      @NonNull TextView subscribeForNotificationsLabelPro,
      @NonNull TextView subscribeForNotificationsSubtitle,
      @NonNull TextView subscribeForNotificationsTitle,
      @NonNull Button subscribeForNotificationsUpgradeButton) {
    this.rootView = rootView;
    this.subscribeForNotificationsCloseButton = subscribeForNotificationsCloseButton;
    this.subscribeForNotificationsContentLayout = subscribeForNotificationsContentLayout;
    this.subscribeForNotificationsImagePlus = subscribeForNotificationsImagePlus;
    this.subscribeForNotificationsImagePro = subscribeForNotificationsImagePro;
    this.subscribeForNotificationsLabelPlus = subscribeForNotificationsLabelPlus;
    this.subscribeForNotificationsLabelPro = subscribeForNotificationsLabelPro;
    this.subscribeForNotificationsSubtitle = subscribeForNotificationsSubtitle;
    this.subscribeForNotificationsTitle = subscribeForNotificationsTitle;
    this.subscribeForNotificationsUpgradeButton = subscribeForNotificationsUpgradeButton;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so no cast is needed at the call site.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and attachToParent false; the root is
   * then unattached and carries no parent-made layout params.
   */
  @NonNull
  public static PopupSubscribeForNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSubscribeForNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here but never letting the inflater attach keeps attaching under the
    // attachToParent flag alone, while the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.popup_subscribe_for_notifications, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound after any attach, so a missing child throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static PopupSubscribeForNotificationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Each failed lookup leaves the block with id set to that view's id. For example, if only the
    // upgrade button is missing, the first eight lookups pass, id becomes
    // R.id.subscribe_for_notifications_upgrade_button, and that id is reported.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants and returns null when none
      // has the id, which is what the null checks below rely on.
      id = R.id.subscribe_for_notifications_close_button;
      AppCompatImageView subscribeForNotificationsCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForNotificationsCloseButton == null) {
        break missingId;
      }

      id = R.id.subscribe_for_notifications_content_layout;
      LinearLayout subscribeForNotificationsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForNotificationsContentLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_for_notifications_image_plus;
      AppCompatImageView subscribeForNotificationsImagePlus = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForNotificationsImagePlus == null) {
        break missingId;
      }

      id = R.id.subscribe_for_notifications_image_pro;
      AppCompatImageView subscribeForNotificationsImagePro = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForNotificationsImagePro == null) {
        break missingId;
      }

      id = R.id.subscribe_for_notifications_label_plus;
      TextView subscribeForNotificationsLabelPlus = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForNotificationsLabelPlus == null) {
        break missingId;
      }

      id = R.id.subscribe_for_notifications_label_pro;
      TextView subscribeForNotificationsLabelPro = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForNotificationsLabelPro == null) {
        break missingId;
      }

      id = R.id.subscribe_for_notifications_subtitle;
      TextView subscribeForNotificationsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForNotificationsSubtitle == null) {
        break missingId;
      }

      id = R.id.subscribe_for_notifications_title;
      TextView subscribeForNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForNotificationsTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_for_notifications_upgrade_button;
      Button subscribeForNotificationsUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForNotificationsUpgradeButton == null) {
        break missingId;
      }

      // Reached only after all nine checks pass. The root cast fails with ClassCastException if
      // bind was handed a view that is not a RelativeLayout.
      return new PopupSubscribeForNotificationsBinding((RelativeLayout) rootView,
          subscribeForNotificationsCloseButton, subscribeForNotificationsContentLayout,
          subscribeForNotificationsImagePlus, subscribeForNotificationsImagePro,
          subscribeForNotificationsLabelPlus, subscribeForNotificationsLabelPro,
          subscribeForNotificationsSubtitle, subscribeForNotificationsTitle,
          subscribeForNotificationsUpgradeButton);
    }
    // Converts the numeric id to its resource name for the message. An id these resources do not
    // know raises Resources.NotFoundException here instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
