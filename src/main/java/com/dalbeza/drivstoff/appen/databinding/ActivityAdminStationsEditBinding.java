/*
 * Binds the admin station-edit screen's layout to typed view references, so screen code can read
 * and fill the form without looking views up by ID itself. Either inflate overload builds the view
 * tree from R.layout.activity_admin_stations_edit and hands it to bind. bind finds every required
 * view under the root, checks each one, and passes all of them to the private constructor. The
 * result is a binding whose fields are all non-null. If any view is missing, no binding is made
 * and a NullPointerException names the first absent ID. Callers should create instances only
 * through inflate or bind, and use getRoot to reach the top view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalbeza.drivstoff.appen.R;

/**
 * Holds one final reference per view of the station-edit layout, grouped by naming pattern: Label,
 * Edit, Error and Layout views for each text field; Checkbox, Content, Enabled and Label views for
 * each extra; and the screen's toolbar, scroll, list and button views. Because the constructor is
 * private and reached only from bind, every field of an existing instance refers to a view that
 * bind found.
 */
public final class ActivityAdminStationsEditBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, kept private and exposed only through getRoot; bind
   * requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Checkbox for the station's active state; stationEditActiveLabel is its caption, and both are
   * looked up separately by their own IDs.
   */
  @NonNull
  public final AppCompatCheckBox stationEditActiveCheckbox;

  @NonNull
  public final TextView stationEditActiveLabel;

  /**
   * Material app bar of the screen; bind looks it up by ID under the root, so it is a descendant
   * rather than the root itself.
   */
  @NonNull
  public final AppBarLayout stationEditAppBar;

  /**
   * The same object as rootView: bind casts the root to RelativeLayout instead of searching for
   * it. Code that changes this field's children changes the root's children.
   */
  @NonNull
  public final RelativeLayout stationEditContentLayout;

  /**
   * Inner LinearLayout found by ID under the root, distinct from stationEditContentLayout despite
   * the similar name.
   */
  @NonNull
  public final LinearLayout stationEditContentView;

  /**
   * Start of the text-input group; each input here is read by screen code, and its matching Error
   * TextView and Layout container sit further down under the same field suffix.
   */
  @NonNull
  public final EditText stationEditEditAddress;

  @NonNull
  public final EditText stationEditEditBrand;

  @NonNull
  public final EditText stationEditEditCountryCode;

  /**
   * A second EditText beside the country-code input, with its own ID; bind requires it like any
   * other view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final EditText stationEditEditCountryCodePlaceholder;

  @NonNull
  public final EditText stationEditEditDiscountInfo;

  @NonNull
  public final EditText stationEditEditImageUrl;

  /**
   * Latitude and longitude have separate inputs, but the location field has only one Label, one
   * Error and one Layout view, so one error line serves both coordinates.
   */
  @NonNull
  public final EditText stationEditEditLocationLatitude;

  @NonNull
  public final EditText stationEditEditLocationLongitude;

  @NonNull
  public final EditText stationEditEditName;

  /**
   * Error TextViews, one per form field (address, brand, country code, discount info, image URL,
   * location, name); bind only finds them and sets neither their text nor their visibility.
   */
  @NonNull
  public final TextView stationEditErrorAddress;

  @NonNull
  public final TextView stationEditErrorBrand;

  @NonNull
  public final TextView stationEditErrorCountryCode;

  @NonNull
  public final TextView stationEditErrorDiscountInfo;

  @NonNull
  public final TextView stationEditErrorImageUrl;

  @NonNull
  public final TextView stationEditErrorLocation;

  @NonNull
  public final TextView stationEditErrorName;

  /**
   * Outer container of the extras section; the facilities and payment-methods containers below are
   * separate LinearLayouts with their own IDs.
   */
  @NonNull
  public final LinearLayout stationEditExtrasContainer;

  /**
   * Each extra uses four views sharing a prefix: a checkbox, a Content LinearLayout, an Enabled
   * TextView and a Label TextView. The credit-card, electricity, septic-emptying, water-filtering
   * and one further payment extra all follow this pattern.
   */
  @NonNull
  public final AppCompatCheckBox stationEditExtrasCreditCardCheckbox;

  @NonNull
  public final LinearLayout stationEditExtrasCreditCardContent;

  @NonNull
  public final TextView stationEditExtrasCreditCardEnabled;

  @NonNull
  public final TextView stationEditExtrasCreditCardLabel;

  @NonNull
  public final AppCompatCheckBox stationEditExtrasElectricityCheckbox;

  @NonNull
  public final LinearLayout stationEditExtrasElectricityContent;

  @NonNull
  public final TextView stationEditExtrasElectricityEnabled;

  @NonNull
  public final TextView stationEditExtrasElectricityLabel;

  /**
   * LinearLayout for facility extras; which extras it contains is set by the layout resource, not
   * by this class.
   */
  @NonNull
  public final LinearLayout stationEditExtrasFacilitiesContainer;

  /**
   * LinearLayout for payment-method extras; like the facilities container, its children come from
   * the layout resource.
   */
  @NonNull
  public final LinearLayout stationEditExtrasPaymentMethodsContainer;

  @NonNull
  public final AppCompatCheckBox stationEditExtrasSepticEmptyingCheckbox;

  @NonNull
  public final LinearLayout stationEditExtrasSepticEmptyingContent;

  @NonNull
  public final TextView stationEditExtrasSepticEmptyingEnabled;

  @NonNull
  public final TextView stationEditExtrasSepticEmptyingLabel;

  @NonNull
  public final AppCompatCheckBox stationEditExtrasVippsCheckbox;

  @NonNull
  public final LinearLayout stationEditExtrasVippsContent;

  @NonNull
  public final TextView stationEditExtrasVippsEnabled;

  @NonNull
  public final TextView stationEditExtrasVippsLabel;

  @NonNull
  public final AppCompatCheckBox stationEditExtrasWaterFilteringCheckbox;

  @NonNull
  public final LinearLayout stationEditExtrasWaterFilteringContent;

  @NonNull
  public final TextView stationEditExtrasWaterFilteringEnabled;

  @NonNull
  public final TextView stationEditExtrasWaterFilteringLabel;

  /**
   * List view for gas types; bind only finds it, so the screen must still attach an adapter and a
   * layout manager before it shows anything.
   */
  @NonNull
  public final RecyclerView stationEditGasTypesRecyclerView;

  /**
   * Caption TextViews for the form fields, each sharing its suffix with the matching Edit, Error
   * and Layout views.
   */
  @NonNull
  public final TextView stationEditLabelAddress;

  @NonNull
  public final TextView stationEditLabelBrand;

  @NonNull
  public final TextView stationEditLabelCountryCode;

  @NonNull
  public final TextView stationEditLabelDiscountInfo;

  @NonNull
  public final TextView stationEditLabelImageUrl;

  @NonNull
  public final TextView stationEditLabelLocation;

  @NonNull
  public final TextView stationEditLabelName;

  /**
   * Per-field LinearLayout wrappers; hiding one of them hides its label, input and error together
   * only if the layout resource nests them inside it.
   */
  @NonNull
  public final LinearLayout stationEditLayoutAddress;

  @NonNull
  public final LinearLayout stationEditLayoutBrand;

  @NonNull
  public final LinearLayout stationEditLayoutCountryCode;

  @NonNull
  public final LinearLayout stationEditLayoutDiscountInfo;

  @NonNull
  public final LinearLayout stationEditLayoutImageUrl;

  @NonNull
  public final LinearLayout stationEditLayoutLocation;

  @NonNull
  public final LinearLayout stationEditLayoutName;

  /**
   * AppCompat image view for the location field, found by ID like the other views; any click
   * handling is set by the screen, not here.
   */
  @NonNull
  public final AppCompatImageView stationEditMapLocation;

  /**
   * Caption TextView shown with the gas-type list.
   */
  @NonNull
  public final TextView stationEditPricesLabel;

  /**
   * NestedScrollView wrapping the form; it is found under the root, so it is not the root itself.
   */
  @NonNull
  public final NestedScrollView stationEditScrollView;

  /**
   * An androidx.appcompat Toolbar, the type AppCompatActivity.setSupportActionBar accepts, unlike
   * the framework android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar stationEditToolbar;

  /**
   * Button whose click the screen handles; the binding attaches no listener to it.
   */
  @NonNull
  public final Button stationEditUpdateButton;

  /**
   * Private so that only bind can create instances, after it has checked every argument for null.
   * Arguments follow the same alphabetical order as the fields, and bind's call must match that
   * order exactly because many parameters share a type.
   */
  private ActivityAdminStationsEditBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox stationEditActiveCheckbox,
      @NonNull TextView stationEditActiveLabel, @NonNull AppBarLayout stationEditAppBar,
      @NonNull RelativeLayout stationEditContentLayout, @NonNull LinearLayout stationEditContentView,
      @NonNull EditText stationEditEditAddress, @NonNull EditText stationEditEditBrand,
      @NonNull EditText stationEditEditCountryCode,
      @NonNull EditText stationEditEditCountryCodePlaceholder,
      @NonNull EditText stationEditEditDiscountInfo, @NonNull EditText stationEditEditImageUrl,
      @NonNull EditText stationEditEditLocationLatitude,
      @NonNull EditText stationEditEditLocationLongitude, @NonNull EditText stationEditEditName,
      @NonNull TextView stationEditErrorAddress, @NonNull TextView stationEditErrorBrand,
      @NonNull TextView stationEditErrorCountryCode, @NonNull TextView stationEditErrorDiscountInfo,
      @NonNull TextView stationEditErrorImageUrl, @NonNull TextView stationEditErrorLocation,
      @NonNull TextView stationEditErrorName, @NonNull LinearLayout stationEditExtrasContainer,
      @NonNull AppCompatCheckBox stationEditExtrasCreditCardCheckbox,
      @NonNull LinearLayout stationEditExtrasCreditCardContent,
      @NonNull TextView stationEditExtrasCreditCardEnabled,
      @NonNull TextView stationEditExtrasCreditCardLabel,
      @NonNull AppCompatCheckBox stationEditExtrasElectricityCheckbox,
      @NonNull LinearLayout stationEditExtrasElectricityContent,
      @NonNull TextView stationEditExtrasElectricityEnabled,
      @NonNull TextView stationEditExtrasElectricityLabel,
      @NonNull LinearLayout stationEditExtrasFacilitiesContainer,
      @NonNull LinearLayout stationEditExtrasPaymentMethodsContainer,
      @NonNull AppCompatCheckBox stationEditExtrasSepticEmptyingCheckbox,
      @NonNull LinearLayout stationEditExtrasSepticEmptyingContent,
      @NonNull TextView stationEditExtrasSepticEmptyingEnabled,
      @NonNull TextView stationEditExtrasSepticEmptyingLabel,
      @NonNull AppCompatCheckBox stationEditExtrasVippsCheckbox,
      @NonNull LinearLayout stationEditExtrasVippsContent,
      @NonNull TextView stationEditExtrasVippsEnabled, @NonNull TextView stationEditExtrasVippsLabel,
      @NonNull AppCompatCheckBox stationEditExtrasWaterFilteringCheckbox,
      @NonNull LinearLayout stationEditExtrasWaterFilteringContent,
      @NonNull TextView stationEditExtrasWaterFilteringEnabled,
      @NonNull TextView stationEditExtrasWaterFilteringLabel,
      @NonNull RecyclerView stationEditGasTypesRecyclerView,
      @NonNull TextView stationEditLabelAddress, @NonNull TextView stationEditLabelBrand,
      @NonNull TextView stationEditLabelCountryCode, @NonNull TextView stationEditLabelDiscountInfo,
      @NonNull TextView stationEditLabelImageUrl, @NonNull TextView stationEditLabelLocation,
      @NonNull TextView stationEditLabelName, @NonNull LinearLayout stationEditLayoutAddress,
      @NonNull LinearLayout stationEditLayoutBrand,
      @NonNull LinearLayout stationEditLayoutCountryCode,
      @NonNull LinearLayout stationEditLayoutDiscountInfo,
      @NonNull LinearLayout stationEditLayoutImageUrl, @NonNull LinearLayout stationEditLayoutLocation,
      @NonNull LinearLayout stationEditLayoutName, @NonNull AppCompatImageView stationEditMapLocation,
      @NonNull TextView stationEditPricesLabel, @NonNull NestedScrollView stationEditScrollView,
      @NonNull Toolbar stationEditToolbar, @NonNull Button stationEditUpdateButton) {
    // Plain field assignments; no view is copied or changed, so the binding and the view tree
    // point to the same objects.
    this.rootView = rootView;
    this.stationEditActiveCheckbox = stationEditActiveCheckbox;
    this.stationEditActiveLabel = stationEditActiveLabel;
    this.stationEditAppBar = stationEditAppBar;
    this.stationEditContentLayout = stationEditContentLayout;
    this.stationEditContentView = stationEditContentView;
    this.stationEditEditAddress = stationEditEditAddress;
    this.stationEditEditBrand = stationEditEditBrand;
    this.stationEditEditCountryCode = stationEditEditCountryCode;
    this.stationEditEditCountryCodePlaceholder = stationEditEditCountryCodePlaceholder;
    this.stationEditEditDiscountInfo = stationEditEditDiscountInfo;
    this.stationEditEditImageUrl = stationEditEditImageUrl;
    this.stationEditEditLocationLatitude = stationEditEditLocationLatitude;
    this.stationEditEditLocationLongitude = stationEditEditLocationLongitude;
    this.stationEditEditName = stationEditEditName;
    this.stationEditErrorAddress = stationEditErrorAddress;
    this.stationEditErrorBrand = stationEditErrorBrand;
    this.stationEditErrorCountryCode = stationEditErrorCountryCode;
    this.stationEditErrorDiscountInfo = stationEditErrorDiscountInfo;
    this.stationEditErrorImageUrl = stationEditErrorImageUrl;
    this.stationEditErrorLocation = stationEditErrorLocation;
    this.stationEditErrorName = stationEditErrorName;
    this.stationEditExtrasContainer = stationEditExtrasContainer;
    this.stationEditExtrasCreditCardCheckbox = stationEditExtrasCreditCardCheckbox;
    this.stationEditExtrasCreditCardContent = stationEditExtrasCreditCardContent;
    this.stationEditExtrasCreditCardEnabled = stationEditExtrasCreditCardEnabled;
    this.stationEditExtrasCreditCardLabel = stationEditExtrasCreditCardLabel;
    this.stationEditExtrasElectricityCheckbox = stationEditExtrasElectricityCheckbox;
    this.stationEditExtrasElectricityContent = stationEditExtrasElectricityContent;
    this.stationEditExtrasElectricityEnabled = stationEditExtrasElectricityEnabled;
    this.stationEditExtrasElectricityLabel = stationEditExtrasElectricityLabel;
    this.stationEditExtrasFacilitiesContainer = stationEditExtrasFacilitiesContainer;
    this.stationEditExtrasPaymentMethodsContainer = stationEditExtrasPaymentMethodsContainer;
    this.stationEditExtrasSepticEmptyingCheckbox = stationEditExtrasSepticEmptyingCheckbox;
    this.stationEditExtrasSepticEmptyingContent = stationEditExtrasSepticEmptyingContent;
    this.stationEditExtrasSepticEmptyingEnabled = stationEditExtrasSepticEmptyingEnabled;
    this.stationEditExtrasSepticEmptyingLabel = stationEditExtrasSepticEmptyingLabel;
    this.stationEditExtrasVippsCheckbox = stationEditExtrasVippsCheckbox;
    this.stationEditExtrasVippsContent = stationEditExtrasVippsContent;
    this.stationEditExtrasVippsEnabled = stationEditExtrasVippsEnabled;
    this.stationEditExtrasVippsLabel = stationEditExtrasVippsLabel;
    this.stationEditExtrasWaterFilteringCheckbox = stationEditExtrasWaterFilteringCheckbox;
    this.stationEditExtrasWaterFilteringContent = stationEditExtrasWaterFilteringContent;
    this.stationEditExtrasWaterFilteringEnabled = stationEditExtrasWaterFilteringEnabled;
    this.stationEditExtrasWaterFilteringLabel = stationEditExtrasWaterFilteringLabel;
    this.stationEditGasTypesRecyclerView = stationEditGasTypesRecyclerView;
    this.stationEditLabelAddress = stationEditLabelAddress;
    this.stationEditLabelBrand = stationEditLabelBrand;
    this.stationEditLabelCountryCode = stationEditLabelCountryCode;
    this.stationEditLabelDiscountInfo = stationEditLabelDiscountInfo;
    this.stationEditLabelImageUrl = stationEditLabelImageUrl;
    this.stationEditLabelLocation = stationEditLabelLocation;
    this.stationEditLabelName = stationEditLabelName;
    this.stationEditLayoutAddress = stationEditLayoutAddress;
    this.stationEditLayoutBrand = stationEditLayoutBrand;
    this.stationEditLayoutCountryCode = stationEditLayoutCountryCode;
    this.stationEditLayoutDiscountInfo = stationEditLayoutDiscountInfo;
    this.stationEditLayoutImageUrl = stationEditLayoutImageUrl;
    this.stationEditLayoutLocation = stationEditLayoutLocation;
    this.stationEditLayoutName = stationEditLayoutName;
    this.stationEditMapLocation = stationEditMapLocation;
    this.stationEditPricesLabel = stationEditPricesLabel;
    this.stationEditScrollView = stationEditScrollView;
    this.stationEditToolbar = stationEditToolbar;
    this.stationEditUpdateButton = stationEditUpdateButton;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the view an activity passes to
   * setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. The root then gets no layout params
   * from any parent, which suits setContentView.
   */
  @NonNull
  public static ActivityAdminStationsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityAdminStationsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller wants attaching. Passing parent
    // still lets LayoutInflater build layout params from it. Attaching by hand afterwards keeps
    // root as the value returned, since inflate with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_admin_stations_edit, parent, false);
    // For example, inflate(inflater, container, true) inflates with container's layout params,
    // adds root as container's last child, then binds. With false, root stays detached and the
    // caller adds it later.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a missing view still throws even though root was
    // already added to parent.
    return bind(root);
  }

  /**
   * Finds every required view under rootView and builds the binding. rootView must be the top of
   * an inflated activity_admin_stations_edit tree, and it must be a RelativeLayout or the casts
   * throw ClassCastException. A view whose ID matches but whose type differs from the declared
   * local variable also fails with ClassCastException, because findChildViewById casts to the
   * caller's type.
   */
  @NonNull
  public static ActivityAdminStationsEditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Labeled block: each failed check leaves it with break, skipping the return and falling
    // through to the error code below. Lookups run in field order, so only the first missing ID is
    // reported.
    missingId: {
      // Every lookup follows the same three steps: store the ID, search under rootView, and break
      // on null. The ID must be stored before the search so the error message names the right
      // view.
      id = R.id.station_edit_active_checkbox;
      AppCompatCheckBox stationEditActiveCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stationEditActiveCheckbox == null) {
        break missingId;
      }

      id = R.id.station_edit_active_label;
      TextView stationEditActiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationEditActiveLabel == null) {
        break missingId;
      }

      id = R.id.station_edit_app_bar;
      AppBarLayout stationEditAppBar = ViewBindings.findChildViewById(rootView, id);
      if (stationEditAppBar == null) {
        break missingId;
      }

      // Not looked up: the root itself is this view. ViewBindings.findChildViewById searches
      // rootView's children, not rootView itself. If rootView is not a RelativeLayout, this cast
      // throws after the first three lookups have succeeded.
      RelativeLayout stationEditContentLayout = (RelativeLayout) rootView;

      // From here on the lookups cover the form inputs. A null result means that no view under
      // rootView has this ID.
      id = R.id.station_edit_content_view;
      LinearLayout stationEditContentView = ViewBindings.findChildViewById(rootView, id);
      if (stationEditContentView == null) {
        break missingId;
      }

      id = R.id.station_edit_edit_address;
      EditText stationEditEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (stationEditEditAddress == null) {
        break missingId;
      }

      id = R.id.station_edit_edit_brand;
      EditText stationEditEditBrand = ViewBindings.findChildViewById(rootView, id);
      if (stationEditEditBrand == null) {
        break missingId;
      }

      id = R.id.station_edit_edit_country_code;
      EditText stationEditEditCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (stationEditEditCountryCode == null) {
        break missingId;
      }

      id = R.id.station_edit_edit_country_code_placeholder;
      EditText stationEditEditCountryCodePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (stationEditEditCountryCodePlaceholder == null) {
        break missingId;
      }

      id = R.id.station_edit_edit_discount_info;
      EditText stationEditEditDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (stationEditEditDiscountInfo == null) {
        break missingId;
      }

      id = R.id.station_edit_edit_image_url;
      EditText stationEditEditImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (stationEditEditImageUrl == null) {
        break missingId;
      }

      id = R.id.station_edit_edit_location_latitude;
      EditText stationEditEditLocationLatitude = ViewBindings.findChildViewById(rootView, id);
      if (stationEditEditLocationLatitude == null) {
        break missingId;
      }

      id = R.id.station_edit_edit_location_longitude;
      EditText stationEditEditLocationLongitude = ViewBindings.findChildViewById(rootView, id);
      if (stationEditEditLocationLongitude == null) {
        break missingId;
      }

      id = R.id.station_edit_edit_name;
      EditText stationEditEditName = ViewBindings.findChildViewById(rootView, id);
      if (stationEditEditName == null) {
        break missingId;
      }

      // Error TextViews are required as strictly as the inputs, so a layout without one of them
      // cannot be bound.
      id = R.id.station_edit_error_address;
      TextView stationEditErrorAddress = ViewBindings.findChildViewById(rootView, id);
      if (stationEditErrorAddress == null) {
        break missingId;
      }

      id = R.id.station_edit_error_brand;
      TextView stationEditErrorBrand = ViewBindings.findChildViewById(rootView, id);
      if (stationEditErrorBrand == null) {
        break missingId;
      }

      id = R.id.station_edit_error_country_code;
      TextView stationEditErrorCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (stationEditErrorCountryCode == null) {
        break missingId;
      }

      id = R.id.station_edit_error_discount_info;
      TextView stationEditErrorDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (stationEditErrorDiscountInfo == null) {
        break missingId;
      }

      id = R.id.station_edit_error_image_url;
      TextView stationEditErrorImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (stationEditErrorImageUrl == null) {
        break missingId;
      }

      id = R.id.station_edit_error_location;
      TextView stationEditErrorLocation = ViewBindings.findChildViewById(rootView, id);
      if (stationEditErrorLocation == null) {
        break missingId;
      }

      id = R.id.station_edit_error_name;
      TextView stationEditErrorName = ViewBindings.findChildViewById(rootView, id);
      if (stationEditErrorName == null) {
        break missingId;
      }

      // Extras lookups, in the same alphabetical order as the constructor parameters. Example: if
      // the layout lacks station_edit_extras_electricity_content, the credit-card views and the
      // electricity checkbox are found, then id holds that ID, the search returns null, and
      // control goes to the throw below.
      id = R.id.station_edit_extras_container;
      LinearLayout stationEditExtrasContainer = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasContainer == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_credit_card_checkbox;
      AppCompatCheckBox stationEditExtrasCreditCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasCreditCardCheckbox == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_credit_card_content;
      LinearLayout stationEditExtrasCreditCardContent = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasCreditCardContent == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_credit_card_enabled;
      TextView stationEditExtrasCreditCardEnabled = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasCreditCardEnabled == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_credit_card_label;
      TextView stationEditExtrasCreditCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasCreditCardLabel == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_electricity_checkbox;
      AppCompatCheckBox stationEditExtrasElectricityCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasElectricityCheckbox == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_electricity_content;
      LinearLayout stationEditExtrasElectricityContent = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasElectricityContent == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_electricity_enabled;
      TextView stationEditExtrasElectricityEnabled = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasElectricityEnabled == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_electricity_label;
      TextView stationEditExtrasElectricityLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasElectricityLabel == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_facilities_container;
      LinearLayout stationEditExtrasFacilitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasFacilitiesContainer == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_payment_methods_container;
      LinearLayout stationEditExtrasPaymentMethodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasPaymentMethodsContainer == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_septic_emptying_checkbox;
      AppCompatCheckBox stationEditExtrasSepticEmptyingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasSepticEmptyingCheckbox == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_septic_emptying_content;
      LinearLayout stationEditExtrasSepticEmptyingContent = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasSepticEmptyingContent == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_septic_emptying_enabled;
      TextView stationEditExtrasSepticEmptyingEnabled = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasSepticEmptyingEnabled == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_septic_emptying_label;
      TextView stationEditExtrasSepticEmptyingLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasSepticEmptyingLabel == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_vipps_checkbox;
      AppCompatCheckBox stationEditExtrasVippsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasVippsCheckbox == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_vipps_content;
      LinearLayout stationEditExtrasVippsContent = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasVippsContent == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_vipps_enabled;
      TextView stationEditExtrasVippsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasVippsEnabled == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_vipps_label;
      TextView stationEditExtrasVippsLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasVippsLabel == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_water_filtering_checkbox;
      AppCompatCheckBox stationEditExtrasWaterFilteringCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasWaterFilteringCheckbox == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_water_filtering_content;
      LinearLayout stationEditExtrasWaterFilteringContent = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasWaterFilteringContent == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_water_filtering_enabled;
      TextView stationEditExtrasWaterFilteringEnabled = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasWaterFilteringEnabled == null) {
        break missingId;
      }

      id = R.id.station_edit_extras_water_filtering_label;
      TextView stationEditExtrasWaterFilteringLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationEditExtrasWaterFilteringLabel == null) {
        break missingId;
      }

      // The list is found here; its items are not inflated or bound by this method.
      id = R.id.station_edit_gas_types_recycler_view;
      RecyclerView stationEditGasTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stationEditGasTypesRecyclerView == null) {
        break missingId;
      }

      id = R.id.station_edit_label_address;
      TextView stationEditLabelAddress = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLabelAddress == null) {
        break missingId;
      }

      id = R.id.station_edit_label_brand;
      TextView stationEditLabelBrand = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLabelBrand == null) {
        break missingId;
      }

      id = R.id.station_edit_label_country_code;
      TextView stationEditLabelCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLabelCountryCode == null) {
        break missingId;
      }

      id = R.id.station_edit_label_discount_info;
      TextView stationEditLabelDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLabelDiscountInfo == null) {
        break missingId;
      }

      id = R.id.station_edit_label_image_url;
      TextView stationEditLabelImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLabelImageUrl == null) {
        break missingId;
      }

      id = R.id.station_edit_label_location;
      TextView stationEditLabelLocation = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLabelLocation == null) {
        break missingId;
      }

      id = R.id.station_edit_label_name;
      TextView stationEditLabelName = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLabelName == null) {
        break missingId;
      }

      id = R.id.station_edit_layout_address;
      LinearLayout stationEditLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLayoutAddress == null) {
        break missingId;
      }

      id = R.id.station_edit_layout_brand;
      LinearLayout stationEditLayoutBrand = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLayoutBrand == null) {
        break missingId;
      }

      id = R.id.station_edit_layout_country_code;
      LinearLayout stationEditLayoutCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLayoutCountryCode == null) {
        break missingId;
      }

      id = R.id.station_edit_layout_discount_info;
      LinearLayout stationEditLayoutDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLayoutDiscountInfo == null) {
        break missingId;
      }

      id = R.id.station_edit_layout_image_url;
      LinearLayout stationEditLayoutImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLayoutImageUrl == null) {
        break missingId;
      }

      id = R.id.station_edit_layout_location;
      LinearLayout stationEditLayoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLayoutLocation == null) {
        break missingId;
      }

      // The last form-layout lookup; the remaining lookups cover the map image, prices label,
      // scroll view, toolbar and update button.
      id = R.id.station_edit_layout_name;
      LinearLayout stationEditLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (stationEditLayoutName == null) {
        break missingId;
      }

      id = R.id.station_edit_map_location;
      AppCompatImageView stationEditMapLocation = ViewBindings.findChildViewById(rootView, id);
      if (stationEditMapLocation == null) {
        break missingId;
      }

      id = R.id.station_edit_prices_label;
      TextView stationEditPricesLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationEditPricesLabel == null) {
        break missingId;
      }

      id = R.id.station_edit_scroll_view;
      NestedScrollView stationEditScrollView = ViewBindings.findChildViewById(rootView, id);
      if (stationEditScrollView == null) {
        break missingId;
      }

      id = R.id.station_edit_toolbar;
      Toolbar stationEditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (stationEditToolbar == null) {
        break missingId;
      }

      // The final check; passing it means every required view was found, so the constructor
      // receives no nulls.
      id = R.id.station_edit_update_button;
      Button stationEditUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (stationEditUpdateButton == null) {
        break missingId;
      }

      // Casts rootView again for the private rootView field, so rootView and
      // stationEditContentLayout hold the same object. Argument order must match the constructor's
      // parameter order exactly.
      return new ActivityAdminStationsEditBinding((RelativeLayout) rootView,
          stationEditActiveCheckbox, stationEditActiveLabel, stationEditAppBar,
          stationEditContentLayout, stationEditContentView, stationEditEditAddress,
          stationEditEditBrand, stationEditEditCountryCode, stationEditEditCountryCodePlaceholder,
          stationEditEditDiscountInfo, stationEditEditImageUrl, stationEditEditLocationLatitude,
          stationEditEditLocationLongitude, stationEditEditName, stationEditErrorAddress,
          stationEditErrorBrand, stationEditErrorCountryCode, stationEditErrorDiscountInfo,
          stationEditErrorImageUrl, stationEditErrorLocation, stationEditErrorName,
          stationEditExtrasContainer, stationEditExtrasCreditCardCheckbox,
          stationEditExtrasCreditCardContent, stationEditExtrasCreditCardEnabled,
          stationEditExtrasCreditCardLabel, stationEditExtrasElectricityCheckbox,
          stationEditExtrasElectricityContent, stationEditExtrasElectricityEnabled,
          stationEditExtrasElectricityLabel, stationEditExtrasFacilitiesContainer,
          stationEditExtrasPaymentMethodsContainer, stationEditExtrasSepticEmptyingCheckbox,
          stationEditExtrasSepticEmptyingContent, stationEditExtrasSepticEmptyingEnabled,
          stationEditExtrasSepticEmptyingLabel, stationEditExtrasVippsCheckbox,
          stationEditExtrasVippsContent, stationEditExtrasVippsEnabled, stationEditExtrasVippsLabel,
          stationEditExtrasWaterFilteringCheckbox, stationEditExtrasWaterFilteringContent,
          stationEditExtrasWaterFilteringEnabled, stationEditExtrasWaterFilteringLabel,
          stationEditGasTypesRecyclerView, stationEditLabelAddress, stationEditLabelBrand,
          stationEditLabelCountryCode, stationEditLabelDiscountInfo, stationEditLabelImageUrl,
          stationEditLabelLocation, stationEditLabelName, stationEditLayoutAddress,
          stationEditLayoutBrand, stationEditLayoutCountryCode, stationEditLayoutDiscountInfo,
          stationEditLayoutImageUrl, stationEditLayoutLocation, stationEditLayoutName,
          stationEditMapLocation, stationEditPricesLabel, stationEditScrollView,
          stationEditToolbar, stationEditUpdateButton);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName returns the full
    // resource name, for example "com.dalbeza.drivstoff.appen:id/station_edit_error_brand" when
    // the brand error view is absent. It throws Resources.NotFoundException if the ID is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of building a binding with null fields. The message joins the fixed
    // prefix with the full resource name, for example "Missing required view with ID:
    // com.dalbeza.drivstoff.appen:id/station_edit_error_brand".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
