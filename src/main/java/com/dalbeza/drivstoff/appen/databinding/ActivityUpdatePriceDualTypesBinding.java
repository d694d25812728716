/*
 * Turns the activity_update_price_dual_types layout into one object holding typed references to
 * two parallel price-entry groups, each with an edit field, currency label, edit layout, timestamp
 * and type label, plus a shared title, close icon and button. inflate always creates the tree
 * unattached and then defers to bind. bind resolves every child by ID in a fixed order and builds
 * the immutable holder, or throws an exception at the first missing view. The ScrollView root is
 * stored twice, as rootView and as updatePriceDualContentLayout, and it is never looked up by ID.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class ActivityUpdatePriceDualTypesBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView. It is the same object as updatePriceDualContentLayout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button updatePriceDualButton;

  @NonNull
  public final AppCompatImageView updatePriceDualClose;

  /**
   * Set from the root itself, so no layout ID is checked for it and it cannot trigger the
   * missing-view error.
   */
  @NonNull
  public final ScrollView updatePriceDualContentLayout;

  /**
   * First of the five views of the first price group. Its counterparts in the second group follow
   * the same naming with Second in place of First.
   */
  @NonNull
  public final EditText updatePriceDualFirstEdit;

  @NonNull
  public final TextView updatePriceDualFirstEditCurrency;

  @NonNull
  public final LinearLayout updatePriceDualFirstEditLayout;

  @NonNull
  public final TextView updatePriceDualFirstTimestamp;

  @NonNull
  public final TextView updatePriceDualFirstType;

  /**
   * Second-group views are separate fields with their own IDs. A layout that defines only one
   * group fails bind at update_price_dual_second_edit.
   */
  @NonNull
  public final EditText updatePriceDualSecondEdit;

  @NonNull
  public final TextView updatePriceDualSecondEditCurrency;

  @NonNull
  public final LinearLayout updatePriceDualSecondEditLayout;

  @NonNull
  public final TextView updatePriceDualSecondTimestamp;

  @NonNull
  public final TextView updatePriceDualSecondType;

  @NonNull
  public final TextView updatePriceDualTitle;

  @NonNull
  public final LinearLayout updatePriceDualTitleLayout;

  private ActivityUpdatePriceDualTypesBinding(@NonNull ScrollView rootView,
      @NonNull Button updatePriceDualButton, @NonNull AppCompatImageView updatePriceDualClose,
      @NonNull ScrollView updatePriceDualContentLayout, @NonNull EditText updatePriceDualFirstEdit,
      @NonNull TextView updatePriceDualFirstEditCurrency,
      @NonNull LinearLayout updatePriceDualFirstEditLayout,
      @NonNull TextView updatePriceDualFirstTimestamp, @NonNull TextView updatePriceDualFirstType,
      @NonNull EditText updatePriceDualSecondEdit,
      @NonNull TextView updatePriceDualSecondEditCurrency,
      @NonNull LinearLayout updatePriceDualSecondEditLayout,
      @NonNull TextView updatePriceDualSecondTimestamp,
      @NonNull TextView updatePriceDualSecondType, @NonNull TextView updatePriceDualTitle,
      @NonNull LinearLayout updatePriceDualTitleLayout) {
    this.rootView = rootView;
    this.updatePriceDualButton = updatePriceDualButton;
    this.updatePriceDualClose = updatePriceDualClose;
    this.updatePriceDualContentLayout = updatePriceDualContentLayout;
    this.updatePriceDualFirstEdit = updatePriceDualFirstEdit;
    this.updatePriceDualFirstEditCurrency = updatePriceDualFirstEditCurrency;
    this.updatePriceDualFirstEditLayout = updatePriceDualFirstEditLayout;
    this.updatePriceDualFirstTimestamp = updatePriceDualFirstTimestamp;
    this.updatePriceDualFirstType = updatePriceDualFirstType;
    this.updatePriceDualSecondEdit = updatePriceDualSecondEdit;
    this.updatePriceDualSecondEditCurrency = updatePriceDualSecondEditCurrency;
    this.updatePriceDualSecondEditLayout = updatePriceDualSecondEditLayout;
    this.updatePriceDualSecondTimestamp = updatePriceDualSecondTimestamp;
    this.updatePriceDualSecondType = updatePriceDualSecondType;
    this.updatePriceDualTitle = updatePriceDualTitle;
    this.updatePriceDualTitleLayout = updatePriceDualTitleLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePriceDualTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is created detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePriceDualTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, never by inflate, so bind always gets the new root
    // itself. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_update_price_dual_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePriceDualTypesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any break here skips the constructor call and lands on the throw below. id then holds the ID
    // of the lookup that returned null.
    missingId: {
      id = R.id.update_price_dual_button;
      Button updatePriceDualButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualButton == null) {
        break missingId;
      }

      id = R.id.update_price_dual_close;
      AppCompatImageView updatePriceDualClose = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualClose == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById looks only below the root, so the root's own view is
      // assigned directly. The cast throws ClassCastException before the ten remaining lookups if
      // the root is not a ScrollView.
      ScrollView updatePriceDualContentLayout = (ScrollView) rootView;

      // The first group is checked in full before the second. If both groups lack their edit
      // fields, update_price_dual_first_edit is the one reported.
      id = R.id.update_price_dual_first_edit;
      EditText updatePriceDualFirstEdit = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualFirstEdit == null) {
        break missingId;
      }

      id = R.id.update_price_dual_first_edit_currency;
      TextView updatePriceDualFirstEditCurrency = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualFirstEditCurrency == null) {
        break missingId;
      }

      id = R.id.update_price_dual_first_edit_layout;
      LinearLayout updatePriceDualFirstEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualFirstEditLayout == null) {
        break missingId;
      }

      id = R.id.update_price_dual_first_timestamp;
      TextView updatePriceDualFirstTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualFirstTimestamp == null) {
        break missingId;
      }

      id = R.id.update_price_dual_first_type;
      TextView updatePriceDualFirstType = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualFirstType == null) {
        break missingId;
      }

      // The second group is reached only when all five first-group views were found.
      id = R.id.update_price_dual_second_edit;
      EditText updatePriceDualSecondEdit = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualSecondEdit == null) {
        break missingId;
      }

      id = R.id.update_price_dual_second_edit_currency;
      TextView updatePriceDualSecondEditCurrency = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualSecondEditCurrency == null) {
        break missingId;
      }

      id = R.id.update_price_dual_second_edit_layout;
      LinearLayout updatePriceDualSecondEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualSecondEditLayout == null) {
        break missingId;
      }

      id = R.id.update_price_dual_second_timestamp;
      TextView updatePriceDualSecondTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualSecondTimestamp == null) {
        break missingId;
      }

      id = R.id.update_price_dual_second_type;
      TextView updatePriceDualSecondType = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualSecondType == null) {
        break missingId;
      }

      id = R.id.update_price_dual_title;
      TextView updatePriceDualTitle = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualTitle == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all fourteen ID lookups succeeded, so every
      // field handed to the constructor is non-null.
      id = R.id.update_price_dual_title_layout;
      LinearLayout updatePriceDualTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceDualTitleLayout == null) {
        break missingId;
      }

      // Parameter order must match the constructor exactly. Many neighbouring parameters share a
      // type, such as five TextViews per group, so swapping two would still compile but would bind
      // the wrong views.
      return new ActivityUpdatePriceDualTypesBinding((ScrollView) rootView, updatePriceDualButton,
          updatePriceDualClose, updatePriceDualContentLayout, updatePriceDualFirstEdit,
          updatePriceDualFirstEditCurrency, updatePriceDualFirstEditLayout,
          updatePriceDualFirstTimestamp, updatePriceDualFirstType, updatePriceDualSecondEdit,
          updatePriceDualSecondEditCurrency, updatePriceDualSecondEditLayout,
          updatePriceDualSecondTimestamp, updatePriceDualSecondType, updatePriceDualTitle,
          updatePriceDualTitleLayout);
    }
    // Lookups stop at the first null. For example, if update_price_dual_first_timestamp is
    // missing, the message names it as package:id/update_price_dual_first_timestamp, and nothing
    // after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
