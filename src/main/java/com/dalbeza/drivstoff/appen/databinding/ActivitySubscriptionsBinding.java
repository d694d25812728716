/*
 * Turns the activity_subscriptions layout into one object holding typed references to a toolbar, a
 * view pager and a row of three filter text views with their container. inflate always builds the
 * view tree first and then defers to bind, so both paths share one validation step. bind looks up
 * each required child by ID in a fixed order and either returns a fully populated holder or throws
 * an exception. The root must be a LinearLayout, and the holder never changes after it is built.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalbeza.drivstoff.appen.R;

public final class ActivitySubscriptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subscriptionsFilterSwitchCore;

  @NonNull
  public final LinearLayout subscriptionsFilterSwitchLayout;

  @NonNull
  public final TextView subscriptionsFilterSwitchPlus;

  @NonNull
  public final TextView subscriptionsFilterSwitchPro;

  @NonNull
  public final Toolbar subscriptionsToolbar;

  @NonNull
  public final ViewPager2 subscriptionsViewPager;

  private ActivitySubscriptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subscriptionsFilterSwitchCore,
      @NonNull LinearLayout subscriptionsFilterSwitchLayout,
      @NonNull TextView subscriptionsFilterSwitchPlus,
      @NonNull TextView subscriptionsFilterSwitchPro, @NonNull Toolbar subscriptionsToolbar,
      @NonNull ViewPager2 subscriptionsViewPager) {
    this.rootView = rootView;
    this.subscriptionsFilterSwitchCore = subscriptionsFilterSwitchCore;
    this.subscriptionsFilterSwitchLayout = subscriptionsFilterSwitchLayout;
    this.subscriptionsFilterSwitchPlus = subscriptionsFilterSwitchPlus;
    this.subscriptionsFilterSwitchPro = subscriptionsFilterSwitchPro;
    this.subscriptionsToolbar = subscriptionsToolbar;
    this.subscriptionsViewPager = subscriptionsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach. The root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below instead of by inflate itself, so bind always
    // receives the inflated root. A null parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.activity_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labelled block, which skips the constructor call and
    // reaches the throw with id still set to the failed lookup.
    missingId: {
      id = R.id.subscriptions_filter_switch_core;
      TextView subscriptionsFilterSwitchCore = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsFilterSwitchCore == null) {
        break missingId;
      }

      // The container is looked up like any other child, so it needs its own ID in the layout even
      // though the three filter views are separate fields.
      id = R.id.subscriptions_filter_switch_layout;
      LinearLayout subscriptionsFilterSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsFilterSwitchLayout == null) {
        break missingId;
      }

      id = R.id.subscriptions_filter_switch_plus;
      TextView subscriptionsFilterSwitchPlus = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsFilterSwitchPlus == null) {
        break missingId;
      }

      id = R.id.subscriptions_filter_switch_pro;
      TextView subscriptionsFilterSwitchPro = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsFilterSwitchPro == null) {
        break missingId;
      }

      id = R.id.subscriptions_toolbar;
      Toolbar subscriptionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsToolbar == null) {
        break missingId;
      }

      id = R.id.subscriptions_view_pager;
      ViewPager2 subscriptionsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsViewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast throws ClassCastException if
      // the root is some other view type.
      return new ActivitySubscriptionsBinding((LinearLayout) rootView, subscriptionsFilterSwitchCore,
          subscriptionsFilterSwitchLayout, subscriptionsFilterSwitchPlus,
          subscriptionsFilterSwitchPro, subscriptionsToolbar, subscriptionsViewPager);
    }
    // The lookups run in field order, so the first missing ID is the one reported. For example, if
    // both the plus and pro views are absent, only subscriptions_filter_switch_plus appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
