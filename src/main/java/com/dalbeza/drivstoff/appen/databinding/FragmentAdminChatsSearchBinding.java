/*
 * Holds typed references to the three children of the fragment_admin_chats_search layout, an
 * EditText, a LinearLayout and a RecyclerView, under a RelativeLayout root. Both inflate overloads
 * end in bind, which looks up each child by id and either builds the holder or throws. An instance
 * therefore exists only once every view has been found.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class FragmentAdminChatsSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText adminChatsSearchEdit;

  @NonNull
  public final LinearLayout adminChatsSearchLayout;

  @NonNull
  public final RecyclerView adminChatsSearchRecyclerView;

  private FragmentAdminChatsSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText adminChatsSearchEdit, @NonNull LinearLayout adminChatsSearchLayout,
      @NonNull RecyclerView adminChatsSearchRecyclerView) {
    this.rootView = rootView;
    this.adminChatsSearchEdit = adminChatsSearchEdit;
    this.adminChatsSearchLayout = adminChatsSearchLayout;
    this.adminChatsSearchRecyclerView = adminChatsSearchRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminChatsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminChatsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params from it. attachToRoot
    // stays false so the call returns the root itself rather than the parent, which means bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.fragment_admin_chats_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminChatsSearchBinding bind(@NonNull View rootView) {
    int id;
    // On break, id still holds the id whose lookup came back null, so the error below names the
    // first missing view in lookup order.
    missingId: {
      id = R.id.admin_chats_search_edit;
      EditText adminChatsSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (adminChatsSearchEdit == null) {
        break missingId;
      }

      id = R.id.admin_chats_search_layout;
      LinearLayout adminChatsSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminChatsSearchLayout == null) {
        break missingId;
      }

      id = R.id.admin_chats_search_recycler_view;
      RecyclerView adminChatsSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (adminChatsSearchRecyclerView == null) {
        break missingId;
      }

      return new FragmentAdminChatsSearchBinding((RelativeLayout) rootView, adminChatsSearchEdit,
          adminChatsSearchLayout, adminChatsSearchRecyclerView);
    }
    // Example: if the edit text is found but there is no admin_chats_search_layout child, the
    // message ends in that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
