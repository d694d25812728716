/*
 * Gives typed access to the views of the activity_admin_chats_search layout: app bar, toolbar, tab
 * strip, pager, swipe-to-refresh container and progress bar. The inflate overloads create the tree
 * and pass it to bind. bind checks each required view in turn and either returns a fully populated
 * binding or throws, naming the first view it could not find. The content-layout field is not a
 * separate view but the root itself.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.dalbeza.drivstoff.appen.R;
import com.dalbeza.drivstoff.appen.adapters.ScalableTabLayout;

public final class ActivityAdminChatsSearchBinding implements ViewBinding {
  /**
   * bind casts the View it receives to RelativeLayout, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout adminChatsSearchAppBar;

  /**
   * Holds the same object as rootView, because bind assigns it by casting the root rather than by
   * an ID lookup.
   */
  @NonNull
  public final RelativeLayout adminChatsSearchContentLayout;

  @NonNull
  public final ProgressBar adminChatsSearchProgressBar;

  @NonNull
  public final SwipeRefreshLayout adminChatsSearchSwipeRefresh;

  /**
   * Uses the app's ScalableTabLayout class. The view with this ID in the layout must be that type
   * for the typed lookup in bind to succeed.
   */
  @NonNull
  public final ScalableTabLayout adminChatsSearchTabLayout;

  @NonNull
  public final Toolbar adminChatsSearchToolbar;

  @NonNull
  public final ViewPager2 adminChatsSearchViewPager;

  /**
   * Private so that only bind can build an instance, and bind does so only once every view has
   * been found.
   */
  private ActivityAdminChatsSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout adminChatsSearchAppBar,
      @NonNull RelativeLayout adminChatsSearchContentLayout,
      @NonNull ProgressBar adminChatsSearchProgressBar,
      @NonNull SwipeRefreshLayout adminChatsSearchSwipeRefresh,
      @NonNull ScalableTabLayout adminChatsSearchTabLayout,
      @NonNull Toolbar adminChatsSearchToolbar, @NonNull ViewPager2 adminChatsSearchViewPager) {
    this.rootView = rootView;
    this.adminChatsSearchAppBar = adminChatsSearchAppBar;
    this.adminChatsSearchContentLayout = adminChatsSearchContentLayout;
    this.adminChatsSearchProgressBar = adminChatsSearchProgressBar;
    this.adminChatsSearchSwipeRefresh = adminChatsSearchSwipeRefresh;
    this.adminChatsSearchTabLayout = adminChatsSearchTabLayout;
    this.adminChatsSearchToolbar = adminChatsSearchToolbar;
    this.adminChatsSearchViewPager = adminChatsSearchViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the resulting tree is detached and the root's layout_ attributes
   * are not applied against a container.
   */
  @NonNull
  public static ActivityAdminChatsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminChatsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the root of this layout rather than the parent. The
    // parent is used only to generate layout params for that root.
    View root = inflater.inflate(R.layout.activity_admin_chats_search, parent, false);
    // With attachToParent true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminChatsSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each search. Breaking out of this block therefore leaves it holding
    // the ID of the view that was not found, which the exception after the block reports.
    missingId: {
      id = R.id.admin_chats_search_app_bar;
      AppBarLayout adminChatsSearchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (adminChatsSearchAppBar == null) {
        break missingId;
      }

      // No search here. The root is reused, and a root that is not a RelativeLayout fails with a
      // ClassCastException before any later lookup runs.
      RelativeLayout adminChatsSearchContentLayout = (RelativeLayout) rootView;

      id = R.id.admin_chats_search_progress_bar;
      ProgressBar adminChatsSearchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (adminChatsSearchProgressBar == null) {
        break missingId;
      }

      id = R.id.admin_chats_search_swipe_refresh;
      SwipeRefreshLayout adminChatsSearchSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (adminChatsSearchSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.admin_chats_search_tab_layout;
      ScalableTabLayout adminChatsSearchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminChatsSearchTabLayout == null) {
        break missingId;
      }

      id = R.id.admin_chats_search_toolbar;
      Toolbar adminChatsSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminChatsSearchToolbar == null) {
        break missingId;
      }

      id = R.id.admin_chats_search_view_pager;
      ViewPager2 adminChatsSearchViewPager = ViewBindings.findChildViewById(rootView, id);
      if (adminChatsSearchViewPager == null) {
        break missingId;
      }

      return new ActivityAdminChatsSearchBinding((RelativeLayout) rootView, adminChatsSearchAppBar,
          adminChatsSearchContentLayout, adminChatsSearchProgressBar, adminChatsSearchSwipeRefresh,
          adminChatsSearchTabLayout, adminChatsSearchToolbar, adminChatsSearchViewPager);
    }
    // Converts the numeric ID into a readable name such as
    // com.dalbeza.drivstoff.appen:id/admin_chats_search_toolbar for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
