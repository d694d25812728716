/*
 * Gives typed access to the five required child views of the popup_restore_purchases layout. Both
 * inflate overloads inflate the layout and pass the tree to bind. bind looks up each id in a fixed
 * order and either constructs the binding or throws, naming the first view it could not find.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

/**
 * Obtained only through bind or the inflate overloads, since the constructor is private.
 */
public final class PopupRestorePurchasesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView restorePurchasesCloseButton;

  @NonNull
  public final LinearLayout restorePurchasesContentLayout;

  @NonNull
  public final Button restorePurchasesRestoreButton;

  @NonNull
  public final TextView restorePurchasesSubtitle;

  @NonNull
  public final TextView restorePurchasesTitle;

  private PopupRestorePurchasesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView restorePurchasesCloseButton,
      @NonNull LinearLayout restorePurchasesContentLayout,
      @NonNull Button restorePurchasesRestoreButton, @NonNull TextView restorePurchasesSubtitle,
      @NonNull TextView restorePurchasesTitle) {
    this.rootView = rootView;
    this.restorePurchasesCloseButton = restorePurchasesCloseButton;
    this.restorePurchasesContentLayout = restorePurchasesContentLayout;
    this.restorePurchasesRestoreButton = restorePurchasesRestoreButton;
    this.restorePurchasesSubtitle = restorePurchasesSubtitle;
    this.restorePurchasesTitle = restorePurchasesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root is unattached.
   */
  @NonNull
  public static PopupRestorePurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRestorePurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The parent only shapes the root's layout
    // parameters, and addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_restore_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRestorePurchasesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup. For example, if the close button is found but
      // restore_purchases_content_layout is not, the exception names the content layout and the
      // later three are skipped.
      id = R.id.restore_purchases_close_button;
      AppCompatImageView restorePurchasesCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesCloseButton == null) {
        break missingId;
      }

      id = R.id.restore_purchases_content_layout;
      LinearLayout restorePurchasesContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesContentLayout == null) {
        break missingId;
      }

      id = R.id.restore_purchases_restore_button;
      Button restorePurchasesRestoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesRestoreButton == null) {
        break missingId;
      }

      id = R.id.restore_purchases_subtitle;
      TextView restorePurchasesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesSubtitle == null) {
        break missingId;
      }

      id = R.id.restore_purchases_title;
      TextView restorePurchasesTitle = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesTitle == null) {
        break missingId;
      }

      // All five lookups succeeded by this point; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PopupRestorePurchasesBinding((RelativeLayout) rootView,
          restorePurchasesCloseButton, restorePurchasesContentLayout, restorePurchasesRestoreButton,
          restorePurchasesSubtitle, restorePurchasesTitle);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
