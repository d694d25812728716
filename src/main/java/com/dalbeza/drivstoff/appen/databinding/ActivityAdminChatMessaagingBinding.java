/*
 * Gives typed access to the views of the activity_admin_chat_messaaging layout, so callers can
 * reach the toolbar, message list, progress bar, text input and send button without looking them
 * up. Either inflate overload builds the view tree and hands it to bind, or a caller passes bind a
 * tree it already has. bind resolves every required view or throws, so a binding it returns has
 * all its fields set.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class ActivityAdminChatMessaagingBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the View it receives to LinearLayout, so the layout's top
   * element must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chatMessagingAddMessageLayout;

  /**
   * Same object as rootView. bind takes it from the root by a cast instead of searching for a
   * child, so the two fields can be used interchangeably.
   */
  @NonNull
  public final LinearLayout chatMessagingContentLayout;

  @NonNull
  public final EditText chatMessagingInput;

  @NonNull
  public final ProgressBar chatMessagingProgressBar;

  @NonNull
  public final RecyclerView chatMessagingRecyclerView;

  @NonNull
  public final AppCompatImageView chatMessagingSend;

  @NonNull
  public final Toolbar chatMessagingToolbar;

  private ActivityAdminChatMessaagingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chatMessagingAddMessageLayout,
      @NonNull LinearLayout chatMessagingContentLayout, @NonNull EditText chatMessagingInput,
      @NonNull ProgressBar chatMessagingProgressBar,
      @NonNull RecyclerView chatMessagingRecyclerView,
      @NonNull AppCompatImageView chatMessagingSend, @NonNull Toolbar chatMessagingToolbar) {
    this.rootView = rootView;
    this.chatMessagingAddMessageLayout = chatMessagingAddMessageLayout;
    this.chatMessagingContentLayout = chatMessagingContentLayout;
    this.chatMessagingInput = chatMessagingInput;
    this.chatMessagingProgressBar = chatMessagingProgressBar;
    this.chatMessagingRecyclerView = chatMessagingRecyclerView;
    this.chatMessagingSend = chatMessagingSend;
    this.chatMessagingToolbar = chatMessagingToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes from the XML are not resolved against
   * any container and the tree stays detached.
   */
  @NonNull
  public static ActivityAdminChatMessaagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminChatMessaagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root instead of
    // the parent. The parent is still passed so that the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_admin_chat_messaaging, parent, false);
    // Attaching by hand keeps the root returned above as the tree passed to bind. A true
    // attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminChatMessaagingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. When a view is absent, the break leaves id
    // naming that view for the message below. The first missing view in this order ends the
    // search, and later ones are never checked.
    missingId: {
      id = R.id.chat_messaging_add_message_layout;
      RelativeLayout chatMessagingAddMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagingAddMessageLayout == null) {
        break missingId;
      }

      LinearLayout chatMessagingContentLayout = (LinearLayout) rootView;

      id = R.id.chat_messaging_input;
      EditText chatMessagingInput = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagingInput == null) {
        break missingId;
      }

      id = R.id.chat_messaging_progress_bar;
      ProgressBar chatMessagingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagingProgressBar == null) {
        break missingId;
      }

      id = R.id.chat_messaging_recycler_view;
      RecyclerView chatMessagingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagingRecyclerView == null) {
        break missingId;
      }

      id = R.id.chat_messaging_send;
      AppCompatImageView chatMessagingSend = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagingSend == null) {
        break missingId;
      }

      id = R.id.chat_messaging_toolbar;
      Toolbar chatMessagingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagingToolbar == null) {
        break missingId;
      }

      return new ActivityAdminChatMessaagingBinding((LinearLayout) rootView,
          chatMessagingAddMessageLayout, chatMessagingContentLayout, chatMessagingInput,
          chatMessagingProgressBar, chatMessagingRecyclerView, chatMessagingSend,
          chatMessagingToolbar);
    }
    // getResourceName gives a name in package:type/entry form. For example, a missing input yields
    // com.dalbeza.drivstoff.appen:id/chat_messaging_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
