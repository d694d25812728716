/*
 * Binds the station list row to typed fields. The row is a LinearLayout root holding an action
 * icon, an image, distance, price, timestamp and title texts, and a plain View used as a traffic
 * light. inflate creates the views from the layout resource and calls bind on the root. bind
 * resolves the seven children by id one after another and aborts at the first missing one;
 * otherwise it builds the binding with the root cast to LinearLayout. The root is kept both as
 * rootView and as the layout field. Callers fill these fields with row data elsewhere.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class StationsRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatImageView, so the view found under this id must be that class or a subclass. Any
   * other type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final AppCompatImageView stationsRecyclerViewItemAction;

  @NonNull
  public final TextView stationsRecyclerViewItemDistance;

  @NonNull
  public final ImageView stationsRecyclerViewItemImage;

  /**
   * Identical to rootView. It is filled by a cast in bind, because the root cannot be found
   * through a child lookup.
   */
  @NonNull
  public final LinearLayout stationsRecyclerViewItemLayout;

  @NonNull
  public final TextView stationsRecyclerViewItemPrice;

  @NonNull
  public final TextView stationsRecyclerViewItemTimestamp;

  @NonNull
  public final TextView stationsRecyclerViewItemTitle;

  /**
   * Declared as a plain View, so any view type in the layout is accepted under this id.
   */
  @NonNull
  public final View stationsRecyclerViewItemTrafficLight;

  private StationsRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView stationsRecyclerViewItemAction,
      @NonNull TextView stationsRecyclerViewItemDistance,
      @NonNull ImageView stationsRecyclerViewItemImage,
      @NonNull LinearLayout stationsRecyclerViewItemLayout,
      @NonNull TextView stationsRecyclerViewItemPrice,
      @NonNull TextView stationsRecyclerViewItemTimestamp,
      @NonNull TextView stationsRecyclerViewItemTitle,
      @NonNull View stationsRecyclerViewItemTrafficLight) {
    this.rootView = rootView;
    this.stationsRecyclerViewItemAction = stationsRecyclerViewItemAction;
    this.stationsRecyclerViewItemDistance = stationsRecyclerViewItemDistance;
    this.stationsRecyclerViewItemImage = stationsRecyclerViewItemImage;
    this.stationsRecyclerViewItemLayout = stationsRecyclerViewItemLayout;
    this.stationsRecyclerViewItemPrice = stationsRecyclerViewItemPrice;
    this.stationsRecyclerViewItemTimestamp = stationsRecyclerViewItemTimestamp;
    this.stationsRecyclerViewItemTitle = stationsRecyclerViewItemTitle;
    this.stationsRecyclerViewItemTrafficLight = stationsRecyclerViewItemTrafficLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationsRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationsRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout parameters, then attaches by hand when
    // asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stations_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationsRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow this order: action, distance, image, price, timestamp, title, traffic light.
    // For example, if distance and title are both missing, the loop stops at distance and only
    // distance appears in the message.
    missingId: {
      id = R.id.stations_recycler_view_item_action;
      AppCompatImageView stationsRecyclerViewItemAction = ViewBindings.findChildViewById(rootView, id);
      if (stationsRecyclerViewItemAction == null) {
        break missingId;
      }

      id = R.id.stations_recycler_view_item_distance;
      TextView stationsRecyclerViewItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (stationsRecyclerViewItemDistance == null) {
        break missingId;
      }

      id = R.id.stations_recycler_view_item_image;
      ImageView stationsRecyclerViewItemImage = ViewBindings.findChildViewById(rootView, id);
      if (stationsRecyclerViewItemImage == null) {
        break missingId;
      }

      // The root is not a descendant of itself, so findChildViewById cannot return it; it is cast
      // instead, and a root that is not a LinearLayout throws here.
      LinearLayout stationsRecyclerViewItemLayout = (LinearLayout) rootView;

      id = R.id.stations_recycler_view_item_price;
      TextView stationsRecyclerViewItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (stationsRecyclerViewItemPrice == null) {
        break missingId;
      }

      id = R.id.stations_recycler_view_item_timestamp;
      TextView stationsRecyclerViewItemTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (stationsRecyclerViewItemTimestamp == null) {
        break missingId;
      }

      id = R.id.stations_recycler_view_item_title;
      TextView stationsRecyclerViewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (stationsRecyclerViewItemTitle == null) {
        break missingId;
      }

      // Typed as View, so this lookup can fail only when the id is absent, never because of the
      // view's type.
      id = R.id.stations_recycler_view_item_traffic_light;
      View stationsRecyclerViewItemTrafficLight = ViewBindings.findChildViewById(rootView, id);
      if (stationsRecyclerViewItemTrafficLight == null) {
        break missingId;
      }

      // The nine arguments must match the constructor's parameter order. Four of them are
      // TextViews, so a swap among those would compile and bind the wrong text.
      return new StationsRecyclerViewItemBinding((LinearLayout) rootView,
          stationsRecyclerViewItemAction, stationsRecyclerViewItemDistance,
          stationsRecyclerViewItemImage, stationsRecyclerViewItemLayout,
          stationsRecyclerViewItemPrice, stationsRecyclerViewItemTimestamp,
          stationsRecyclerViewItemTitle, stationsRecyclerViewItemTrafficLight);
    }
    // id holds the id of the lookup that just returned null. getResourceName turns it into a name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
