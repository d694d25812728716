/*
 * Binds one row of the price_notification_gas_type_recycler_item layout, which has a switch, a
 * text label and a price text field under a LinearLayout root. inflate builds the row and hands it
 * to bind. bind finds the three children by id and either returns a binding holding them or throws
 * naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalbeza.drivstoff.appen.R;

/**
 * Built only through bind, since the constructor is private, so every instance holds all three
 * children.
 */
public final class PriceNotificationGasTypeRecyclerItemBinding implements ViewBinding {
  /**
   * The row's root, the same object later returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A SwitchMaterial from the Material Components library; bind requires its declared type, so the
   * layout must use that class under this id.
   */
  @NonNull
  public final SwitchMaterial priceNotificationGasTypeEnableSwitch;

  @NonNull
  public final TextView priceNotificationGasTypeLabel;

  @NonNull
  public final EditText priceNotificationGasTypePriceEdit;

  private PriceNotificationGasTypeRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial priceNotificationGasTypeEnableSwitch,
      @NonNull TextView priceNotificationGasTypeLabel,
      @NonNull EditText priceNotificationGasTypePriceEdit) {
    this.rootView = rootView;
    this.priceNotificationGasTypeEnableSwitch = priceNotificationGasTypeEnableSwitch;
    this.priceNotificationGasTypeLabel = priceNotificationGasTypeLabel;
    this.priceNotificationGasTypePriceEdit = priceNotificationGasTypePriceEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the row gets no layout params from one, so its size attributes apply only once
   * it is placed in a container that supplies them.
   */
  @NonNull
  public static PriceNotificationGasTypeRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceNotificationGasTypeRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // RecyclerView attaches item views itself, so a holder for this row should pass false and let
    // the parent serve only to build layout params.
    View root = inflater.inflate(R.layout.price_notification_gas_type_recycler_item, parent, false);
    // A true attachToParent requires a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceNotificationGasTypeRecyclerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Checked in order switch, label, price field. If the switch is missing, id stays
    // R.id.price_notification_gas_type_enable_switch and the other two are never looked up.
    missingId: {
      id = R.id.price_notification_gas_type_enable_switch;
      SwitchMaterial priceNotificationGasTypeEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (priceNotificationGasTypeEnableSwitch == null) {
        break missingId;
      }

      id = R.id.price_notification_gas_type_label;
      TextView priceNotificationGasTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceNotificationGasTypeLabel == null) {
        break missingId;
      }

      id = R.id.price_notification_gas_type_price_edit;
      EditText priceNotificationGasTypePriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (priceNotificationGasTypePriceEdit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // three children were found.
      return new PriceNotificationGasTypeRecyclerItemBinding((LinearLayout) rootView,
          priceNotificationGasTypeEnableSwitch, priceNotificationGasTypeLabel,
          priceNotificationGasTypePriceEdit);
    }
    // Resolves the failing id to its full resource name for the error text. An unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
