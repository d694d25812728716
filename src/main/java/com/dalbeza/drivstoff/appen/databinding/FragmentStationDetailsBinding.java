/*
 * Holds typed references to ten named children of R.layout.fragment_station_details and to its
 * ScrollView root. The root is exposed twice: through getRoot() and through the public
 * updatePriceContentLayout field. Either inflate overload builds the tree and hands its root to
 * bind. bind looks up each child by id in alphabetical order, throws at the first missing one, and
 * otherwise fills the private constructor, so every instance has non-null views.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class FragmentStationDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout stationDetailsActionButtonsLayout;

  @NonNull
  public final TextView stationDetailsCurrencyLabel;

  @NonNull
  public final LinearLayout stationDetailsLayout;

  @NonNull
  public final TextView stationDetailsPriceDiscountLabel;

  @NonNull
  public final TextView stationDetailsPriceLabel;

  @NonNull
  public final LinearLayout stationDetailsPriceLayout;

  /**
   * bind assigns the found view to AppCompatImageView. The layout must therefore hold that type,
   * or a subclass, under station_details_report_button, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView stationDetailsReportButton;

  @NonNull
  public final AppCompatImageView stationDetailsThumbsUpButton;

  @NonNull
  public final TextView stationDetailsTimestamp;

  @NonNull
  public final Button stationDetailsUpdatePriceButton;

  /**
   * This is the same object as rootView and getRoot(). bind fills it from the root itself, so it
   * is never looked up and can never be the missing view.
   */
  @NonNull
  public final ScrollView updatePriceContentLayout;

  /**
   * Private, so bind is the only way to create an instance. rootView and updatePriceContentLayout
   * always arrive as the same ScrollView. Several parameters share a type, so their order must
   * match bind's call exactly.
   */
  private FragmentStationDetailsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout stationDetailsActionButtonsLayout,
      @NonNull TextView stationDetailsCurrencyLabel, @NonNull LinearLayout stationDetailsLayout,
      @NonNull TextView stationDetailsPriceDiscountLabel,
      @NonNull TextView stationDetailsPriceLabel, @NonNull LinearLayout stationDetailsPriceLayout,
      @NonNull AppCompatImageView stationDetailsReportButton,
      @NonNull AppCompatImageView stationDetailsThumbsUpButton,
      @NonNull TextView stationDetailsTimestamp, @NonNull Button stationDetailsUpdatePriceButton,
      @NonNull ScrollView updatePriceContentLayout) {
    this.rootView = rootView;
    this.stationDetailsActionButtonsLayout = stationDetailsActionButtonsLayout;
    this.stationDetailsCurrencyLabel = stationDetailsCurrencyLabel;
    this.stationDetailsLayout = stationDetailsLayout;
    this.stationDetailsPriceDiscountLabel = stationDetailsPriceDiscountLabel;
    this.stationDetailsPriceLabel = stationDetailsPriceLabel;
    this.stationDetailsPriceLayout = stationDetailsPriceLayout;
    this.stationDetailsReportButton = stationDetailsReportButton;
    this.stationDetailsThumbsUpButton = stationDetailsThumbsUpButton;
    this.stationDetailsTimestamp = stationDetailsTimestamp;
    this.stationDetailsUpdatePriceButton = stationDetailsUpdatePriceButton;
    this.updatePriceContentLayout = updatePriceContentLayout;
  }

  /**
   * Returns the ScrollView that updatePriceContentLayout also points to. A change made through
   * either reference shows in both.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its XML and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, which bind casts to ScrollView. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_station_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView; it is cast twice below. If rootView is not a ViewGroup,
   * findChildViewById finds no children, so bind throws naming
   * station_details_action_buttons_layout.
   */
  @NonNull
  public static FragmentStationDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last id tried, so a break leaves it on the missing view's id for the single
    // throw below.
    missingId: {
      id = R.id.station_details_action_buttons_layout;
      LinearLayout stationDetailsActionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsActionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.station_details_currency_label;
      TextView stationDetailsCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.station_details_layout;
      LinearLayout stationDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsLayout == null) {
        break missingId;
      }

      // Example: if station_details_price_discount_label is absent, the three lookups above pass,
      // id becomes that label's id, this lookup returns null, and the break skips the remaining
      // six lookups.
      id = R.id.station_details_price_discount_label;
      TextView stationDetailsPriceDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsPriceDiscountLabel == null) {
        break missingId;
      }

      id = R.id.station_details_price_label;
      TextView stationDetailsPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsPriceLabel == null) {
        break missingId;
      }

      id = R.id.station_details_price_layout;
      LinearLayout stationDetailsPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsPriceLayout == null) {
        break missingId;
      }

      id = R.id.station_details_report_button;
      AppCompatImageView stationDetailsReportButton = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsReportButton == null) {
        break missingId;
      }

      id = R.id.station_details_thumbs_up_button;
      AppCompatImageView stationDetailsThumbsUpButton = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsThumbsUpButton == null) {
        break missingId;
      }

      id = R.id.station_details_timestamp;
      TextView stationDetailsTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsTimestamp == null) {
        break missingId;
      }

      // This is the last of ten lookups. Passing it means every child view was found.
      id = R.id.station_details_update_price_button;
      Button stationDetailsUpdatePriceButton = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsUpdatePriceButton == null) {
        break missingId;
      }

      // findChildViewById searches only rootView's children, so the root is used as is, with no
      // lookup. This cast throws ClassCastException when rootView is not a ScrollView, before the
      // constructor is reached.
      ScrollView updatePriceContentLayout = (ScrollView) rootView;

      // The first and last arguments are the same object, which is why getRoot() and
      // updatePriceContentLayout always agree.
      return new FragmentStationDetailsBinding((ScrollView) rootView,
          stationDetailsActionButtonsLayout, stationDetailsCurrencyLabel, stationDetailsLayout,
          stationDetailsPriceDiscountLabel, stationDetailsPriceLabel, stationDetailsPriceLayout,
          stationDetailsReportButton, stationDetailsThumbsUpButton, stationDetailsTimestamp,
          stationDetailsUpdatePriceButton, updatePriceContentLayout);
    }
    // Reached only by a break. The numeric id is turned into its resource name, so the message
    // names the first missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding ever reaches the caller. A layout change that
    // drops one of these ids fails at runtime in this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
