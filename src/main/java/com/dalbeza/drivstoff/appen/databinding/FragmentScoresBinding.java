/*
 * Holds typed references to the six named children of R.layout.fragment_scores and to its
 * RelativeLayout root. Either inflate overload builds the tree and passes its root to bind. bind
 * fetches each child by id in alphabetical order, throws at the first absent one, and otherwise
 * calls the private constructor, so every instance holds non-null views.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mopub.mobileads.MoPubView;
import com.dalbeza.drivstoff.appen.R;
import com.dalbeza.drivstoff.appen.adapters.ScalableTabLayout;

public final class FragmentScoresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * MoPubView comes from the MoPub library and ScalableTabLayout from the app's adapters package.
   * bind assigns the found views to these exact types, so a view of another class under either id
   * throws ClassCastException.
   */
  @NonNull
  public final MoPubView scoresAdView;

  @NonNull
  public final RelativeLayout scoresHeaderLayout;

  @NonNull
  public final TextView scoresNumberView;

  @NonNull
  public final ScalableTabLayout scoresTabLayout;

  @NonNull
  public final TextView scoresTitleText;

  @NonNull
  public final ViewPager2 scoresViewPager;

  private FragmentScoresBinding(@NonNull RelativeLayout rootView, @NonNull MoPubView scoresAdView,
      @NonNull RelativeLayout scoresHeaderLayout, @NonNull TextView scoresNumberView,
      @NonNull ScalableTabLayout scoresTabLayout, @NonNull TextView scoresTitleText,
      @NonNull ViewPager2 scoresViewPager) {
    this.rootView = rootView;
    this.scoresAdView = scoresAdView;
    this.scoresHeaderLayout = scoresHeaderLayout;
    this.scoresNumberView = scoresNumberView;
    this.scoresTabLayout = scoresTabLayout;
    this.scoresTitleText = scoresTitleText;
    this.scoresViewPager = scoresViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScoresBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from its XML and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoresBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id tried, so after a break it names the missing view. For example, if
    // scores_tab_layout is absent, the first three lookups pass and the message ends in
    // id/scores_tab_layout.
    missingId: {
      id = R.id.scores_ad_view;
      MoPubView scoresAdView = ViewBindings.findChildViewById(rootView, id);
      if (scoresAdView == null) {
        break missingId;
      }

      id = R.id.scores_header_layout;
      RelativeLayout scoresHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoresHeaderLayout == null) {
        break missingId;
      }

      id = R.id.scores_number_view;
      TextView scoresNumberView = ViewBindings.findChildViewById(rootView, id);
      if (scoresNumberView == null) {
        break missingId;
      }

      id = R.id.scores_tab_layout;
      ScalableTabLayout scoresTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoresTabLayout == null) {
        break missingId;
      }

      id = R.id.scores_title_text;
      TextView scoresTitleText = ViewBindings.findChildViewById(rootView, id);
      if (scoresTitleText == null) {
        break missingId;
      }

      id = R.id.scores_view_pager;
      ViewPager2 scoresViewPager = ViewBindings.findChildViewById(rootView, id);
      if (scoresViewPager == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. The cast throws ClassCastException otherwise, and only
      // after all six lookups have passed.
      return new FragmentScoresBinding((RelativeLayout) rootView, scoresAdView, scoresHeaderLayout,
          scoresNumberView, scoresTabLayout, scoresTitleText, scoresViewPager);
    }
    // Reached only by a break. The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
