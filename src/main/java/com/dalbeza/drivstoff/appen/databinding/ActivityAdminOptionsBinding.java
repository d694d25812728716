/*
 * Gives typed access to the views of the activity_admin_options layout: app bar, toolbar, scroll
 * view, a content container and two buttons. The inflate overloads create the tree and delegate to
 * bind, which looks up all six views by ID in a fixed order. It either returns a binding whose
 * fields are all set or throws, naming the first absent view. Unlike some sibling bindings, the
 * content container here is found by ID rather than taken from the root.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalbeza.drivstoff.appen.R;

public final class ActivityAdminOptionsBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout for this field, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout adminOptionsAppBar;

  @NonNull
  public final Button adminOptionsChatsButton;

  /**
   * Found by ID, so it is a descendant of the root and a different object from rootView.
   */
  @NonNull
  public final LinearLayout adminOptionsContentView;

  @NonNull
  public final ScrollView adminOptionsScrollView;

  @NonNull
  public final Button adminOptionsStationsEditButton;

  @NonNull
  public final Toolbar adminOptionsToolbar;

  /**
   * Called only from bind once every lookup has returned non-null.
   */
  private ActivityAdminOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout adminOptionsAppBar, @NonNull Button adminOptionsChatsButton,
      @NonNull LinearLayout adminOptionsContentView, @NonNull ScrollView adminOptionsScrollView,
      @NonNull Button adminOptionsStationsEditButton, @NonNull Toolbar adminOptionsToolbar) {
    this.rootView = rootView;
    this.adminOptionsAppBar = adminOptionsAppBar;
    this.adminOptionsChatsButton = adminOptionsChatsButton;
    this.adminOptionsContentView = adminOptionsContentView;
    this.adminOptionsScrollView = adminOptionsScrollView;
    this.adminOptionsStationsEditButton = adminOptionsStationsEditButton;
    this.adminOptionsToolbar = adminOptionsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment. The root's layout_ attributes are
   * therefore not resolved against any container.
   */
  @NonNull
  public static ActivityAdminOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, not the parent. Passing
    // the parent still gives that root matching layout params.
    View root = inflater.inflate(R.layout.activity_admin_options, parent, false);
    // Attaches manually when asked. This needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first records its ID in id. A break then carries that ID out of the block to
    // the exception. The search stops at the first missing view, so with two absent views only the
    // earlier one in this order is reported.
    missingId: {
      id = R.id.admin_options_app_bar;
      AppBarLayout adminOptionsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (adminOptionsAppBar == null) {
        break missingId;
      }

      id = R.id.admin_options_chats_button;
      Button adminOptionsChatsButton = ViewBindings.findChildViewById(rootView, id);
      if (adminOptionsChatsButton == null) {
        break missingId;
      }

      id = R.id.admin_options_content_view;
      LinearLayout adminOptionsContentView = ViewBindings.findChildViewById(rootView, id);
      if (adminOptionsContentView == null) {
        break missingId;
      }

      id = R.id.admin_options_scroll_view;
      ScrollView adminOptionsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (adminOptionsScrollView == null) {
        break missingId;
      }

      id = R.id.admin_options_stations_edit_button;
      Button adminOptionsStationsEditButton = ViewBindings.findChildViewById(rootView, id);
      if (adminOptionsStationsEditButton == null) {
        break missingId;
      }

      id = R.id.admin_options_toolbar;
      Toolbar adminOptionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminOptionsToolbar == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups have succeeded.
      return new ActivityAdminOptionsBinding((LinearLayout) rootView, adminOptionsAppBar,
          adminOptionsChatsButton, adminOptionsContentView, adminOptionsScrollView,
          adminOptionsStationsEditButton, adminOptionsToolbar);
    }
    // Turns the numeric ID into a full name such as
    // com.dalbeza.drivstoff.appen:id/admin_options_chats_button for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
