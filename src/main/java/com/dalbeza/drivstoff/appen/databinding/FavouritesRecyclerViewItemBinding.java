/*
 * Binds one favourites row: a LinearLayout root with an action icon, an image, a title, a
 * timestamp, and a regular and a discounted price text. Both inflate methods lead into bind. bind
 * looks up each of the six children by id, casts the root for the layout field, and throws with
 * the name of the first missing id. The object is created only when all six are present. After
 * that, the text and image views can be read through these final fields without searching the row
 * again.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class FavouritesRecyclerViewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView favouritesRecyclerViewItemAction;

    @NonNull
    public final ImageView favouritesRecyclerViewItemImage;

    @NonNull
    public final LinearLayout favouritesRecyclerViewItemLayout;

    /**
     * The price views come as a pair, price and discounted price; bind requires both, so a layout
     * that drops either one cannot be bound.
     */
    @NonNull
    public final TextView favouritesRecyclerViewItemPrice;

    @NonNull
    public final TextView favouritesRecyclerViewItemPriceDiscounted;

    @NonNull
    public final TextView favouritesRecyclerViewItemTimestamp;

    @NonNull
    public final TextView favouritesRecyclerViewItemTitle;

    /**
     * Private; bind is the only caller and passes each view only after a non-null check.
     */
    private FavouritesRecyclerViewItemBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatImageView favouritesRecyclerViewItemAction,
        @NonNull ImageView favouritesRecyclerViewItemImage, @NonNull LinearLayout favouritesRecyclerViewItemLayout,
        @NonNull TextView favouritesRecyclerViewItemPrice,
        @NonNull TextView favouritesRecyclerViewItemPriceDiscounted,
        @NonNull TextView favouritesRecyclerViewItemTimestamp, @NonNull TextView favouritesRecyclerViewItemTitle) {
        this.rootView = rootView;
        this.favouritesRecyclerViewItemAction = favouritesRecyclerViewItemAction;
        this.favouritesRecyclerViewItemImage = favouritesRecyclerViewItemImage;
        this.favouritesRecyclerViewItemLayout = favouritesRecyclerViewItemLayout;
        this.favouritesRecyclerViewItemPrice = favouritesRecyclerViewItemPrice;
        this.favouritesRecyclerViewItemPriceDiscounted = favouritesRecyclerViewItemPriceDiscounted;
        this.favouritesRecyclerViewItemTimestamp = favouritesRecyclerViewItemTimestamp;
        this.favouritesRecyclerViewItemTitle = favouritesRecyclerViewItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent, so the row gets no layout parameters from a container and is
     * not attached.
     */
    @NonNull
    public static FavouritesRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavouritesRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false, so the inflater returns the row root itself; the manual
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.favourites_recycler_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order action, image, price, discounted price, timestamp, title. For
     * example, a row with everything but timestamp and title reports the timestamp id, the first
     * null reached.
     */
    @NonNull
    public static FavouritesRecyclerViewItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.favourites_recycler_view_item_action;
            AppCompatImageView favouritesRecyclerViewItemAction = ViewBindings.findChildViewById(rootView, id);
            if (favouritesRecyclerViewItemAction == null) {
                break missingId;
            }

            id = R.id.favourites_recycler_view_item_image;
            ImageView favouritesRecyclerViewItemImage = ViewBindings.findChildViewById(rootView, id);
            if (favouritesRecyclerViewItemImage == null) {
                break missingId;
            }

            // The layout field is the root cast to LinearLayout, so it equals getRoot(); any other
            // root type fails here with ClassCastException.
            LinearLayout favouritesRecyclerViewItemLayout = (LinearLayout) rootView;

            id = R.id.favourites_recycler_view_item_price;
            TextView favouritesRecyclerViewItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (favouritesRecyclerViewItemPrice == null) {
                break missingId;
            }

            id = R.id.favourites_recycler_view_item_price_discounted;
            TextView favouritesRecyclerViewItemPriceDiscounted = ViewBindings.findChildViewById(rootView, id);
            if (favouritesRecyclerViewItemPriceDiscounted == null) {
                break missingId;
            }

            id = R.id.favourites_recycler_view_item_timestamp;
            TextView favouritesRecyclerViewItemTimestamp = ViewBindings.findChildViewById(rootView, id);
            if (favouritesRecyclerViewItemTimestamp == null) {
                break missingId;
            }

            id = R.id.favourites_recycler_view_item_title;
            TextView favouritesRecyclerViewItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (favouritesRecyclerViewItemTitle == null) {
                break missingId;
            }

            // All six lookups have returned views at this point, so every field handed to the
            // constructor is non-null.
            return new FavouritesRecyclerViewItemBinding((LinearLayout) rootView, favouritesRecyclerViewItemAction,
                favouritesRecyclerViewItemImage, favouritesRecyclerViewItemLayout, favouritesRecyclerViewItemPrice,
                favouritesRecyclerViewItemPriceDiscounted, favouritesRecyclerViewItemTimestamp,
                favouritesRecyclerViewItemTitle);
        }
        // Because id is reassigned before each search, it names the view whose lookup broke out of
        // the block.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that lacks a required id; the message carries the resource name, not
        // the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
