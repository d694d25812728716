/*
 * Binds the navigation header layout: a LinearLayout root that also serves as the container, a
 * circular image view and title and subtitle text views. inflate loads the layout and passes the
 * root to bind. bind casts the root to obtain the container, then looks up the three children in
 * order. It returns the holder or throws for the first child it cannot find.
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

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout navHeaderContainerView;

  /**
   * A third-party circular image view, so the layout must declare this ID on that class.
   */
  @NonNull
  public final CircleImageView navigationImage;

  @NonNull
  public final TextView navigationTextSubtitle;

  @NonNull
  public final TextView navigationTextTitle;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout navHeaderContainerView, @NonNull CircleImageView navigationImage,
      @NonNull TextView navigationTextSubtitle, @NonNull TextView navigationTextTitle) {
    this.rootView = rootView;
    this.navHeaderContainerView = navHeaderContainerView;
    this.navigationImage = navigationImage;
    this.navigationTextSubtitle = navigationTextSubtitle;
    this.navigationTextTitle = navigationTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, giving a detached header view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the header root itself; adding it to parent is a separate step
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before the children are searched.
    LinearLayout navHeaderContainerView = (LinearLayout) rootView;

    int id;
    // Each lookup sets id first, so a break leaves the ID of the first missing child (image,
    // subtitle, then title) for the message.
    missingId: {
      id = R.id.navigation_image;
      CircleImageView navigationImage = ViewBindings.findChildViewById(rootView, id);
      if (navigationImage == null) {
        break missingId;
      }

      id = R.id.navigation_text_subtitle;
      TextView navigationTextSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextSubtitle == null) {
        break missingId;
      }

      id = R.id.navigation_text_title;
      TextView navigationTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextTitle == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayout) rootView, navHeaderContainerView,
          navigationImage, navigationTextSubtitle, navigationTextTitle);
    }
    // Builds the error text from the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
