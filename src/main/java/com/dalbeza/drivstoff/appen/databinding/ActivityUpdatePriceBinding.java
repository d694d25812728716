/*
 * Turns the activity_update_price layout into one object holding typed references to a close icon,
 * title row, price entry field with its currency label, timestamp, type label and a button with
 * its layout. inflate creates the view tree and always delegates to bind, which finds each child
 * by ID and builds the immutable holder. The ScrollView root fills two fields: the private
 * rootView returned by getRoot and the public updatePriceContentLayout. A missing child stops
 * binding with an exception that names its ID.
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

public final class ActivityUpdatePriceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button updatePriceButton;

  @NonNull
  public final LinearLayout updatePriceButtonLayout;

  @NonNull
  public final AppCompatImageView updatePriceClose;

  /**
   * Taken from the root itself rather than found by ID, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final ScrollView updatePriceContentLayout;

  @NonNull
  public final EditText updatePriceEdit;

  @NonNull
  public final TextView updatePriceEditCurrency;

  @NonNull
  public final LinearLayout updatePriceEditLayout;

  @NonNull
  public final TextView updatePriceTimestamp;

  @NonNull
  public final TextView updatePriceTitle;

  @NonNull
  public final LinearLayout updatePriceTitleLayout;

  @NonNull
  public final TextView updatePriceType;

  private ActivityUpdatePriceBinding(@NonNull ScrollView rootView, @NonNull Button updatePriceButton,
      @NonNull LinearLayout updatePriceButtonLayout, @NonNull AppCompatImageView updatePriceClose,
      @NonNull ScrollView updatePriceContentLayout, @NonNull EditText updatePriceEdit,
      @NonNull TextView updatePriceEditCurrency, @NonNull LinearLayout updatePriceEditLayout,
      @NonNull TextView updatePriceTimestamp, @NonNull TextView updatePriceTitle,
      @NonNull LinearLayout updatePriceTitleLayout, @NonNull TextView updatePriceType) {
    this.rootView = rootView;
    this.updatePriceButton = updatePriceButton;
    this.updatePriceButtonLayout = updatePriceButtonLayout;
    this.updatePriceClose = updatePriceClose;
    this.updatePriceContentLayout = updatePriceContentLayout;
    this.updatePriceEdit = updatePriceEdit;
    this.updatePriceEditCurrency = updatePriceEditCurrency;
    this.updatePriceEditLayout = updatePriceEditLayout;
    this.updatePriceTimestamp = updatePriceTimestamp;
    this.updatePriceTitle = updatePriceTitle;
    this.updatePriceTitleLayout = updatePriceTitleLayout;
    this.updatePriceType = updatePriceType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then calls addView itself, so the root bind receives does not
    // depend on attachToParent. parent must be non-null whenever that flag is true.
    View root = inflater.inflate(R.layout.activity_update_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePriceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps past the return to the throw below, with id naming the
    // lookup that came back null.
    missingId: {
      id = R.id.update_price_button;
      Button updatePriceButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceButton == null) {
        break missingId;
      }

      id = R.id.update_price_button_layout;
      LinearLayout updatePriceButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceButtonLayout == null) {
        break missingId;
      }

      id = R.id.update_price_close;
      AppCompatImageView updatePriceClose = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceClose == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants and never the root, so
      // this field is assigned directly. The cast throws ClassCastException before the remaining
      // seven lookups run if the root is not a ScrollView.
      ScrollView updatePriceContentLayout = (ScrollView) rootView;

      // id is reassigned here. It was not changed by the step above, so the reported ID always
      // belongs to a real lookup.
      id = R.id.update_price_edit;
      EditText updatePriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceEdit == null) {
        break missingId;
      }

      id = R.id.update_price_edit_currency;
      TextView updatePriceEditCurrency = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceEditCurrency == null) {
        break missingId;
      }

      id = R.id.update_price_edit_layout;
      LinearLayout updatePriceEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceEditLayout == null) {
        break missingId;
      }

      id = R.id.update_price_timestamp;
      TextView updatePriceTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceTimestamp == null) {
        break missingId;
      }

      id = R.id.update_price_title;
      TextView updatePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceTitle == null) {
        break missingId;
      }

      id = R.id.update_price_title_layout;
      LinearLayout updatePriceTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceTitleLayout == null) {
        break missingId;
      }

      id = R.id.update_price_type;
      TextView updatePriceType = ViewBindings.findChildViewById(rootView, id);
      if (updatePriceType == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as updatePriceContentLayout. Both
      // fields end up pointing at the same ScrollView.
      return new ActivityUpdatePriceBinding((ScrollView) rootView, updatePriceButton,
          updatePriceButtonLayout, updatePriceClose, updatePriceContentLayout, updatePriceEdit,
          updatePriceEditCurrency, updatePriceEditLayout, updatePriceTimestamp, updatePriceTitle,
          updatePriceTitleLayout, updatePriceType);
    }
    // getResourceName turns the numeric id into package:id/name form. If update_price_edit is the
    // first view not found, the message ends in id/update_price_edit, and the views after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
