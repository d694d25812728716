/*
 * Holds typed references to 37 identified views of the station details layout, plus its
 * LinearLayout root. The static inflate methods turn the layout resource into a view tree and pass
 * it to bind. bind looks up each required view under the root in a fixed order, and it reaches the
 * private constructor only when every lookup has found a view. The first failed lookup instead
 * leaves a labelled block, and the id still held in a local variable becomes a resource name in
 * the thrown exception. Instances hold no other state: every field is final and set once.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mopub.mobileads.MoPubView;
import com.dalbeza.drivstoff.appen.R;
import com.dalbeza.drivstoff.appen.adapters.ScalableTabLayout;

/**
 * Instances come only from bind or inflate, since the constructor is private, so once one exists
 * each public field refers to a view that was found under the root.
 */
public final class ActivityStationDetailsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind obtains it by casting the view passed in, without
   * any lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Ad view of the library's MoPubView type. It is first in lookup order, so its id is the one
   * reported whenever it is absent, whatever else is also missing.
   */
  @NonNull
  public final MoPubView stationDetailsAdView;

  /**
   * Always a different object from rootView, because the lookups search below the root and never
   * match the root itself.
   */
  @NonNull
  public final LinearLayout stationDetailsContentLayout;

  /**
   * Cancel, edit and save are three independent lookups; nothing in this class ties them together,
   * the binding only exposes them.
   */
  @NonNull
  public final AppCompatImageView stationDetailsExtrasButtonCancel;

  @NonNull
  public final AppCompatImageView stationDetailsExtrasButtonEdit;

  @NonNull
  public final AppCompatImageView stationDetailsExtrasButtonSave;

  /**
   * This container and the facilities and payment methods containers further down are each found
   * at any depth below the root, so their nesting in the layout does not affect the lookup.
   */
  @NonNull
  public final LinearLayout stationDetailsExtrasContainer;

  /**
   * First of five groups that repeat the same four fields (a checkbox, a content layout and two
   * text views) under their own name stems. Adding a group means a field, a constructor parameter,
   * an assignment, a lookup and a constructor argument for each of its views.
   */
  @NonNull
  public final AppCompatCheckBox stationDetailsExtrasCreditCardCheckbox;

  @NonNull
  public final LinearLayout stationDetailsExtrasCreditCardContent;

  @NonNull
  public final TextView stationDetailsExtrasCreditCardEnabled;

  @NonNull
  public final TextView stationDetailsExtrasCreditCardLabel;

  @NonNull
  public final AppCompatCheckBox stationDetailsExtrasElectricityCheckbox;

  @NonNull
  public final LinearLayout stationDetailsExtrasElectricityContent;

  @NonNull
  public final TextView stationDetailsExtrasElectricityEnabled;

  @NonNull
  public final TextView stationDetailsExtrasElectricityLabel;

  @NonNull
  public final LinearLayout stationDetailsExtrasFacilitiesContainer;

  @NonNull
  public final LinearLayout stationDetailsExtrasPaymentMethodsContainer;

  @NonNull
  public final AppCompatCheckBox stationDetailsExtrasSepticEmptyingCheckbox;

  @NonNull
  public final LinearLayout stationDetailsExtrasSepticEmptyingContent;

  @NonNull
  public final TextView stationDetailsExtrasSepticEmptyingEnabled;

  @NonNull
  public final TextView stationDetailsExtrasSepticEmptyingLabel;

  @NonNull
  public final AppCompatCheckBox stationDetailsExtrasVippsCheckbox;

  @NonNull
  public final LinearLayout stationDetailsExtrasVippsContent;

  @NonNull
  public final TextView stationDetailsExtrasVippsEnabled;

  @NonNull
  public final TextView stationDetailsExtrasVippsLabel;

  @NonNull
  public final AppCompatCheckBox stationDetailsExtrasWaterFilteringCheckbox;

  @NonNull
  public final LinearLayout stationDetailsExtrasWaterFilteringContent;

  @NonNull
  public final TextView stationDetailsExtrasWaterFilteringEnabled;

  @NonNull
  public final TextView stationDetailsExtrasWaterFilteringLabel;

  /**
   * The remaining fields are single views with no shared pattern; ImageView and AppCompatImageView
   * are the declared types their lookups assign into, so changing a view's class in the layout
   * means changing the type here too.
   */
  @NonNull
  public final AppCompatImageView stationDetailsFavourite;

  @NonNull
  public final ImageView stationDetailsImage;

  @NonNull
  public final TextView stationDetailsLocationLabel;

  @NonNull
  public final AppCompatImageView stationDetailsMapButton;

  @NonNull
  public final TextView stationDetailsNameLabel;

  @NonNull
  public final AppCompatImageView stationDetailsStatistics;

  @NonNull
  public final ScalableTabLayout stationDetailsTabLayout;

  @NonNull
  public final Toolbar stationDetailsToolbar;

  /**
   * Last in lookup order, so it is reached only after all 36 other lookups have succeeded.
   */
  @NonNull
  public final ViewPager2 stationDetailsViewPager;

  /**
   * Only bind calls this, after each argument has passed its null check. Arguments must line up
   * with the parameters by position, and many neighbours share a type, so two swapped
   * LinearLayouts or TextViews would still compile.
   */
  private ActivityStationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MoPubView stationDetailsAdView, @NonNull LinearLayout stationDetailsContentLayout,
      @NonNull AppCompatImageView stationDetailsExtrasButtonCancel,
      @NonNull AppCompatImageView stationDetailsExtrasButtonEdit,
      @NonNull AppCompatImageView stationDetailsExtrasButtonSave,
      @NonNull LinearLayout stationDetailsExtrasContainer,
      @NonNull AppCompatCheckBox stationDetailsExtrasCreditCardCheckbox,
      @NonNull LinearLayout stationDetailsExtrasCreditCardContent,
      @NonNull TextView stationDetailsExtrasCreditCardEnabled,
      @NonNull TextView stationDetailsExtrasCreditCardLabel,
      @NonNull AppCompatCheckBox stationDetailsExtrasElectricityCheckbox,
      @NonNull LinearLayout stationDetailsExtrasElectricityContent,
      @NonNull TextView stationDetailsExtrasElectricityEnabled,
      @NonNull TextView stationDetailsExtrasElectricityLabel,
      @NonNull LinearLayout stationDetailsExtrasFacilitiesContainer,
      @NonNull LinearLayout stationDetailsExtrasPaymentMethodsContainer,
      @NonNull AppCompatCheckBox stationDetailsExtrasSepticEmptyingCheckbox,
      @NonNull LinearLayout stationDetailsExtrasSepticEmptyingContent,
      @NonNull TextView stationDetailsExtrasSepticEmptyingEnabled,
      @NonNull TextView stationDetailsExtrasSepticEmptyingLabel,
      @NonNull AppCompatCheckBox stationDetailsExtrasVippsCheckbox,
      @NonNull LinearLayout stationDetailsExtrasVippsContent,
      @NonNull TextView stationDetailsExtrasVippsEnabled,
      @NonNull TextView stationDetailsExtrasVippsLabel,
      @NonNull AppCompatCheckBox stationDetailsExtrasWaterFilteringCheckbox,
      @NonNull LinearLayout stationDetailsExtrasWaterFilteringContent,
      @NonNull TextView stationDetailsExtrasWaterFilteringEnabled,
      @NonNull TextView stationDetailsExtrasWaterFilteringLabel,
      @NonNull AppCompatImageView stationDetailsFavourite, @NonNull ImageView stationDetailsImage,
      @NonNull TextView stationDetailsLocationLabel,
      @NonNull AppCompatImageView stationDetailsMapButton,
      @NonNull TextView stationDetailsNameLabel,
      @NonNull AppCompatImageView stationDetailsStatistics,
      @NonNull ScalableTabLayout stationDetailsTabLayout,
      @NonNull Toolbar stationDetailsToolbar, @NonNull ViewPager2 stationDetailsViewPager) {
    // Plain one-to-one field assignment; no view is changed or given a listener here.
    this.rootView = rootView;
    this.stationDetailsAdView = stationDetailsAdView;
    this.stationDetailsContentLayout = stationDetailsContentLayout;
    this.stationDetailsExtrasButtonCancel = stationDetailsExtrasButtonCancel;
    this.stationDetailsExtrasButtonEdit = stationDetailsExtrasButtonEdit;
    this.stationDetailsExtrasButtonSave = stationDetailsExtrasButtonSave;
    this.stationDetailsExtrasContainer = stationDetailsExtrasContainer;
    this.stationDetailsExtrasCreditCardCheckbox = stationDetailsExtrasCreditCardCheckbox;
    this.stationDetailsExtrasCreditCardContent = stationDetailsExtrasCreditCardContent;
    this.stationDetailsExtrasCreditCardEnabled = stationDetailsExtrasCreditCardEnabled;
    this.stationDetailsExtrasCreditCardLabel = stationDetailsExtrasCreditCardLabel;
    this.stationDetailsExtrasElectricityCheckbox = stationDetailsExtrasElectricityCheckbox;
    this.stationDetailsExtrasElectricityContent = stationDetailsExtrasElectricityContent;
    this.stationDetailsExtrasElectricityEnabled = stationDetailsExtrasElectricityEnabled;
    this.stationDetailsExtrasElectricityLabel = stationDetailsExtrasElectricityLabel;
    this.stationDetailsExtrasFacilitiesContainer = stationDetailsExtrasFacilitiesContainer;
    this.stationDetailsExtrasPaymentMethodsContainer = stationDetailsExtrasPaymentMethodsContainer;
    this.stationDetailsExtrasSepticEmptyingCheckbox = stationDetailsExtrasSepticEmptyingCheckbox;
    this.stationDetailsExtrasSepticEmptyingContent = stationDetailsExtrasSepticEmptyingContent;
    this.stationDetailsExtrasSepticEmptyingEnabled = stationDetailsExtrasSepticEmptyingEnabled;
    this.stationDetailsExtrasSepticEmptyingLabel = stationDetailsExtrasSepticEmptyingLabel;
    this.stationDetailsExtrasVippsCheckbox = stationDetailsExtrasVippsCheckbox;
    this.stationDetailsExtrasVippsContent = stationDetailsExtrasVippsContent;
    this.stationDetailsExtrasVippsEnabled = stationDetailsExtrasVippsEnabled;
    this.stationDetailsExtrasVippsLabel = stationDetailsExtrasVippsLabel;
    this.stationDetailsExtrasWaterFilteringCheckbox = stationDetailsExtrasWaterFilteringCheckbox;
    this.stationDetailsExtrasWaterFilteringContent = stationDetailsExtrasWaterFilteringContent;
    this.stationDetailsExtrasWaterFilteringEnabled = stationDetailsExtrasWaterFilteringEnabled;
    this.stationDetailsExtrasWaterFilteringLabel = stationDetailsExtrasWaterFilteringLabel;
    this.stationDetailsFavourite = stationDetailsFavourite;
    this.stationDetailsImage = stationDetailsImage;
    this.stationDetailsLocationLabel = stationDetailsLocationLabel;
    this.stationDetailsMapButton = stationDetailsMapButton;
    this.stationDetailsNameLabel = stationDetailsNameLabel;
    this.stationDetailsStatistics = stationDetailsStatistics;
    this.stationDetailsTabLayout = stationDetailsTabLayout;
    this.stationDetailsToolbar = stationDetailsToolbar;
    this.stationDetailsViewPager = stationDetailsViewPager;
  }

  /**
   * Narrows the View return type of the ViewBinding interface, so callers get the LinearLayout
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so the root's own layout attributes get no LayoutParams from a
   * parent at inflation time.
   */
  @NonNull
  public static ActivityStationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the attach branch in the overload below is never taken.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; when attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static ActivityStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, which bind needs;
    // the parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_station_details, parent, false);
    // Attaching happens before bind, so if a view is missing the exception is thrown after the
    // root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so its cast and lookups apply to the layout
    // itself.
    return bind(root);
  }

  /**
   * Checks each required view in a fixed order and returns a binding only when all 37 are present.
   * The view passed in must be the layout's LinearLayout root, because it is cast without a check.
   * Lookups search the root's children and their descendants but not the root itself, and when ids
   * are duplicated the first match in child order wins.
   */
  @NonNull
  public static ActivityStationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any break skips the return and falls through to the throw, carrying the id assigned just
    // before the failed lookup; the normal path leaves the block only through the return.
    missingId: {
      // Each step assigns id before its lookup, so after a break the variable names exactly the
      // view that was not found. A view that has the right id but another type fails at the
      // assignment with ClassCastException, not at the null check.
      id = R.id.station_details_ad_view;
      MoPubView stationDetailsAdView = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsAdView == null) {
        break missingId;
      }

      // Example: if this content layout is missing, the ad view check above has passed, id now
      // holds the content layout id, the break fires, and the exception names that id; later views
      // are never searched.
      id = R.id.station_details_content_layout;
      LinearLayout stationDetailsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsContentLayout == null) {
        break missingId;
      }

      id = R.id.station_details_extras_button_cancel;
      AppCompatImageView stationDetailsExtrasButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasButtonCancel == null) {
        break missingId;
      }

      id = R.id.station_details_extras_button_edit;
      AppCompatImageView stationDetailsExtrasButtonEdit = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasButtonEdit == null) {
        break missingId;
      }

      id = R.id.station_details_extras_button_save;
      AppCompatImageView stationDetailsExtrasButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasButtonSave == null) {
        break missingId;
      }

      id = R.id.station_details_extras_container;
      LinearLayout stationDetailsExtrasContainer = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasContainer == null) {
        break missingId;
      }

      // The credit card group comes next; each group's checkbox, content, enabled and label views
      // are checked in that order.
      id = R.id.station_details_extras_credit_card_checkbox;
      AppCompatCheckBox stationDetailsExtrasCreditCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasCreditCardCheckbox == null) {
        break missingId;
      }

      id = R.id.station_details_extras_credit_card_content;
      LinearLayout stationDetailsExtrasCreditCardContent = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasCreditCardContent == null) {
        break missingId;
      }

      id = R.id.station_details_extras_credit_card_enabled;
      TextView stationDetailsExtrasCreditCardEnabled = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasCreditCardEnabled == null) {
        break missingId;
      }

      id = R.id.station_details_extras_credit_card_label;
      TextView stationDetailsExtrasCreditCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasCreditCardLabel == null) {
        break missingId;
      }

      id = R.id.station_details_extras_electricity_checkbox;
      AppCompatCheckBox stationDetailsExtrasElectricityCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasElectricityCheckbox == null) {
        break missingId;
      }

      id = R.id.station_details_extras_electricity_content;
      LinearLayout stationDetailsExtrasElectricityContent = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasElectricityContent == null) {
        break missingId;
      }

      id = R.id.station_details_extras_electricity_enabled;
      TextView stationDetailsExtrasElectricityEnabled = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasElectricityEnabled == null) {
        break missingId;
      }

      id = R.id.station_details_extras_electricity_label;
      TextView stationDetailsExtrasElectricityLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasElectricityLabel == null) {
        break missingId;
      }

      // The facilities and payment methods containers sit between the electricity and septic
      // groups because all lookups run in alphabetical order of id name; a new lookup must keep
      // that order to match the fields.
      id = R.id.station_details_extras_facilities_container;
      LinearLayout stationDetailsExtrasFacilitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasFacilitiesContainer == null) {
        break missingId;
      }

      id = R.id.station_details_extras_payment_methods_container;
      LinearLayout stationDetailsExtrasPaymentMethodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasPaymentMethodsContainer == null) {
        break missingId;
      }

      id = R.id.station_details_extras_septic_emptying_checkbox;
      AppCompatCheckBox stationDetailsExtrasSepticEmptyingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasSepticEmptyingCheckbox == null) {
        break missingId;
      }

      id = R.id.station_details_extras_septic_emptying_content;
      LinearLayout stationDetailsExtrasSepticEmptyingContent = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasSepticEmptyingContent == null) {
        break missingId;
      }

      id = R.id.station_details_extras_septic_emptying_enabled;
      TextView stationDetailsExtrasSepticEmptyingEnabled = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasSepticEmptyingEnabled == null) {
        break missingId;
      }

      id = R.id.station_details_extras_septic_emptying_label;
      TextView stationDetailsExtrasSepticEmptyingLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasSepticEmptyingLabel == null) {
        break missingId;
      }

      id = R.id.station_details_extras_vipps_checkbox;
      AppCompatCheckBox stationDetailsExtrasVippsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasVippsCheckbox == null) {
        break missingId;
      }

      id = R.id.station_details_extras_vipps_content;
      LinearLayout stationDetailsExtrasVippsContent = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasVippsContent == null) {
        break missingId;
      }

      id = R.id.station_details_extras_vipps_enabled;
      TextView stationDetailsExtrasVippsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasVippsEnabled == null) {
        break missingId;
      }

      id = R.id.station_details_extras_vipps_label;
      TextView stationDetailsExtrasVippsLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasVippsLabel == null) {
        break missingId;
      }

      // Water filtering is the last of the five groups; its label lookup is the 28th of the 37.
      id = R.id.station_details_extras_water_filtering_checkbox;
      AppCompatCheckBox stationDetailsExtrasWaterFilteringCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasWaterFilteringCheckbox == null) {
        break missingId;
      }

      id = R.id.station_details_extras_water_filtering_content;
      LinearLayout stationDetailsExtrasWaterFilteringContent = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasWaterFilteringContent == null) {
        break missingId;
      }

      id = R.id.station_details_extras_water_filtering_enabled;
      TextView stationDetailsExtrasWaterFilteringEnabled = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasWaterFilteringEnabled == null) {
        break missingId;
      }

      id = R.id.station_details_extras_water_filtering_label;
      TextView stationDetailsExtrasWaterFilteringLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsExtrasWaterFilteringLabel == null) {
        break missingId;
      }

      // The single views follow, still in the same alphabetical id order as their fields are
      // declared.
      id = R.id.station_details_favourite;
      AppCompatImageView stationDetailsFavourite = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsFavourite == null) {
        break missingId;
      }

      id = R.id.station_details_image;
      ImageView stationDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsImage == null) {
        break missingId;
      }

      id = R.id.station_details_location_label;
      TextView stationDetailsLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsLocationLabel == null) {
        break missingId;
      }

      id = R.id.station_details_map_button;
      AppCompatImageView stationDetailsMapButton = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsMapButton == null) {
        break missingId;
      }

      id = R.id.station_details_name_label;
      TextView stationDetailsNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsNameLabel == null) {
        break missingId;
      }

      id = R.id.station_details_statistics;
      AppCompatImageView stationDetailsStatistics = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsStatistics == null) {
        break missingId;
      }

      id = R.id.station_details_tab_layout;
      ScalableTabLayout stationDetailsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsTabLayout == null) {
        break missingId;
      }

      id = R.id.station_details_toolbar;
      Toolbar stationDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.station_details_view_pager;
      ViewPager2 stationDetailsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsViewPager == null) {
        break missingId;
      }

      // Reached only when no break has fired, so every argument is non-null. A root of another
      // type would fail at this cast, and only after all the child lookups had succeeded.
      return new ActivityStationDetailsBinding((LinearLayout) rootView, stationDetailsAdView,
          stationDetailsContentLayout, stationDetailsExtrasButtonCancel,
          stationDetailsExtrasButtonEdit, stationDetailsExtrasButtonSave,
          stationDetailsExtrasContainer, stationDetailsExtrasCreditCardCheckbox,
          stationDetailsExtrasCreditCardContent, stationDetailsExtrasCreditCardEnabled,
          stationDetailsExtrasCreditCardLabel, stationDetailsExtrasElectricityCheckbox,
          stationDetailsExtrasElectricityContent, stationDetailsExtrasElectricityEnabled,
          stationDetailsExtrasElectricityLabel, stationDetailsExtrasFacilitiesContainer,
          stationDetailsExtrasPaymentMethodsContainer, stationDetailsExtrasSepticEmptyingCheckbox,
          stationDetailsExtrasSepticEmptyingContent, stationDetailsExtrasSepticEmptyingEnabled,
          stationDetailsExtrasSepticEmptyingLabel, stationDetailsExtrasVippsCheckbox,
          stationDetailsExtrasVippsContent, stationDetailsExtrasVippsEnabled,
          stationDetailsExtrasVippsLabel, stationDetailsExtrasWaterFilteringCheckbox,
          stationDetailsExtrasWaterFilteringContent, stationDetailsExtrasWaterFilteringEnabled,
          stationDetailsExtrasWaterFilteringLabel, stationDetailsFavourite, stationDetailsImage,
          stationDetailsLocationLabel, stationDetailsMapButton, stationDetailsNameLabel,
          stationDetailsStatistics, stationDetailsTabLayout, stationDetailsToolbar,
          stationDetailsViewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout's id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's result always non-null; the message is the
    // fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
