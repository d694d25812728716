/*
 * Binds one station row in the admin list: a LinearLayout root with an image, a title text and a
 * subtitle text. Inflation and binding share one path, because both inflate methods pass the
 * inflated root to bind. bind resolves each child by id and throws, naming the first id it cannot
 * find. The result is a fixed set of references that a caller can keep instead of searching the
 * row again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class AdminStationRecyclerViewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView adminStationRecyclerViewItemImage;

    /**
     * Same object as rootView; bind does not search for it, only casts it from the root.
     */
    @NonNull
    public final LinearLayout adminStationRecyclerViewItemLayout;

    @NonNull
    public final TextView adminStationRecyclerViewItemSubtitle;

    @NonNull
    public final TextView adminStationRecyclerViewItemTitle;

    private AdminStationRecyclerViewItemBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView adminStationRecyclerViewItemImage,
        @NonNull LinearLayout adminStationRecyclerViewItemLayout,
        @NonNull TextView adminStationRecyclerViewItemSubtitle, @NonNull TextView adminStationRecyclerViewItemTitle) {
        this.rootView = rootView;
        this.adminStationRecyclerViewItemImage = adminStationRecyclerViewItemImage;
        this.adminStationRecyclerViewItemLayout = adminStationRecyclerViewItemLayout;
        this.adminStationRecyclerViewItemSubtitle = adminStationRecyclerViewItemSubtitle;
        this.adminStationRecyclerViewItemTitle = adminStationRecyclerViewItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): the row is neither attached nor given parent
     * layout parameters.
     */
    @NonNull
    public static AdminStationRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdminStationRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so root is always the row's own top view, which
        // bind needs to cast to LinearLayout.
        View root = inflater.inflate(R.layout.admin_station_recycler_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves image, subtitle and title in that order; a row missing only its title, for example,
     * passes the first two checks and reports the title id.
     */
    @NonNull
    public static AdminStationRecyclerViewItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.admin_station_recycler_view_item_image;
            ImageView adminStationRecyclerViewItemImage = ViewBindings.findChildViewById(rootView, id);
            if (adminStationRecyclerViewItemImage == null) {
                break missingId;
            }

            LinearLayout adminStationRecyclerViewItemLayout = (LinearLayout) rootView;

            id = R.id.admin_station_recycler_view_item_subtitle;
            TextView adminStationRecyclerViewItemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (adminStationRecyclerViewItemSubtitle == null) {
                break missingId;
            }

            id = R.id.admin_station_recycler_view_item_title;
            TextView adminStationRecyclerViewItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (adminStationRecyclerViewItemTitle == null) {
                break missingId;
            }

            // All three lookups succeeded here, which is what lets the fields be declared NonNull.
            return new AdminStationRecyclerViewItemBinding((LinearLayout) rootView,
                adminStationRecyclerViewItemImage, adminStationRecyclerViewItemLayout,
                adminStationRecyclerViewItemSubtitle, adminStationRecyclerViewItemTitle);
        }
        // id still holds the value of the failed lookup, because each step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
