/*
 * Binds one referral_recycler_view_item row: a circular image and a text view inside a
 * LinearLayout root. inflate builds the row and passes it to bind. bind looks up the two children
 * by id, reuses the root itself as the layout field, and throws with the missing id if either
 * child is absent.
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

import com.dalbeza.drivstoff.appen.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind creates instances, and only after both lookups succeed.
 */
public final class ReferralRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView referralRecyclerViewItemImage;

  /**
   * The same object as rootView, since bind assigns the cast root here instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout referralRecyclerViewItemLayout;

  @NonNull
  public final TextView referralRecyclerViewItemText;

  private ReferralRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView referralRecyclerViewItemImage,
      @NonNull LinearLayout referralRecyclerViewItemLayout,
      @NonNull TextView referralRecyclerViewItemText) {
    this.rootView = rootView;
    this.referralRecyclerViewItemImage = referralRecyclerViewItemImage;
    this.referralRecyclerViewItemLayout = referralRecyclerViewItemLayout;
    this.referralRecyclerViewItemText = referralRecyclerViewItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is left unattached and without parent-made layout params.
   */
  @NonNull
  public static ReferralRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching follows the flag below, and a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.referral_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralRecyclerViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // The image is checked first and the text last, so if both are missing the image's id is the
    // one reported.
    missingId: {
      id = R.id.referral_recycler_view_item_image;
      CircleImageView referralRecyclerViewItemImage = ViewBindings.findChildViewById(rootView, id);
      if (referralRecyclerViewItemImage == null) {
        break missingId;
      }

      // No lookup and no null check here, because this field is the root itself. The cast runs
      // before the text lookup, so a root that is not a LinearLayout throws ClassCastException
      // even if the text view is also missing.
      LinearLayout referralRecyclerViewItemLayout = (LinearLayout) rootView;

      id = R.id.referral_recycler_view_item_text;
      TextView referralRecyclerViewItemText = ViewBindings.findChildViewById(rootView, id);
      if (referralRecyclerViewItemText == null) {
        break missingId;
      }

      return new ReferralRecyclerViewItemBinding((LinearLayout) rootView,
          referralRecyclerViewItemImage, referralRecyclerViewItemLayout,
          referralRecyclerViewItemText);
    }
    // Maps the id to its full resource name for the message, or throws Resources.NotFoundException
    // if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
