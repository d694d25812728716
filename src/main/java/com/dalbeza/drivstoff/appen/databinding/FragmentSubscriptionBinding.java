/*
 * Gives typed access to the subscription screen layout: a LinearLayout root holding two purchase
 * buttons and a recycler view of subscriptions. The inflate overloads produce the root view and
 * hand it to bind. bind checks the three IDs in turn, then builds an immutable holder of final
 * fields. A missing child stops binding with an exception that names it.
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

public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button subscriptionsBuyButton;

  @NonNull
  public final Button subscriptionsBuyExtrasButton;

  @NonNull
  public final RecyclerView subscriptionsRecyclerView;

  private FragmentSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button subscriptionsBuyButton, @NonNull Button subscriptionsBuyExtrasButton,
      @NonNull RecyclerView subscriptionsRecyclerView) {
    this.rootView = rootView;
    this.subscriptionsBuyButton = subscriptionsBuyButton;
    this.subscriptionsBuyExtrasButton = subscriptionsBuyExtrasButton;
    this.subscriptionsRecyclerView = subscriptionsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call so the root itself is returned. A true flag then adds
    // it to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup and read only on the failure path. That way the exception
    // names whichever of the two buttons or the list was not found first.
    missingId: {
      id = R.id.subscriptions_buy_button;
      Button subscriptionsBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsBuyButton == null) {
        break missingId;
      }

      id = R.id.subscriptions_buy_extras_button;
      Button subscriptionsBuyExtrasButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsBuyExtrasButton == null) {
        break missingId;
      }

      id = R.id.subscriptions_recycler_view;
      RecyclerView subscriptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsRecyclerView == null) {
        break missingId;
      }

      // Requires the layout's outer element to be a LinearLayout, matching the getRoot return
      // type.
      return new FragmentSubscriptionBinding((LinearLayout) rootView, subscriptionsBuyButton,
          subscriptionsBuyExtrasButton, subscriptionsRecyclerView);
    }
    // Produces a readable package:id/name label for the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
