/*
 * Binds one discount row: a LinearLayout root with a checkbox and name and details text. Inflating
 * and binding follow the same path, ending in bind. bind searches for each child by id and throws
 * with the resource name of the first missing id, so only a complete set of views yields an
 * instance.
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

public final class DiscountRecyclerViewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved first in bind, so a row lacking it reports this id even if the other views are
     * missing too.
     */
    @NonNull
    public final AppCompatCheckBox discountRecyclerViewItemCheckbox;

    @NonNull
    public final TextView discountRecyclerViewItemDetails;

    /**
     * Same object as rootView, obtained by cast in bind rather than by id lookup.
     */
    @NonNull
    public final LinearLayout discountRecyclerViewItemLayout;

    @NonNull
    public final TextView discountRecyclerViewItemName;

    private DiscountRecyclerViewItemBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatCheckBox discountRecyclerViewItemCheckbox,
        @NonNull TextView discountRecyclerViewItemDetails, @NonNull LinearLayout discountRecyclerViewItemLayout,
        @NonNull TextView discountRecyclerViewItemName) {
        this.rootView = rootView;
        this.discountRecyclerViewItemCheckbox = discountRecyclerViewItemCheckbox;
        this.discountRecyclerViewItemDetails = discountRecyclerViewItemDetails;
        this.discountRecyclerViewItemLayout = discountRecyclerViewItemLayout;
        this.discountRecyclerViewItemName = discountRecyclerViewItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false); the returned row is detached and has no
     * container layout parameters.
     */
    @NonNull
    public static DiscountRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscountRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; the inflater never attaches, so root is the row
        // and bind can cast it.
        View root = inflater.inflate(R.layout.discount_recycler_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the checkbox, then details, then name. The root is cast between details and name, so
     * a non-LinearLayout root throws ClassCastException before the name is searched.
     */
    @NonNull
    public static DiscountRecyclerViewItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.discount_recycler_view_item_checkbox;
            AppCompatCheckBox discountRecyclerViewItemCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (discountRecyclerViewItemCheckbox == null) {
                break missingId;
            }

            id = R.id.discount_recycler_view_item_details;
            TextView discountRecyclerViewItemDetails = ViewBindings.findChildViewById(rootView, id);
            if (discountRecyclerViewItemDetails == null) {
                break missingId;
            }

            LinearLayout discountRecyclerViewItemLayout = (LinearLayout) rootView;

            id = R.id.discount_recycler_view_item_name;
            TextView discountRecyclerViewItemName = ViewBindings.findChildViewById(rootView, id);
            if (discountRecyclerViewItemName == null) {
                break missingId;
            }

            // Reached only after every lookup returned a view, which is what the NonNull fields
            // rely on.
            return new DiscountRecyclerViewItemBinding((LinearLayout) rootView, discountRecyclerViewItemCheckbox,
                discountRecyclerViewItemDetails, discountRecyclerViewItemLayout, discountRecyclerViewItemName);
        }
        // id holds whichever lookup failed, because it is assigned just before each search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
