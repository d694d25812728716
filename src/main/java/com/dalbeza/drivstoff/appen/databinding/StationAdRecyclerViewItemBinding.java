/*
 * Binds the station ad row, a LinearLayout root with a single image child, to typed fields.
 * inflate builds the views from the layout resource and passes the root to bind. bind finds the
 * image by id, reuses the root as the layout field, and returns the binding. If the image is
 * missing it throws a NullPointerException with the image's resource name.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class StationAdRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stationAdRecyclerViewItemImage;

  /**
   * Refers to the root LinearLayout itself and is identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout stationAdRecyclerViewItemLayout;

  private StationAdRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView stationAdRecyclerViewItemImage,
      @NonNull LinearLayout stationAdRecyclerViewItemLayout) {
    this.rootView = rootView;
    this.stationAdRecyclerViewItemImage = stationAdRecyclerViewItemImage;
    this.stationAdRecyclerViewItemLayout = stationAdRecyclerViewItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationAdRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationAdRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.station_ad_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationAdRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only the image needs a lookup, so id is set once before the block can exit through break.
    missingId: {
      id = R.id.station_ad_recycler_view_item_image;
      ImageView stationAdRecyclerViewItemImage = ViewBindings.findChildViewById(rootView, id);
      if (stationAdRecyclerViewItemImage == null) {
        break missingId;
      }

      // The layout field is the root itself. A cast is used because the child search never matches
      // the root view.
      LinearLayout stationAdRecyclerViewItemLayout = (LinearLayout) rootView;

      return new StationAdRecyclerViewItemBinding((LinearLayout) rootView,
          stationAdRecyclerViewItemImage, stationAdRecyclerViewItemLayout);
    }
    // getResourceName converts the failed id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
