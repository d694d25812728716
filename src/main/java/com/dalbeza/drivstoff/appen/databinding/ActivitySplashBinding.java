/*
 * Binds the splash layout's views to typed fields: inflate turns the layout resource into a view
 * tree and hands it to bind, which looks up the one required child by id and either builds the
 * holder or throws an exception naming the missing id.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView splashLogoImageView;

  @NonNull
  public final RelativeLayout splashRootView;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView splashLogoImageView, @NonNull RelativeLayout splashRootView) {
    this.rootView = rootView;
    this.splashLogoImageView = splashLogoImageView;
    this.splashRootView = splashRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than the parent, while the
    // parent still supplies layout parameters; the attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.splash_logo_image_view;
      ImageView splashLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (splashLogoImageView == null) {
        break missingId;
      }

      // The root is exposed twice, so splashRootView and rootView are the same object; a root that
      // is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout splashRootView = (RelativeLayout) rootView;

      return new ActivitySplashBinding((RelativeLayout) rootView, splashLogoImageView,
          splashRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
