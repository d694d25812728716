/*
 * Binds the subscription row, a LinearLayout root with an icon, a title and a subtitle, to typed
 * fields. inflate builds the view tree from the layout resource and delegates to bind. bind looks
 * up the icon, subtitle and title by id in that order and reuses the root as the layout field. If
 * any of them is missing, it throws a NullPointerException naming the first missing id, and no
 * binding is created.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class SubscriptionRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView subscriptionsRecyclerViewItemIcon;

  /**
   * The root LinearLayout again, the same reference that getRoot returns.
   */
  @NonNull
  public final LinearLayout subscriptionsRecyclerViewItemLayout;

  @NonNull
  public final TextView subscriptionsRecyclerViewItemSubtitle;

  @NonNull
  public final TextView subscriptionsRecyclerViewItemTitle;

  private SubscriptionRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView subscriptionsRecyclerViewItemIcon,
      @NonNull LinearLayout subscriptionsRecyclerViewItemLayout,
      @NonNull TextView subscriptionsRecyclerViewItemSubtitle,
      @NonNull TextView subscriptionsRecyclerViewItemTitle) {
    this.rootView = rootView;
    this.subscriptionsRecyclerViewItemIcon = subscriptionsRecyclerViewItemIcon;
    this.subscriptionsRecyclerViewItemLayout = subscriptionsRecyclerViewItemLayout;
    this.subscriptionsRecyclerViewItemSubtitle = subscriptionsRecyclerViewItemSubtitle;
    this.subscriptionsRecyclerViewItemTitle = subscriptionsRecyclerViewItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and addView follows only when
    // requested. A null parent is therefore allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.subscription_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first missing lookup wins. For example, a layout with no icon and no title reports the
    // icon, since it is checked first.
    missingId: {
      id = R.id.subscriptions_recycler_view_item_icon;
      ImageView subscriptionsRecyclerViewItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsRecyclerViewItemIcon == null) {
        break missingId;
      }

      // Cast rather than looked up, because ViewBindings.findChildViewById searches only the
      // children of rootView. A root of another type throws ClassCastException.
      LinearLayout subscriptionsRecyclerViewItemLayout = (LinearLayout) rootView;

      id = R.id.subscriptions_recycler_view_item_subtitle;
      TextView subscriptionsRecyclerViewItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsRecyclerViewItemSubtitle == null) {
        break missingId;
      }

      id = R.id.subscriptions_recycler_view_item_title;
      TextView subscriptionsRecyclerViewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsRecyclerViewItemTitle == null) {
        break missingId;
      }

      return new SubscriptionRecyclerViewItemBinding((LinearLayout) rootView,
          subscriptionsRecyclerViewItemIcon, subscriptionsRecyclerViewItemLayout,
          subscriptionsRecyclerViewItemSubtitle, subscriptionsRecyclerViewItemTitle);
    }
    // id holds the failed lookup's id, and getResourceName converts it to a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
