/*
 * Holds typed references to the views of the profile screen layout. That layout has a root
 * relative layout holding an ad view, an edit-picture button, a header layout, a circular image, a
 * tab layout, a title text and a view pager. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or call bind on a view that is already inflated.
 * bind looks up each child by resource id in a fixed order and hands all seven to the private
 * constructor. An instance therefore exists only once every view was found; otherwise bind throws,
 * naming the first missing id.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mopub.mobileads.MoPubView;
import com.dalbeza.drivstoff.appen.R;
import com.dalbeza.drivstoff.appen.adapters.ScalableTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for fragment_profile.xml.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout because bind casts the root to that type; getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A reference to the view of profile_ad_view in fragment_profile.xml.
   */
  @NonNull
  public final MoPubView profileAdView;

  /**
   * A reference to the view of profile_edit_picture_button in fragment_profile.xml.
   */
  @NonNull
  public final AppCompatImageView profileEditPictureButton;

  /**
   * A reference to the view of profile_header_layout in fragment_profile.xml.
   */
  @NonNull
  public final RelativeLayout profileHeaderLayout;

  /**
   * A reference to the view of profile_image_view in fragment_profile.xml.
   */
  @NonNull
  public final CircleImageView profileImageView;

  /**
   * A reference to the view of profile_tab_layout in fragment_profile.xml.
   */
  @NonNull
  public final ScalableTabLayout profileTabLayout;

  /**
   * A reference to the view of profile_title_text in fragment_profile.xml.
   */
  @NonNull
  public final TextView profileTitleText;

  /**
   * A reference to the view of profile_view_pager in fragment_profile.xml.
   */
  @NonNull
  public final ViewPager2 profileViewPager;

  /**
   * Private so bind is the only way to get an instance, which is why every field can be marked
   * non-null: bind has already checked each argument.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull MoPubView profileAdView, @NonNull AppCompatImageView profileEditPictureButton,
      @NonNull RelativeLayout profileHeaderLayout, @NonNull CircleImageView profileImageView,
      @NonNull ScalableTabLayout profileTabLayout, @NonNull TextView profileTitleText,
      @NonNull ViewPager2 profileViewPager) {
    this.rootView = rootView;
    this.profileAdView = profileAdView;
    this.profileEditPictureButton = profileEditPictureButton;
    this.profileHeaderLayout = profileHeaderLayout;
    this.profileImageView = profileImageView;
    this.profileTabLayout = profileTabLayout;
    this.profileTitleText = profileTitleText;
    this.profileViewPager = profileViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from a parent and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the view detached, so attaching happens in the next step. When attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit: each step stores its id before the lookup, so a
    // break leaves id holding the missing one. Example: if profile_header_layout is absent, the
    // first two lookups succeed, id is set to that layout's id, the check breaks out, and the
    // message below names it. The later four views are never looked up.
    missingId: {
      id = R.id.profile_ad_view;
      MoPubView profileAdView = ViewBindings.findChildViewById(rootView, id);
      if (profileAdView == null) {
        break missingId;
      }

      id = R.id.profile_edit_picture_button;
      AppCompatImageView profileEditPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (profileEditPictureButton == null) {
        break missingId;
      }

      id = R.id.profile_header_layout;
      RelativeLayout profileHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderLayout == null) {
        break missingId;
      }

      id = R.id.profile_image_view;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profile_tab_layout;
      ScalableTabLayout profileTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileTabLayout == null) {
        break missingId;
      }

      id = R.id.profile_title_text;
      TextView profileTitleText = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleText == null) {
        break missingId;
      }

      id = R.id.profile_view_pager;
      ViewPager2 profileViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileViewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast requires the root to be a
      // RelativeLayout.
      return new FragmentProfileBinding((RelativeLayout) rootView, profileAdView,
          profileEditPictureButton, profileHeaderLayout, profileImageView, profileTabLayout,
          profileTitleText, profileViewPager);
    }
    // Turns the numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
