/*
 * Turns the admin_chat_interlocutor_recycler_view_item layout into one object holding typed
 * references to a circular image, a message text view and the layout itself. inflate creates the
 * row unattached and passes it to bind, which finds the two children by ID and builds the
 * immutable holder, or throws an exception naming the first one missing. The LinearLayout root is
 * stored both as rootView and as adminChatInterlocutorRecyclerViewItemLayout.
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

public final class AdminChatInterlocutorRecyclerViewItemBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout. It is the same object as
   * adminChatInterlocutorRecyclerViewItemLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView adminChatInterlocutorRecyclerViewItemImage;

  /**
   * Comes from the root itself, not from an ID lookup, so it never causes the missing-view error.
   */
  @NonNull
  public final LinearLayout adminChatInterlocutorRecyclerViewItemLayout;

  @NonNull
  public final TextView adminChatInterlocutorRecyclerViewItemMessage;

  private AdminChatInterlocutorRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView adminChatInterlocutorRecyclerViewItemImage,
      @NonNull LinearLayout adminChatInterlocutorRecyclerViewItemLayout,
      @NonNull TextView adminChatInterlocutorRecyclerViewItemMessage) {
    this.rootView = rootView;
    this.adminChatInterlocutorRecyclerViewItemImage = adminChatInterlocutorRecyclerViewItemImage;
    this.adminChatInterlocutorRecyclerViewItemLayout = adminChatInterlocutorRecyclerViewItemLayout;
    this.adminChatInterlocutorRecyclerViewItemMessage = adminChatInterlocutorRecyclerViewItemMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminChatInterlocutorRecyclerViewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminChatInterlocutorRecyclerViewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and attached only through addView below, so bind sees the row
    // root either way. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.admin_chat_interlocutor_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminChatInterlocutorRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break here skips the return and reaches the throw, with id holding the ID whose lookup
    // returned null.
    missingId: {
      id = R.id.admin_chat_interlocutor_recycler_view_item_image;
      CircleImageView adminChatInterlocutorRecyclerViewItemImage = ViewBindings.findChildViewById(rootView, id);
      if (adminChatInterlocutorRecyclerViewItemImage == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root is used directly.
      // The cast throws ClassCastException before the message lookup runs if the root is not a
      // LinearLayout.
      LinearLayout adminChatInterlocutorRecyclerViewItemLayout = (LinearLayout) rootView;

      id = R.id.admin_chat_interlocutor_recycler_view_item_message;
      TextView adminChatInterlocutorRecyclerViewItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (adminChatInterlocutorRecyclerViewItemMessage == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as the layout field.
      return new AdminChatInterlocutorRecyclerViewItemBinding((LinearLayout) rootView,
          adminChatInterlocutorRecyclerViewItemImage, adminChatInterlocutorRecyclerViewItemLayout,
          adminChatInterlocutorRecyclerViewItemMessage);
    }
    // If the image is missing, the message names admin_chat_interlocutor_recycler_view_item_image
    // in package:id/name form, and the message view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
