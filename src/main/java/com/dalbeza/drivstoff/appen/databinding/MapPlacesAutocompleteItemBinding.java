/*
 * Binds a list item layout whose whole content is one TextView, so bind needs no child lookups:
 * the root is that view.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbeza.drivstoff.appen.R;

public final class MapPlacesAutocompleteItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView autocompleteItemText;

  private MapPlacesAutocompleteItemBinding(@NonNull TextView rootView,
      @NonNull TextView autocompleteItemText) {
    this.rootView = rootView;
    this.autocompleteItemText = autocompleteItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPlacesAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPlacesAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_places_autocomplete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPlacesAutocompleteItemBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the item text, so autocompleteItemText and the root are the same TextView
    // object.
    TextView autocompleteItemText = (TextView) rootView;

    return new MapPlacesAutocompleteItemBinding((TextView) rootView, autocompleteItemText);
  }
}
