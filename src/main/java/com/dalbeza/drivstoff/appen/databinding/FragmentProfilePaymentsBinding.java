/*
 * Holds typed references to the eighteen views of the profile payments layout under a ScrollView
 * root. These are three payment buttons, three text labels, and three statistic groups (approved,
 * earned, requested), each with a card, an image, a label and a number. The inflate methods
 * inflate the layout and pass its root to bind. bind looks up each child by resource id in a fixed
 * order and builds the instance only when all eighteen were found. Callers then read the public
 * fields directly; any missing view makes bind throw, naming the first absent id.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

/**
 * A view binding class for fragment_profile_payments.xml.
 */
public final class FragmentProfilePaymentsBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ScrollView because bind casts the root to that type; getRoot
   * returns it, for example as the view to display.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A reference to the view of profile_payment_button_bank in fragment_profile_payments.xml.
   */
  @NonNull
  public final Button profilePaymentButtonBank;

  /**
   * A reference to the view of profile_payment_button_paypal in fragment_profile_payments.xml.
   */
  @NonNull
  public final Button profilePaymentButtonPaypal;

  /**
   * A reference to the view of profile_payment_button_vipps in fragment_profile_payments.xml.
   */
  @NonNull
  public final Button profilePaymentButtonVipps;

  /**
   * A reference to the view of profile_payment_in_progress_label in fragment_profile_payments.xml.
   */
  @NonNull
  public final TextView profilePaymentInProgressLabel;

  /**
   * A reference to the view of profile_payment_request_label in fragment_profile_payments.xml.
   */
  @NonNull
  public final TextView profilePaymentRequestLabel;

  /**
   * A reference to the view of profile_payment_user_actions_note_label in fragment_profile_payments.xml.
   */
  @NonNull
  public final TextView profilePaymentUserActionsNoteLabel;

  /**
   * A reference to the view of stats_card_approved in fragment_profile_payments.xml.
   */
  @NonNull
  public final CardView statsCardApproved;

  /**
   * A reference to the view of stats_card_earned in fragment_profile_payments.xml.
   */
  @NonNull
  public final CardView statsCardEarned;

  /**
   * A reference to the view of stats_card_requested in fragment_profile_payments.xml.
   */
  @NonNull
  public final CardView statsCardRequested;

  /**
   * A reference to the view of stats_image_approved in fragment_profile_payments.xml.
   */
  @NonNull
  public final AppCompatImageView statsImageApproved;

  /**
   * A reference to the view of stats_image_earned in fragment_profile_payments.xml.
   */
  @NonNull
  public final AppCompatImageView statsImageEarned;

  /**
   * A reference to the view of stats_image_requested in fragment_profile_payments.xml.
   */
  @NonNull
  public final AppCompatImageView statsImageRequested;

  /**
   * A reference to the view of stats_label_approved in fragment_profile_payments.xml.
   */
  @NonNull
  public final TextView statsLabelApproved;

  /**
   * A reference to the view of stats_label_earned in fragment_profile_payments.xml.
   */
  @NonNull
  public final TextView statsLabelEarned;

  /**
   * A reference to the view of stats_label_requested in fragment_profile_payments.xml.
   */
  @NonNull
  public final TextView statsLabelRequested;

  /**
   * A reference to the view of stats_number_approved in fragment_profile_payments.xml.
   */
  @NonNull
  public final TextView statsNumberApproved;

  /**
   * A reference to the view of stats_number_earned in fragment_profile_payments.xml.
   */
  @NonNull
  public final TextView statsNumberEarned;

  /**
   * A reference to the view of stats_number_requested in fragment_profile_payments.xml.
   */
  @NonNull
  public final TextView statsNumberRequested;

  /**
   * Private so bind is the only way to build an instance; every argument has passed bind's null
   * check, which is what makes the non-null markings on all eighteen fields hold.
   */
  private FragmentProfilePaymentsBinding(@NonNull ScrollView rootView,
      @NonNull Button profilePaymentButtonBank, @NonNull Button profilePaymentButtonPaypal,
      @NonNull Button profilePaymentButtonVipps, @NonNull TextView profilePaymentInProgressLabel,
      @NonNull TextView profilePaymentRequestLabel,
      @NonNull TextView profilePaymentUserActionsNoteLabel, @NonNull CardView statsCardApproved,
      @NonNull CardView statsCardEarned, @NonNull CardView statsCardRequested,
      @NonNull AppCompatImageView statsImageApproved, @NonNull AppCompatImageView statsImageEarned,
      @NonNull AppCompatImageView statsImageRequested, @NonNull TextView statsLabelApproved,
      @NonNull TextView statsLabelEarned, @NonNull TextView statsLabelRequested,
      @NonNull TextView statsNumberApproved, @NonNull TextView statsNumberEarned,
      @NonNull TextView statsNumberRequested) {
    this.rootView = rootView;
    this.profilePaymentButtonBank = profilePaymentButtonBank;
    this.profilePaymentButtonPaypal = profilePaymentButtonPaypal;
    this.profilePaymentButtonVipps = profilePaymentButtonVipps;
    this.profilePaymentInProgressLabel = profilePaymentInProgressLabel;
    this.profilePaymentRequestLabel = profilePaymentRequestLabel;
    this.profilePaymentUserActionsNoteLabel = profilePaymentUserActionsNoteLabel;
    this.statsCardApproved = statsCardApproved;
    this.statsCardEarned = statsCardEarned;
    this.statsCardRequested = statsCardRequested;
    this.statsImageApproved = statsImageApproved;
    this.statsImageEarned = statsImageEarned;
    this.statsImageRequested = statsImageRequested;
    this.statsLabelApproved = statsLabelApproved;
    this.statsLabelEarned = statsLabelEarned;
    this.statsLabelRequested = statsLabelRequested;
    this.statsNumberApproved = statsNumberApproved;
    this.statsNumberEarned = statsNumberEarned;
    this.statsNumberRequested = statsNumberRequested;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the root with its concrete
   * type and need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the root has no layout params from
    // a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater create layout params suited to that
    // parent without attaching, which the next step then does by hand. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_profile_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms finish here, so a layout lacking any of the eighteen ids fails as soon as
    // it is inflated.
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePaymentsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all eighteen null checks one shared failure exit. Because each step
    // assigns id before its lookup, a break leaves id holding exactly the view that was not found,
    // and the throw below reports it.
    missingId: {
      // Order of lookups is: three buttons, three labels, then cards, images, labels and numbers,
      // each for approved, earned and requested. This order decides which id is reported when
      // several are missing. Example: with stats_number_requested, the last step, absent,
      // seventeen lookups succeed first and that id is named. If stats_card_earned (eighth) is
      // also absent, the search stops there and only it is named.
      id = R.id.profile_payment_button_bank;
      Button profilePaymentButtonBank = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentButtonBank == null) {
        break missingId;
      }

      id = R.id.profile_payment_button_paypal;
      Button profilePaymentButtonPaypal = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentButtonPaypal == null) {
        break missingId;
      }

      id = R.id.profile_payment_button_vipps;
      Button profilePaymentButtonVipps = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentButtonVipps == null) {
        break missingId;
      }

      id = R.id.profile_payment_in_progress_label;
      TextView profilePaymentInProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentInProgressLabel == null) {
        break missingId;
      }

      id = R.id.profile_payment_request_label;
      TextView profilePaymentRequestLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentRequestLabel == null) {
        break missingId;
      }

      id = R.id.profile_payment_user_actions_note_label;
      TextView profilePaymentUserActionsNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentUserActionsNoteLabel == null) {
        break missingId;
      }

      id = R.id.stats_card_approved;
      CardView statsCardApproved = ViewBindings.findChildViewById(rootView, id);
      if (statsCardApproved == null) {
        break missingId;
      }

      id = R.id.stats_card_earned;
      CardView statsCardEarned = ViewBindings.findChildViewById(rootView, id);
      if (statsCardEarned == null) {
        break missingId;
      }

      id = R.id.stats_card_requested;
      CardView statsCardRequested = ViewBindings.findChildViewById(rootView, id);
      if (statsCardRequested == null) {
        break missingId;
      }

      id = R.id.stats_image_approved;
      AppCompatImageView statsImageApproved = ViewBindings.findChildViewById(rootView, id);
      if (statsImageApproved == null) {
        break missingId;
      }

      id = R.id.stats_image_earned;
      AppCompatImageView statsImageEarned = ViewBindings.findChildViewById(rootView, id);
      if (statsImageEarned == null) {
        break missingId;
      }

      id = R.id.stats_image_requested;
      AppCompatImageView statsImageRequested = ViewBindings.findChildViewById(rootView, id);
      if (statsImageRequested == null) {
        break missingId;
      }

      id = R.id.stats_label_approved;
      TextView statsLabelApproved = ViewBindings.findChildViewById(rootView, id);
      if (statsLabelApproved == null) {
        break missingId;
      }

      id = R.id.stats_label_earned;
      TextView statsLabelEarned = ViewBindings.findChildViewById(rootView, id);
      if (statsLabelEarned == null) {
        break missingId;
      }

      id = R.id.stats_label_requested;
      TextView statsLabelRequested = ViewBindings.findChildViewById(rootView, id);
      if (statsLabelRequested == null) {
        break missingId;
      }

      id = R.id.stats_number_approved;
      TextView statsNumberApproved = ViewBindings.findChildViewById(rootView, id);
      if (statsNumberApproved == null) {
        break missingId;
      }

      id = R.id.stats_number_earned;
      TextView statsNumberEarned = ViewBindings.findChildViewById(rootView, id);
      if (statsNumberEarned == null) {
        break missingId;
      }

      id = R.id.stats_number_requested;
      TextView statsNumberRequested = ViewBindings.findChildViewById(rootView, id);
      if (statsNumberRequested == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null; the cast requires the root to
      // be a ScrollView.
      return new FragmentProfilePaymentsBinding((ScrollView) rootView, profilePaymentButtonBank,
          profilePaymentButtonPaypal, profilePaymentButtonVipps, profilePaymentInProgressLabel,
          profilePaymentRequestLabel, profilePaymentUserActionsNoteLabel, statsCardApproved,
          statsCardEarned, statsCardRequested, statsImageApproved, statsImageEarned,
          statsImageRequested, statsLabelApproved, statsLabelEarned, statsLabelRequested,
          statsNumberApproved, statsNumberEarned, statsNumberRequested);
    }
    // Converts the numeric id into its package:type/name resource name so the message reads as the
    // view's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
