/*
 * Binds the fragment_favourites_recycler layout, a LinearLayout root holding a RecyclerView and a
 * Button, to typed fields. The inflate overloads create the view tree and hand it to bind, which
 * checks both ids before constructing the holder.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class FragmentFavouritesRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView favouritesRecyclerView;

  @NonNull
  public final Button favouritesSubscriptionOptionsButton;

  private FragmentFavouritesRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView favouritesRecyclerView,
      @NonNull Button favouritesSubscriptionOptionsButton) {
    this.rootView = rootView;
    this.favouritesRecyclerView = favouritesRecyclerView;
    this.favouritesSubscriptionOptionsButton = favouritesSubscriptionOptionsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when a parent is given,
    // which bind needs, while the parent still supplies layout params; attaching is done
    // separately.
    View root = inflater.inflate(R.layout.fragment_favourites_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run recycler first, then button. If both are missing, only the recycler's id is
    // reported, because the first null breaks out at once.
    missingId: {
      id = R.id.favourites_recycler_view;
      RecyclerView favouritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favouritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.favourites_subscription_options_button;
      Button favouritesSubscriptionOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (favouritesSubscriptionOptionsButton == null) {
        break missingId;
      }

      // Casting to LinearLayout matches the field type and getRoot's return type; a different root
      // class in the layout would throw here.
      return new FragmentFavouritesRecyclerBinding((LinearLayout) rootView, favouritesRecyclerView,
          favouritesSubscriptionOptionsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
