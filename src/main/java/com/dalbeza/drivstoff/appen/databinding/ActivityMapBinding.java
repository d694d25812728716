/*
 * Binds the map screen: a RelativeLayout root with an app bar and toolbar, a frame for the map, a
 * search row with an autocomplete field, and a current-location button. inflate builds the tree
 * and passes the root to bind, which checks six child ids in order and returns a binding only when
 * all of them exist. The mapContentView field is the root itself, cast before any lookup, and
 * getRoot returns that same object.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalbeza.drivstoff.appen.R;

/**
 * An ActivityMapBinding class, used for accessing the views set in activity_map.xml file.
 *
 */
public final class ActivityMapBinding implements ViewBinding {
    /**
     * Same object as mapContentView; both come from the one cast of the root in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout mapContentView;

    @NonNull
    public final AppCompatImageView mapCurrentLocationButton;

    @NonNull
    public final FrameLayout mapLayout;

    @NonNull
    public final LinearLayout mapSearchLayout;

    @NonNull
    public final AutoCompleteTextView mapSearchLocationAutocomplete;

    @NonNull
    public final Toolbar mapToolbar;

    @NonNull
    public final AppBarLayout mapToolbarLayout;

    /**
     * Private; it is reached only from bind, after all six lookups succeed.
     */
    private ActivityMapBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout mapContentView,
            @NonNull AppCompatImageView mapCurrentLocationButton, @NonNull FrameLayout mapLayout,
            @NonNull LinearLayout mapSearchLayout,
            @NonNull AutoCompleteTextView mapSearchLocationAutocomplete, @NonNull Toolbar mapToolbar,
            @NonNull AppBarLayout mapToolbarLayout) {
        this.rootView = rootView;
        this.mapContentView = mapContentView;
        this.mapCurrentLocationButton = mapCurrentLocationButton;
        this.mapLayout = mapLayout;
        this.mapSearchLayout = mapSearchLayout;
        this.mapSearchLocationAutocomplete = mapSearchLocationAutocomplete;
        this.mapToolbar = mapToolbar;
        this.mapToolbarLayout = mapToolbarLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no container, the root's own layout attributes produce no
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. The addView below does the attaching and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityMapBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        RelativeLayout mapContentView = (RelativeLayout) rootView;

        int id;
        // Lookup order is location button, map frame, search row, autocomplete, toolbar, then
        // toolbar layout, and id is set before each one. For example, a layout lacking both the
        // autocomplete and the toolbar reports only map_search_location_autocomplete, the first of
        // the two checked.
        missingId: {
            id = R.id.map_current_location_button;
            AppCompatImageView mapCurrentLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (mapCurrentLocationButton != null) {
                id = R.id.map_layout;
                FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
                if (mapLayout != null) {
                    id = R.id.map_search_layout;
                    LinearLayout mapSearchLayout = ViewBindings.findChildViewById(rootView, id);
                    if (mapSearchLayout != null) {
                        id = R.id.map_search_location_autocomplete;
                        AutoCompleteTextView mapSearchLocationAutocomplete = ViewBindings.findChildViewById(rootView, id);
                        if (mapSearchLocationAutocomplete != null) {
                            id = R.id.map_toolbar;
                            Toolbar mapToolbar = ViewBindings.findChildViewById(rootView, id);
                            if (mapToolbar != null) {
                                id = R.id.map_toolbar_layout;
                                AppBarLayout mapToolbarLayout = ViewBindings.findChildViewById(rootView, id);
                                if (mapToolbarLayout != null) {
                                    return new ActivityMapBinding((RelativeLayout) rootView, mapContentView, mapCurrentLocationButton,
                                            mapLayout, mapSearchLayout, mapSearchLocationAutocomplete, mapToolbar,
                                            mapToolbarLayout);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the last attempted id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
