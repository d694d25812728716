/*
 * Holds typed references to the views of the discounts layout, so callers do not have to look up
 * ids again. Either inflate overload builds the view tree and hands its root to bind. bind looks
 * up the notice label, the recycler view and the toolbar in that order, and it constructs the
 * binding only if all three are found. A missing view makes bind throw instead of returning a
 * partial binding, so every public field on an instance is set.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

/**
 * An ActivityDiscountsBinding class, used for accessing the views set in activity_discounts.xml file.
 *
 */
public final class ActivityDiscountsBinding implements ViewBinding {
    /**
     * Top-level view of the layout. bind casts the passed root to LinearLayout only after all
     * three lookups succeed, so a root of another type fails with a ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView discountsNoticeLabel;

    @NonNull
    public final RecyclerView discountsRecyclerView;

    @NonNull
    public final Toolbar discountsToolbar;

    /**
     * Private, so instances come only from bind, after each view has been found.
     */
    private ActivityDiscountsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView discountsNoticeLabel, @NonNull RecyclerView discountsRecyclerView,
            @NonNull Toolbar discountsToolbar) {
        this.rootView = rootView;
        this.discountsNoticeLabel = discountsNoticeLabel;
        this.discountsRecyclerView = discountsRecyclerView;
        this.discountsToolbar = discountsToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiscountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout parameters, and attaching is done separately
        // below; a caller passing true must therefore supply a non-null parent.
        View root = inflater.inflate(R.layout.activity_discounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityDiscountsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup first stores its id, so when a view is absent the block exits with id naming
        // that view. For example, if the label and list are found but the toolbar is not, id is
        // R.id.discounts_toolbar.
        missingId: {
            id = R.id.discounts_notice_label;
            TextView discountsNoticeLabel = ViewBindings.findChildViewById(rootView, id);
            if (discountsNoticeLabel != null) {
                id = R.id.discounts_recycler_view;
                RecyclerView discountsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (discountsRecyclerView != null) {
                    id = R.id.discounts_toolbar;
                    Toolbar discountsToolbar = ViewBindings.findChildViewById(rootView, id);
                    if (discountsToolbar != null) {
                        return new ActivityDiscountsBinding((LinearLayout) rootView, discountsNoticeLabel, discountsRecyclerView, discountsToolbar);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // getResourceName gives the full resource name, so the message reads like "Missing
        // required view with ID: <package>:id/discounts_toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
