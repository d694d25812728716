/*
 * Binds the station-edit gas-type row to typed fields: a checkbox, an enable label, a type label,
 * and a nested details container with a price label and a price EditText. inflate builds the views
 * from the layout resource and hands the root to bind. bind looks each child up by id in a fixed
 * order, stops at the first one that is absent, and otherwise passes all seven views to the
 * private constructor. The root LinearLayout is stored twice, as rootView and as the container
 * field. A missing child produces a NullPointerException that carries its resource name.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class StationEditGasTypeRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox stationEditGasTypeCheckbox;

  /**
   * The same object as rootView. bind sets it by casting the root, not by searching for an id.
   */
  @NonNull
  public final LinearLayout stationEditGasTypeContainer;

  /**
   * A separate LinearLayout found by id below the root. bind requires it to exist, but it does not
   * confirm that the price views sit inside it.
   */
  @NonNull
  public final LinearLayout stationEditGasTypeDetailsContainer;

  /**
   * The price input. Its text is the raw string the user typed, with no parsing done here.
   */
  @NonNull
  public final EditText stationEditGasTypeDetailsPriceEdit;

  @NonNull
  public final TextView stationEditGasTypeDetailsPriceLabel;

  @NonNull
  public final TextView stationEditGasTypeEnableLabel;

  @NonNull
  public final TextView stationEditGasTypeLabel;

  private StationEditGasTypeRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox stationEditGasTypeCheckbox,
      @NonNull LinearLayout stationEditGasTypeContainer,
      @NonNull LinearLayout stationEditGasTypeDetailsContainer,
      @NonNull EditText stationEditGasTypeDetailsPriceEdit,
      @NonNull TextView stationEditGasTypeDetailsPriceLabel,
      @NonNull TextView stationEditGasTypeEnableLabel, @NonNull TextView stationEditGasTypeLabel) {
    this.rootView = rootView;
    this.stationEditGasTypeCheckbox = stationEditGasTypeCheckbox;
    this.stationEditGasTypeContainer = stationEditGasTypeContainer;
    this.stationEditGasTypeDetailsContainer = stationEditGasTypeDetailsContainer;
    this.stationEditGasTypeDetailsPriceEdit = stationEditGasTypeDetailsPriceEdit;
    this.stationEditGasTypeDetailsPriceLabel = stationEditGasTypeDetailsPriceLabel;
    this.stationEditGasTypeEnableLabel = stationEditGasTypeEnableLabel;
    this.stationEditGasTypeLabel = stationEditGasTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationEditGasTypeRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationEditGasTypeRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.station_edit_gas_type_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationEditGasTypeRecyclerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in this order: checkbox, details container, price edit, price label, enable
    // label, label. For example, if both the price edit and the label are missing, id stops at the
    // price edit and the exception names it.
    missingId: {
      id = R.id.station_edit_gas_type_checkbox;
      AppCompatCheckBox stationEditGasTypeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stationEditGasTypeCheckbox == null) {
        break missingId;
      }

      // The child search covers only the descendants of rootView, so the root is cast here. A
      // non-LinearLayout root throws ClassCastException.
      LinearLayout stationEditGasTypeContainer = (LinearLayout) rootView;

      id = R.id.station_edit_gas_type_details_container;
      LinearLayout stationEditGasTypeDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stationEditGasTypeDetailsContainer == null) {
        break missingId;
      }

      id = R.id.station_edit_gas_type_details_price_edit;
      EditText stationEditGasTypeDetailsPriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (stationEditGasTypeDetailsPriceEdit == null) {
        break missingId;
      }

      id = R.id.station_edit_gas_type_details_price_label;
      TextView stationEditGasTypeDetailsPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationEditGasTypeDetailsPriceLabel == null) {
        break missingId;
      }

      id = R.id.station_edit_gas_type_enable_label;
      TextView stationEditGasTypeEnableLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationEditGasTypeEnableLabel == null) {
        break missingId;
      }

      id = R.id.station_edit_gas_type_label;
      TextView stationEditGasTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationEditGasTypeLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two views of the same type,
      // such as the three TextViews, would still compile but would bind the wrong widgets.
      return new StationEditGasTypeRecyclerItemBinding((LinearLayout) rootView,
          stationEditGasTypeCheckbox, stationEditGasTypeContainer,
          stationEditGasTypeDetailsContainer, stationEditGasTypeDetailsPriceEdit,
          stationEditGasTypeDetailsPriceLabel, stationEditGasTypeEnableLabel,
          stationEditGasTypeLabel);
    }
    // Reached only when a lookup returned null. id then names that view, and getResourceName gives
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
