/*
 * Wraps the stations search screen layout and gives callers typed references to its text field,
 * linear layout and recycler view. Both inflate overloads load the layout and pass the new root to
 * bind. bind finds each required child by ID and builds the holder, or throws if any child is
 * absent. Callers then reach the views through the public final fields, and getRoot returns the
 * top view to attach or return from a fragment.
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

public final class FragmentStationsSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText adminStationsSearchEdit;

  @NonNull
  public final LinearLayout adminStationsSearchLayout;

  @NonNull
  public final RecyclerView adminStationsSearchRecyclerView;

  private FragmentStationsSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText adminStationsSearchEdit, @NonNull LinearLayout adminStationsSearchLayout,
      @NonNull RecyclerView adminStationsSearchRecyclerView) {
    this.rootView = rootView;
    this.adminStationsSearchEdit = adminStationsSearchEdit;
    this.adminStationsSearchLayout = adminStationsSearchLayout;
    this.adminStationsSearchRecyclerView = adminStationsSearchRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStationsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the new root rather than the parent, while a given
    // parent still supplies layout params. Attaching happens by hand below, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_stations_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationsSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps to the one error path below. id always holds the ID just tried, so
    // the message names the first missing view in lookup order.
    missingId: {
      id = R.id.admin_stations_search_edit;
      EditText adminStationsSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (adminStationsSearchEdit == null) {
        break missingId;
      }

      id = R.id.admin_stations_search_layout;
      LinearLayout adminStationsSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminStationsSearchLayout == null) {
        break missingId;
      }

      id = R.id.admin_stations_search_recycler_view;
      RecyclerView adminStationsSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (adminStationsSearchRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new FragmentStationsSearchBinding((RelativeLayout) rootView, adminStationsSearchEdit,
          adminStationsSearchLayout, adminStationsSearchRecyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/name form. If the edit text is
    // missing, for example, the name ends in id/admin_stations_search_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
