/*
 * Binds the gas-type settings row, a LinearLayout root holding a checkbox and a text label, to
 * typed fields. inflate creates the views from the layout resource and delegates to bind. bind
 * resolves each child by id, checks that it is present, and builds the binding through the private
 * constructor. A missing child ends bind with a NullPointerException that names the resource id of
 * that child.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class SettingsGasTypeRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox settingsGasTypeCheckbox;

  /**
   * Same object as rootView, under a second name; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout settingsGasTypeContainer;

  @NonNull
  public final TextView settingsGasTypeLabel;

  private SettingsGasTypeRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox settingsGasTypeCheckbox,
      @NonNull LinearLayout settingsGasTypeContainer, @NonNull TextView settingsGasTypeLabel) {
    this.rootView = rootView;
    this.settingsGasTypeCheckbox = settingsGasTypeCheckbox;
    this.settingsGasTypeContainer = settingsGasTypeContainer;
    this.settingsGasTypeLabel = settingsGasTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsGasTypeRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsGasTypeRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done separately so that the
    // caller decides, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.settings_gas_type_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsGasTypeRecyclerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, checkbox first and label second. If both are absent, the error
    // therefore names the checkbox.
    missingId: {
      id = R.id.settings_gas_type_checkbox;
      AppCompatCheckBox settingsGasTypeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsGasTypeCheckbox == null) {
        break missingId;
      }

      // A cast, not a lookup, because findChildViewById does not check rootView itself; a root of
      // any other type fails here with ClassCastException.
      LinearLayout settingsGasTypeContainer = (LinearLayout) rootView;

      id = R.id.settings_gas_type_label;
      TextView settingsGasTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsGasTypeLabel == null) {
        break missingId;
      }

      return new SettingsGasTypeRecyclerItemBinding((LinearLayout) rootView,
          settingsGasTypeCheckbox, settingsGasTypeContainer, settingsGasTypeLabel);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
