/*
 * Gives typed access to the views of the activity_contacts layout: a close button, search field
 * and its container, an invite button, the contact list, a progress bar and a content container.
 * Either inflate overload builds the tree and calls bind, which looks up all seven views by ID in
 * a fixed order. It either returns a binding with every field set or throws, naming the first view
 * missing. Here the content container is a separate RelativeLayout below the root, not the root
 * itself.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class ActivityContactsBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout for this field, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView contactsCloseButton;

  /**
   * Found by ID, so it is a RelativeLayout below the root and a different object from rootView.
   */
  @NonNull
  public final RelativeLayout contactsContentLayout;

  @NonNull
  public final Button contactsInviteButton;

  @NonNull
  public final ProgressBar contactsProgressBar;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final EditText contactsSearchEdit;

  @NonNull
  public final LinearLayout contactsSearchLayout;

  /**
   * Private so that instances come only from bind, which calls this after every view has been
   * resolved.
   */
  private ActivityContactsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView contactsCloseButton,
      @NonNull RelativeLayout contactsContentLayout, @NonNull Button contactsInviteButton,
      @NonNull ProgressBar contactsProgressBar, @NonNull RecyclerView contactsRecyclerView,
      @NonNull EditText contactsSearchEdit, @NonNull LinearLayout contactsSearchLayout) {
    this.rootView = rootView;
    this.contactsCloseButton = contactsCloseButton;
    this.contactsContentLayout = contactsContentLayout;
    this.contactsInviteButton = contactsInviteButton;
    this.contactsProgressBar = contactsProgressBar;
    this.contactsRecyclerView = contactsRecyclerView;
    this.contactsSearchEdit = contactsSearchEdit;
    this.contactsSearchLayout = contactsSearchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with a null parent and no attachment. The root's layout_ attributes are
   * therefore not resolved against a container.
   */
  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate hand back this layout's root rather than the parent. The parent
    // is used only to build layout params for that root.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so a break carries the failing view's ID to the exception
    // below. Lookups run in the order written, and the search stops at the first absent view.
    missingId: {
      id = R.id.contacts_close_button;
      AppCompatImageView contactsCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsCloseButton == null) {
        break missingId;
      }

      id = R.id.contacts_content_layout;
      RelativeLayout contactsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsContentLayout == null) {
        break missingId;
      }

      id = R.id.contacts_invite_button;
      Button contactsInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsInviteButton == null) {
        break missingId;
      }

      id = R.id.contacts_progress_bar;
      ProgressBar contactsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contactsProgressBar == null) {
        break missingId;
      }

      id = R.id.contacts_recycler_view;
      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.contacts_search_edit;
      EditText contactsSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactsSearchEdit == null) {
        break missingId;
      }

      id = R.id.contacts_search_layout;
      LinearLayout contactsSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsSearchLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all seven views have been found.
      return new ActivityContactsBinding((LinearLayout) rootView, contactsCloseButton,
          contactsContentLayout, contactsInviteButton, contactsProgressBar, contactsRecyclerView,
          contactsSearchEdit, contactsSearchLayout);
    }
    // Converts the ID to a readable name such as
    // com.dalbeza.drivstoff.appen:id/contacts_search_edit for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
