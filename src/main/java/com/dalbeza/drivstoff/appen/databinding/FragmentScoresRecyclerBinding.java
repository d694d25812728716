/*
 * Holds typed references to the six named children of R.layout.fragment_scores_recycler and to its
 * RelativeLayout root. Either inflate overload builds the tree and hands its root to bind. bind
 * fetches each child by id, throws a NullPointerException at the first missing one, and otherwise
 * calls the private constructor. As a result, every instance carries non-null views and stays
 * bound to one tree.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class FragmentScoresRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loaderContainer;

  @NonNull
  public final TextView loaderErrorRetry;

  @NonNull
  public final TextView loaderErrorText;

  @NonNull
  public final ProgressBar loaderProgressBar;

  /**
   * bind only fetches this RecyclerView. Setting its adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView scoresRecyclerView;

  /**
   * The binding registers no refresh listener on this SwipeRefreshLayout. Any such wiring happens
   * outside this class.
   */
  @NonNull
  public final SwipeRefreshLayout scoresSwipeRefresh;

  /**
   * Private, so bind is the only way to create an instance. loaderErrorRetry and loaderErrorText
   * are both TextView, so swapping them here or in bind's call would compile yet bind each field
   * to the other's view.
   */
  private FragmentScoresRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout loaderContainer, @NonNull TextView loaderErrorRetry,
      @NonNull TextView loaderErrorText, @NonNull ProgressBar loaderProgressBar,
      @NonNull RecyclerView scoresRecyclerView, @NonNull SwipeRefreshLayout scoresSwipeRefresh) {
    this.rootView = rootView;
    this.loaderContainer = loaderContainer;
    this.loaderErrorRetry = loaderErrorRetry;
    this.loaderErrorText = loaderErrorText;
    this.loaderProgressBar = loaderProgressBar;
    this.scoresRecyclerView = scoresRecyclerView;
    this.scoresSwipeRefresh = scoresSwipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScoresRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent: the root receives no LayoutParams from its XML and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoresRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's result as the layout root that bind needs. A true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_scores_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoresRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it on the id that was not found, and
    // the single throw below can name it.
    missingId: {
      id = R.id.loader_container;
      LinearLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.loader_error_retry;
      TextView loaderErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (loaderErrorRetry == null) {
        break missingId;
      }

      id = R.id.loader_error_text;
      TextView loaderErrorText = ViewBindings.findChildViewById(rootView, id);
      if (loaderErrorText == null) {
        break missingId;
      }

      // Example: with loader_progress_bar absent, the three earlier lookups pass, id becomes
      // R.id.loader_progress_bar, this lookup returns null, and the message ends in
      // id/loader_progress_bar.
      id = R.id.loader_progress_bar;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      id = R.id.scores_recycler_view;
      RecyclerView scoresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scoresRecyclerView == null) {
        break missingId;
      }

      id = R.id.scores_swipe_refresh;
      SwipeRefreshLayout scoresSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (scoresSwipeRefresh == null) {
        break missingId;
      }

      // The RelativeLayout cast is the only check on rootView's own type. It runs after all six
      // lookups succeed.
      return new FragmentScoresRecyclerBinding((RelativeLayout) rootView, loaderContainer,
          loaderErrorRetry, loaderErrorText, loaderProgressBar, scoresRecyclerView,
          scoresSwipeRefresh);
    }
    // Reached only by a break. getResourceName turns the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
