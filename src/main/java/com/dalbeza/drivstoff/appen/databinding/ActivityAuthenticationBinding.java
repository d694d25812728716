/*
 * Gives typed access to the three views of the activity_authentication layout: a logo image, a tab
 * strip and a pager. The inflate overloads build the tree and pass it to bind. bind looks up each
 * view by ID and either returns a binding with all three set or throws, naming the first one it
 * could not find.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalbeza.drivstoff.appen.R;
import com.dalbeza.drivstoff.appen.adapters.ScalableTabLayout;

public final class ActivityAuthenticationBinding implements ViewBinding {
  /**
   * bind casts the given View to LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView authenticationLogoImageView;

  @NonNull
  public final ScalableTabLayout authenticationTabLayout;

  @NonNull
  public final ViewPager2 authenticationViewPager;

  /**
   * Only bind constructs this, and only after all three lookups have succeeded.
   */
  private ActivityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView authenticationLogoImageView,
      @NonNull ScalableTabLayout authenticationTabLayout,
      @NonNull ViewPager2 authenticationViewPager) {
    this.rootView = rootView;
    this.authenticationLogoImageView = authenticationLogoImageView;
    this.authenticationTabLayout = authenticationTabLayout;
    this.authenticationViewPager = authenticationViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the tree is detached and the root's layout_
   * attributes are not resolved.
   */
  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root. The parent only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id first. A break then leaves the ID of the missing view for
    // the message after the block, and no later lookup runs.
    missingId: {
      id = R.id.authentication_logo_image_view;
      AppCompatImageView authenticationLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLogoImageView == null) {
        break missingId;
      }

      id = R.id.authentication_tab_layout;
      ScalableTabLayout authenticationTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticationTabLayout == null) {
        break missingId;
      }

      id = R.id.authentication_view_pager;
      ViewPager2 authenticationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (authenticationViewPager == null) {
        break missingId;
      }

      return new ActivityAuthenticationBinding((LinearLayout) rootView,
          authenticationLogoImageView, authenticationTabLayout, authenticationViewPager);
    }
    // Yields a name such as com.dalbeza.drivstoff.appen:id/authentication_tab_layout for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
