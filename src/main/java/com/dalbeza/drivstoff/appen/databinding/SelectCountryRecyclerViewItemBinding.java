/*
 * Binds the country-choice row layout to typed view fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind finds the image and title children by id, casts
 * the root itself to LinearLayout, and passes all of them to the private constructor. Instances
 * come only from these static factories, so each field is set once and is never null. If a
 * required child is absent, bind throws a NullPointerException naming that view's resource id
 * rather than returning a partly filled binding.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalbeza.drivstoff.appen.R;

public final class SelectCountryRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView selectCountryRecyclerViewItemImage;

  /**
   * Holds the same object as rootView. bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout selectCountryRecyclerViewItemRoot;

  @NonNull
  public final TextView selectCountryRecyclerViewItemTitle;

  private SelectCountryRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView selectCountryRecyclerViewItemImage,
      @NonNull LinearLayout selectCountryRecyclerViewItemRoot,
      @NonNull TextView selectCountryRecyclerViewItemTitle) {
    this.rootView = rootView;
    this.selectCountryRecyclerViewItemImage = selectCountryRecyclerViewItemImage;
    this.selectCountryRecyclerViewItemRoot = selectCountryRecyclerViewItemRoot;
    this.selectCountryRecyclerViewItemTitle = selectCountryRecyclerViewItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCountryRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, so the parent only supplies layout parameters; the
   * view is then added by hand when requested. parent must be non-null whenever attachToParent is
   * true, because addView is called on it.
   */
  @NonNull
  public static SelectCountryRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_country_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if rootView is not a LinearLayout, and with NullPointerException
   * if the image or title child cannot be found below it.
   */
  @NonNull
  public static SelectCountryRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.select_country_recycler_view_item_image;
      ShapeableImageView selectCountryRecyclerViewItemImage = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryRecyclerViewItemImage == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the children of rootView and never matches
      // rootView itself, so the root is taken by a cast instead.
      LinearLayout selectCountryRecyclerViewItemRoot = (LinearLayout) rootView;

      id = R.id.select_country_recycler_view_item_title;
      TextView selectCountryRecyclerViewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryRecyclerViewItemTitle == null) {
        break missingId;
      }

      return new SelectCountryRecyclerViewItemBinding((LinearLayout) rootView,
          selectCountryRecyclerViewItemImage, selectCountryRecyclerViewItemRoot,
          selectCountryRecyclerViewItemTitle);
    }
    // id still holds the id that was assigned just before the failing lookup, so the message names
    // the first missing view. getResourceName turns that int into the resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
