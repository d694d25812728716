/*
 * Binds the fragment_home_recycler layout: a RelativeLayout root with a RecyclerView, a
 * LinearLayout and a ProgressBar. Both inflate overloads end in bind, which resolves the three ids
 * in field order and returns a holder only when all are present.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class FragmentHomeRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView homeRecyclerView;

  /**
   * Each of these is looked up from the root rather than from one another, so the ProgressBar is
   * found wherever it sits below the root.
   */
  @NonNull
  public final LinearLayout loaderContainer;

  @NonNull
  public final ProgressBar loaderProgressBar;

  private FragmentHomeRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView homeRecyclerView, @NonNull LinearLayout loaderContainer,
      @NonNull ProgressBar loaderProgressBar) {
    this.rootView = rootView;
    this.homeRecyclerView = homeRecyclerView;
    this.loaderContainer = loaderContainer;
    this.loaderProgressBar = loaderProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created detached. With attachToParent true and a null parent, the following
    // addView throws, so the three-argument form needs a parent in that case.
    View root = inflater.inflate(R.layout.fragment_home_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for every failed lookup; id names whichever view was
    // being sought when the break happened.
    missingId: {
      id = R.id.home_recycler_view;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.loader_container;
      LinearLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.loader_progress_bar;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      return new FragmentHomeRecyclerBinding((RelativeLayout) rootView, homeRecyclerView,
          loaderContainer, loaderProgressBar);
    }
    // Example: a layout holding home_recycler_view but missing loader_container gives a message
    // ending in id/loader_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
