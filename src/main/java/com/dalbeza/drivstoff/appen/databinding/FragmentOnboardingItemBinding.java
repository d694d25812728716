/*
 * Binds the onboarding item layout, R.layout.fragment_onboarding_item, to five typed views under a
 * LinearLayout root: an image, title and subtitle texts, a text box layout and a title line.
 * inflate builds the layout and passes its root to bind. bind looks up each id in order and
 * constructs the instance only when all five are present; otherwise it throws with the name of the
 * first missing id.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class FragmentOnboardingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView onboardingItemImage;

  @NonNull
  public final TextView onboardingItemSubtitleText;

  @NonNull
  public final LinearLayout onboardingItemTextBoxLayout;

  /**
   * Plain View, so any view class with this id satisfies the binding.
   */
  @NonNull
  public final View onboardingItemTitleLine;

  @NonNull
  public final TextView onboardingItemTitleText;

  /**
   * Only reachable through bind, which has already rejected null lookups.
   */
  private FragmentOnboardingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView onboardingItemImage, @NonNull TextView onboardingItemSubtitleText,
      @NonNull LinearLayout onboardingItemTextBoxLayout, @NonNull View onboardingItemTitleLine,
      @NonNull TextView onboardingItemTitleText) {
    this.rootView = rootView;
    this.onboardingItemImage = onboardingItemImage;
    this.onboardingItemSubtitleText = onboardingItemSubtitleText;
    this.onboardingItemTextBoxLayout = onboardingItemTextBoxLayout;
    this.onboardingItemTitleLine = onboardingItemTitleLine;
    this.onboardingItemTitleText = onboardingItemTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as LinearLayout, the type bind casts it to.
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the item's own root comes back; attaching, if requested, follows by
    // hand.
    View root = inflater.inflate(R.layout.fragment_onboarding_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a null result breaks out with id naming the missing
    // view.
    missingId: {
      id = R.id.onboarding_item_image;
      ImageView onboardingItemImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemImage == null) {
        break missingId;
      }

      id = R.id.onboarding_item_subtitle_text;
      TextView onboardingItemSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemSubtitleText == null) {
        break missingId;
      }

      id = R.id.onboarding_item_text_box_layout;
      LinearLayout onboardingItemTextBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemTextBoxLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_item_title_line;
      View onboardingItemTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemTitleLine == null) {
        break missingId;
      }

      id = R.id.onboarding_item_title_text;
      TextView onboardingItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemTitleText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the item layout's root is not a LinearLayout.
      return new FragmentOnboardingItemBinding((LinearLayout) rootView, onboardingItemImage,
          onboardingItemSubtitleText, onboardingItemTextBoxLayout, onboardingItemTitleLine,
          onboardingItemTitleText);
    }
    // For example, if onboarding_item_title_line were absent, the thrown message would end with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
