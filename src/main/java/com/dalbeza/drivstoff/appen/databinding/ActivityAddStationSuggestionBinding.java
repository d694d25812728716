/*
 * Turns the add-station-suggestion screen's layout into one object with a typed, final field for
 * each named view, so that activity code can use those views without looking them up again.
 * Callers either inflate the layout through one of the two inflate overloads, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up every required view
 * beneath the root and hands them all to the private constructor in a single call. The root must
 * be a RelativeLayout, and it is exposed both through getRoot and as the content layout field.
 * Once built, the binding only holds references and changes nothing itself.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalbeza.drivstoff.appen.R;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot alone. The
 * private constructor means the static bind method is the only way to get an instance, so every
 * instance has passed its lookups.
 */
public final class ActivityAddStationSuggestionBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout. getRoot returns it, and it is the same object
   * as addStationSuggestionContentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind checks this view first, so a layout without it fails before the root cast is ever tried.
   */
  @NonNull
  public final AppBarLayout addStationSuggestionAppBar;

  /**
   * This field is never looked up by id. bind fills it with the root view itself, so any change
   * made through this field is a change to getRoot() as well.
   */
  @NonNull
  public final RelativeLayout addStationSuggestionContentLayout;

  /**
   * Looked up by id beneath the root, unlike the content layout above, so it is a separate view
   * inside the tree.
   */
  @NonNull
  public final LinearLayout addStationSuggestionContentView;

  /**
   * An editable field read by callers. The binding only keeps the reference and never reads, fills
   * or validates its text.
   */
  @NonNull
  public final EditText addStationSuggestionEditAddress;

  @NonNull
  public final EditText addStationSuggestionEditName;

  /**
   * Only the container reference is kept here. Whatever rows it holds are added or changed by code
   * outside this binding.
   */
  @NonNull
  public final LinearLayout addStationSuggestionEditPricesContainer;

  @NonNull
  public final TextView addStationSuggestionEditPricesLabel;

  /**
   * The two error text views are views of their own, apart from the edit fields. Showing or hiding
   * them is left entirely to callers.
   */
  @NonNull
  public final TextView addStationSuggestionErrorAddress;

  @NonNull
  public final TextView addStationSuggestionErrorName;

  /**
   * The extras fields below come in sets of four per option: a checkbox, a content layout, an
   * "enabled" text and a label. There are five such sets, and bind requires every one of their
   * views.
   */
  @NonNull
  public final LinearLayout addStationSuggestionExtrasContainer;

  /**
   * An AppCompatCheckBox from androidx, not the plain framework CheckBox. A layout that declares
   * another class under this id would fail at the typed assignment in bind.
   */
  @NonNull
  public final AppCompatCheckBox addStationSuggestionExtrasCreditCardCheckbox;

  @NonNull
  public final LinearLayout addStationSuggestionExtrasCreditCardContent;

  @NonNull
  public final TextView addStationSuggestionExtrasCreditCardEnabled;

  @NonNull
  public final TextView addStationSuggestionExtrasCreditCardLabel;

  @NonNull
  public final AppCompatCheckBox addStationSuggestionExtrasElectricityCheckbox;

  @NonNull
  public final LinearLayout addStationSuggestionExtrasElectricityContent;

  @NonNull
  public final TextView addStationSuggestionExtrasElectricityEnabled;

  @NonNull
  public final TextView addStationSuggestionExtrasElectricityLabel;

  /**
   * This container and the payment-methods container below are two further required LinearLayouts
   * in the extras section.
   */
  @NonNull
  public final LinearLayout addStationSuggestionExtrasFacilitiesContainer;

  @NonNull
  public final LinearLayout addStationSuggestionExtrasPaymentMethodsContainer;

  @NonNull
  public final AppCompatCheckBox addStationSuggestionExtrasSepticEmptyingCheckbox;

  @NonNull
  public final LinearLayout addStationSuggestionExtrasSepticEmptyingContent;

  @NonNull
  public final TextView addStationSuggestionExtrasSepticEmptyingEnabled;

  @NonNull
  public final TextView addStationSuggestionExtrasSepticEmptyingLabel;

  @NonNull
  public final AppCompatCheckBox addStationSuggestionExtrasVippsCheckbox;

  @NonNull
  public final LinearLayout addStationSuggestionExtrasVippsContent;

  @NonNull
  public final TextView addStationSuggestionExtrasVippsEnabled;

  @NonNull
  public final TextView addStationSuggestionExtrasVippsLabel;

  @NonNull
  public final AppCompatCheckBox addStationSuggestionExtrasWaterFilteringCheckbox;

  @NonNull
  public final LinearLayout addStationSuggestionExtrasWaterFilteringContent;

  @NonNull
  public final TextView addStationSuggestionExtrasWaterFilteringEnabled;

  @NonNull
  public final TextView addStationSuggestionExtrasWaterFilteringLabel;

  /**
   * Only the reference is held. No adapter or layout manager is set here, so callers must
   * configure it before it can show any items.
   */
  @NonNull
  public final RecyclerView addStationSuggestionGasTypesRecyclerView;

  @NonNull
  public final TextView addStationSuggestionLabelAddress;

  @NonNull
  public final TextView addStationSuggestionLabelName;

  @NonNull
  public final LinearLayout addStationSuggestionLayoutAddress;

  @NonNull
  public final LinearLayout addStationSuggestionLayoutName;

  /**
   * An AppCompatImageButton. Any click handling is attached by callers, not by this binding.
   */
  @NonNull
  public final AppCompatImageButton addStationSuggestionMapLocation;

  /**
   * This is the androidx.appcompat Toolbar, which is the type that
   * AppCompatActivity.setSupportActionBar accepts, rather than the framework
   * android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar addStationSuggestionToolbar;

  /**
   * The final field. Like every other field it is non-null whenever an instance exists, because
   * bind refuses to build one otherwise.
   */
  @NonNull
  public final Button addStationSuggestionUpdateButton;

  /**
   * Only bind calls this constructor, and it passes arguments positionally in the same order as
   * the fields. Many parameters share a type (TextView, LinearLayout, AppCompatCheckBox), so
   * swapping two of them would still compile while wiring the wrong views to the fields.
   */
  private ActivityAddStationSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout addStationSuggestionAppBar,
      @NonNull RelativeLayout addStationSuggestionContentLayout,
      @NonNull LinearLayout addStationSuggestionContentView,
      @NonNull EditText addStationSuggestionEditAddress, @NonNull EditText addStationSuggestionEditName,
      @NonNull LinearLayout addStationSuggestionEditPricesContainer,
      @NonNull TextView addStationSuggestionEditPricesLabel,
      @NonNull TextView addStationSuggestionErrorAddress, @NonNull TextView addStationSuggestionErrorName,
      @NonNull LinearLayout addStationSuggestionExtrasContainer,
      @NonNull AppCompatCheckBox addStationSuggestionExtrasCreditCardCheckbox,
      @NonNull LinearLayout addStationSuggestionExtrasCreditCardContent,
      @NonNull TextView addStationSuggestionExtrasCreditCardEnabled,
      @NonNull TextView addStationSuggestionExtrasCreditCardLabel,
      @NonNull AppCompatCheckBox addStationSuggestionExtrasElectricityCheckbox,
      @NonNull LinearLayout addStationSuggestionExtrasElectricityContent,
      @NonNull TextView addStationSuggestionExtrasElectricityEnabled,
      @NonNull TextView addStationSuggestionExtrasElectricityLabel,
      @NonNull LinearLayout addStationSuggestionExtrasFacilitiesContainer,
      @NonNull LinearLayout addStationSuggestionExtrasPaymentMethodsContainer,
      @NonNull AppCompatCheckBox addStationSuggestionExtrasSepticEmptyingCheckbox,
      @NonNull LinearLayout addStationSuggestionExtrasSepticEmptyingContent,
      @NonNull TextView addStationSuggestionExtrasSepticEmptyingEnabled,
      @NonNull TextView addStationSuggestionExtrasSepticEmptyingLabel,
      @NonNull AppCompatCheckBox addStationSuggestionExtrasVippsCheckbox,
      @NonNull LinearLayout addStationSuggestionExtrasVippsContent,
      @NonNull TextView addStationSuggestionExtrasVippsEnabled,
      @NonNull TextView addStationSuggestionExtrasVippsLabel,
      @NonNull AppCompatCheckBox addStationSuggestionExtrasWaterFilteringCheckbox,
      @NonNull LinearLayout addStationSuggestionExtrasWaterFilteringContent,
      @NonNull TextView addStationSuggestionExtrasWaterFilteringEnabled,
      @NonNull TextView addStationSuggestionExtrasWaterFilteringLabel,
      @NonNull RecyclerView addStationSuggestionGasTypesRecyclerView,
      @NonNull TextView addStationSuggestionLabelAddress, @NonNull TextView addStationSuggestionLabelName,
      @NonNull LinearLayout addStationSuggestionLayoutAddress,
      @NonNull LinearLayout addStationSuggestionLayoutName,
      @NonNull AppCompatImageButton addStationSuggestionMapLocation,
      @NonNull Toolbar addStationSuggestionToolbar, @NonNull Button addStationSuggestionUpdateButton) {
    // The constructor runs no null checks of its own and relies on bind having rejected any
    // missing view first. Every field is final, so this is the only place each one is set.
    this.rootView = rootView;
    this.addStationSuggestionAppBar = addStationSuggestionAppBar;
    this.addStationSuggestionContentLayout = addStationSuggestionContentLayout;
    this.addStationSuggestionContentView = addStationSuggestionContentView;
    this.addStationSuggestionEditAddress = addStationSuggestionEditAddress;
    this.addStationSuggestionEditName = addStationSuggestionEditName;
    this.addStationSuggestionEditPricesContainer = addStationSuggestionEditPricesContainer;
    this.addStationSuggestionEditPricesLabel = addStationSuggestionEditPricesLabel;
    this.addStationSuggestionErrorAddress = addStationSuggestionErrorAddress;
    this.addStationSuggestionErrorName = addStationSuggestionErrorName;
    this.addStationSuggestionExtrasContainer = addStationSuggestionExtrasContainer;
    this.addStationSuggestionExtrasCreditCardCheckbox = addStationSuggestionExtrasCreditCardCheckbox;
    this.addStationSuggestionExtrasCreditCardContent = addStationSuggestionExtrasCreditCardContent;
    this.addStationSuggestionExtrasCreditCardEnabled = addStationSuggestionExtrasCreditCardEnabled;
    this.addStationSuggestionExtrasCreditCardLabel = addStationSuggestionExtrasCreditCardLabel;
    this.addStationSuggestionExtrasElectricityCheckbox = addStationSuggestionExtrasElectricityCheckbox;
    this.addStationSuggestionExtrasElectricityContent = addStationSuggestionExtrasElectricityContent;
    this.addStationSuggestionExtrasElectricityEnabled = addStationSuggestionExtrasElectricityEnabled;
    this.addStationSuggestionExtrasElectricityLabel = addStationSuggestionExtrasElectricityLabel;
    this.addStationSuggestionExtrasFacilitiesContainer = addStationSuggestionExtrasFacilitiesContainer;
    this.addStationSuggestionExtrasPaymentMethodsContainer = addStationSuggestionExtrasPaymentMethodsContainer;
    this.addStationSuggestionExtrasSepticEmptyingCheckbox = addStationSuggestionExtrasSepticEmptyingCheckbox;
    this.addStationSuggestionExtrasSepticEmptyingContent = addStationSuggestionExtrasSepticEmptyingContent;
    this.addStationSuggestionExtrasSepticEmptyingEnabled = addStationSuggestionExtrasSepticEmptyingEnabled;
    this.addStationSuggestionExtrasSepticEmptyingLabel = addStationSuggestionExtrasSepticEmptyingLabel;
    this.addStationSuggestionExtrasVippsCheckbox = addStationSuggestionExtrasVippsCheckbox;
    this.addStationSuggestionExtrasVippsContent = addStationSuggestionExtrasVippsContent;
    this.addStationSuggestionExtrasVippsEnabled = addStationSuggestionExtrasVippsEnabled;
    this.addStationSuggestionExtrasVippsLabel = addStationSuggestionExtrasVippsLabel;
    this.addStationSuggestionExtrasWaterFilteringCheckbox = addStationSuggestionExtrasWaterFilteringCheckbox;
    this.addStationSuggestionExtrasWaterFilteringContent = addStationSuggestionExtrasWaterFilteringContent;
    this.addStationSuggestionExtrasWaterFilteringEnabled = addStationSuggestionExtrasWaterFilteringEnabled;
    this.addStationSuggestionExtrasWaterFilteringLabel = addStationSuggestionExtrasWaterFilteringLabel;
    this.addStationSuggestionGasTypesRecyclerView = addStationSuggestionGasTypesRecyclerView;
    this.addStationSuggestionLabelAddress = addStationSuggestionLabelAddress;
    this.addStationSuggestionLabelName = addStationSuggestionLabelName;
    this.addStationSuggestionLayoutAddress = addStationSuggestionLayoutAddress;
    this.addStationSuggestionLayoutName = addStationSuggestionLayoutName;
    this.addStationSuggestionMapLocation = addStationSuggestionMapLocation;
    this.addStationSuggestionToolbar = addStationSuggestionToolbar;
    this.addStationSuggestionUpdateButton = addStationSuggestionUpdateButton;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers get layout-specific
   * methods without casting. This is safe because bind already cast the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater ignores the
   * layout_* attributes of the root element, so the returned root carries no parent-derived layout
   * params. This overload suits code that sets the root as the whole content view of an activity.
   */
  @NonNull
  public static ActivityAddStationSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and attaches by hand afterwards. Calling with attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityAddStationSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then try
    // to cast the parent to RelativeLayout. Passing a non-null parent still lets the inflater
    // build layout params from it.
    View root = inflater.inflate(R.layout.activity_add_station_suggestion, parent, false);
    // With attachToParent true and a null parent, this addView call fails with a
    // NullPointerException before bind runs. With false, the parent is used only for layout params
    // and never receives the view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown while the
    // root is already a child of the parent.
    return bind(root);
  }

  /**
   * Takes a view that is already inflated and either returns a complete binding or throws. It
   * never returns null and never returns a partly filled binding. Only the root and its
   * descendants are searched, so views elsewhere in the window cannot satisfy a lookup.
   */
  @NonNull
  public static ActivityAddStationSuggestionBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    // A labelled block gives one exit for every failed lookup. Each break skips straight past the
    // return to the throw below, so the error path is written once instead of thirty-nine times.
    missingId: {
      // id is reassigned before every lookup, so when a break happens it still holds the id whose
      // lookup just failed, which is what the error message reports.
      id = R.id.add_station_suggestion_app_bar;
      // findChildViewById is generic, so its result is cast to the declared type of the local
      // variable. A view found under this id but of another class fails with a ClassCastException,
      // not with the missing-view NullPointerException.
      AppBarLayout addStationSuggestionAppBar = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionAppBar == null) {
        break missingId;
      }

      // The root itself is used here instead of a lookup, so this step can never trigger a break.
      // If the root is not a RelativeLayout, this cast throws a ClassCastException after only the
      // app-bar lookup has run.
      RelativeLayout addStationSuggestionContentLayout = (RelativeLayout) rootView;

      id = R.id.add_station_suggestion_content_view;
      LinearLayout addStationSuggestionContentView = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionContentView == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of their ids, and that order decides which view is
      // reported when several are missing. For example, if both edit_address and error_name are
      // missing, the break happens at edit_address, so only that one is named.
      id = R.id.add_station_suggestion_edit_address;
      EditText addStationSuggestionEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionEditAddress == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_edit_name;
      EditText addStationSuggestionEditName = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionEditName == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_edit_prices_container;
      LinearLayout addStationSuggestionEditPricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionEditPricesContainer == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_edit_prices_label;
      TextView addStationSuggestionEditPricesLabel = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionEditPricesLabel == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_error_address;
      TextView addStationSuggestionErrorAddress = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionErrorAddress == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_error_name;
      TextView addStationSuggestionErrorName = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionErrorName == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_container;
      LinearLayout addStationSuggestionExtrasContainer = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasContainer == null) {
        break missingId;
      }

      // From here on, the five extras options are checked four views at a time, in the order
      // checkbox, content, enabled, label. A missing label in one option is reported only after
      // all earlier options have been found.
      id = R.id.add_station_suggestion_extras_credit_card_checkbox;
      AppCompatCheckBox addStationSuggestionExtrasCreditCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasCreditCardCheckbox == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_credit_card_content;
      LinearLayout addStationSuggestionExtrasCreditCardContent = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasCreditCardContent == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_credit_card_enabled;
      TextView addStationSuggestionExtrasCreditCardEnabled = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasCreditCardEnabled == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_credit_card_label;
      TextView addStationSuggestionExtrasCreditCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasCreditCardLabel == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_electricity_checkbox;
      AppCompatCheckBox addStationSuggestionExtrasElectricityCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasElectricityCheckbox == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_electricity_content;
      LinearLayout addStationSuggestionExtrasElectricityContent = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasElectricityContent == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_electricity_enabled;
      TextView addStationSuggestionExtrasElectricityEnabled = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasElectricityEnabled == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_electricity_label;
      TextView addStationSuggestionExtrasElectricityLabel = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasElectricityLabel == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_facilities_container;
      LinearLayout addStationSuggestionExtrasFacilitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasFacilitiesContainer == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_payment_methods_container;
      LinearLayout addStationSuggestionExtrasPaymentMethodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasPaymentMethodsContainer == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_septic_emptying_checkbox;
      AppCompatCheckBox addStationSuggestionExtrasSepticEmptyingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasSepticEmptyingCheckbox == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_septic_emptying_content;
      LinearLayout addStationSuggestionExtrasSepticEmptyingContent = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasSepticEmptyingContent == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_septic_emptying_enabled;
      TextView addStationSuggestionExtrasSepticEmptyingEnabled = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasSepticEmptyingEnabled == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_septic_emptying_label;
      TextView addStationSuggestionExtrasSepticEmptyingLabel = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasSepticEmptyingLabel == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_vipps_checkbox;
      AppCompatCheckBox addStationSuggestionExtrasVippsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasVippsCheckbox == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_vipps_content;
      LinearLayout addStationSuggestionExtrasVippsContent = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasVippsContent == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_vipps_enabled;
      TextView addStationSuggestionExtrasVippsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasVippsEnabled == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_vipps_label;
      TextView addStationSuggestionExtrasVippsLabel = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasVippsLabel == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_water_filtering_checkbox;
      AppCompatCheckBox addStationSuggestionExtrasWaterFilteringCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasWaterFilteringCheckbox == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_water_filtering_content;
      LinearLayout addStationSuggestionExtrasWaterFilteringContent = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasWaterFilteringContent == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_water_filtering_enabled;
      TextView addStationSuggestionExtrasWaterFilteringEnabled = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasWaterFilteringEnabled == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_extras_water_filtering_label;
      TextView addStationSuggestionExtrasWaterFilteringLabel = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionExtrasWaterFilteringLabel == null) {
        break missingId;
      }

      // Only a RecyclerView (or a subclass of it) satisfies this typed assignment. A different
      // widget under this id fails with a ClassCastException instead.
      id = R.id.add_station_suggestion_gas_types_recycler_view;
      RecyclerView addStationSuggestionGasTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionGasTypesRecyclerView == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_label_address;
      TextView addStationSuggestionLabelAddress = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionLabelAddress == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_label_name;
      TextView addStationSuggestionLabelName = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionLabelName == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_layout_address;
      LinearLayout addStationSuggestionLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionLayoutAddress == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_layout_name;
      LinearLayout addStationSuggestionLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionLayoutName == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_map_location;
      AppCompatImageButton addStationSuggestionMapLocation = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionMapLocation == null) {
        break missingId;
      }

      id = R.id.add_station_suggestion_toolbar;
      Toolbar addStationSuggestionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionToolbar == null) {
        break missingId;
      }

      // This is the last of the thirty-nine id lookups, which cover every field except the root
      // and the content layout. Reaching the return below means all of them succeeded.
      id = R.id.add_station_suggestion_update_button;
      Button addStationSuggestionUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (addStationSuggestionUpdateButton == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter. The first and third arguments
      // are therefore the same object, which is why getRoot and addStationSuggestionContentLayout
      // always match.
      return new ActivityAddStationSuggestionBinding((RelativeLayout) rootView, addStationSuggestionAppBar,
          addStationSuggestionContentLayout, addStationSuggestionContentView,
          addStationSuggestionEditAddress, addStationSuggestionEditName,
          addStationSuggestionEditPricesContainer, addStationSuggestionEditPricesLabel,
          addStationSuggestionErrorAddress, addStationSuggestionErrorName,
          addStationSuggestionExtrasContainer, addStationSuggestionExtrasCreditCardCheckbox,
          addStationSuggestionExtrasCreditCardContent, addStationSuggestionExtrasCreditCardEnabled,
          addStationSuggestionExtrasCreditCardLabel, addStationSuggestionExtrasElectricityCheckbox,
          addStationSuggestionExtrasElectricityContent, addStationSuggestionExtrasElectricityEnabled,
          addStationSuggestionExtrasElectricityLabel, addStationSuggestionExtrasFacilitiesContainer,
          addStationSuggestionExtrasPaymentMethodsContainer, addStationSuggestionExtrasSepticEmptyingCheckbox,
          addStationSuggestionExtrasSepticEmptyingContent, addStationSuggestionExtrasSepticEmptyingEnabled,
          addStationSuggestionExtrasSepticEmptyingLabel, addStationSuggestionExtrasVippsCheckbox,
          addStationSuggestionExtrasVippsContent, addStationSuggestionExtrasVippsEnabled,
          addStationSuggestionExtrasVippsLabel, addStationSuggestionExtrasWaterFilteringCheckbox,
          addStationSuggestionExtrasWaterFilteringContent, addStationSuggestionExtrasWaterFilteringEnabled,
          addStationSuggestionExtrasWaterFilteringLabel, addStationSuggestionGasTypesRecyclerView,
          addStationSuggestionLabelAddress, addStationSuggestionLabelName,
          addStationSuggestionLayoutAddress, addStationSuggestionLayoutName,
          addStationSuggestionMapLocation, addStationSuggestionToolbar, addStationSuggestionUpdateButton);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full resource
    // name, which includes the type and the entry. For example, a missing map button produces a
    // name ending in id/add_station_suggestion_map_location, which is easier to trace back to the
    // layout than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message names the view, not as a
    // null binding, so no caller ever sees a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
