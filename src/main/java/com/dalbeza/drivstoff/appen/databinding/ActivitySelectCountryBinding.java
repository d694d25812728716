/*
 * Binds the country selection screen: a RelativeLayout root with a close button, a title, a
 * subtitle, a title line view and a list. inflate builds the tree and hands it to bind, which
 * checks five child ids and throws on the first missing one. The root is cast partway through the
 * sequence and stored both as the private root and as selectCountryRoot.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

/**
 * An ActivitySelectCountryBinding class, used for accessing the views set in activity_select_country.xml file.
 *
 */
public final class ActivitySelectCountryBinding implements ViewBinding {
    /**
     * Same object as selectCountryRoot; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView selectCountryCloseButton;

    @NonNull
    public final RecyclerView selectCountryRecyclerView;

    @NonNull
    public final RelativeLayout selectCountryRoot;

    @NonNull
    public final TextView selectCountrySubtitle;

    @NonNull
    public final TextView selectCountryTitle;

    /**
     * Typed as a plain View, so a view of any class with this id passes the lookup.
     */
    @NonNull
    public final View selectCountryTitleLine;

    /**
     * Private constructor; bind passes the root in both the first and the fourth positions.
     */
    private ActivitySelectCountryBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView selectCountryCloseButton,
            @NonNull RecyclerView selectCountryRecyclerView,
            @NonNull RelativeLayout selectCountryRoot, @NonNull TextView selectCountrySubtitle,
            @NonNull TextView selectCountryTitle, @NonNull View selectCountryTitleLine) {
        this.rootView = rootView;
        this.selectCountryCloseButton = selectCountryCloseButton;
        this.selectCountryRecyclerView = selectCountryRecyclerView;
        this.selectCountryRoot = selectCountryRoot;
        this.selectCountrySubtitle = selectCountrySubtitle;
        this.selectCountryTitle = selectCountryTitle;
        this.selectCountryTitleLine = selectCountryTitleLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no container to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is for layout parameters only. When attachToParent is true the view is added
        // afterwards, so the parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_select_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order of checks: close button, recycler view, subtitle, title, then title line. id is
        // updated before each lookup, so a layout with a close button but no list reports
        // select_country_recycler_view.
        missingId: {
            id = R.id.select_country_close_button;
            AppCompatImageView selectCountryCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (selectCountryCloseButton != null) {
                id = R.id.select_country_recycler_view;
                RecyclerView selectCountryRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (selectCountryRecyclerView != null) {
                    // The root cast falls between the list and subtitle checks. A root that is not
                    // a RelativeLayout therefore throws ClassCastException here, after two lookups
                    // pass and before the rest are checked.
                    RelativeLayout selectCountryRoot = (RelativeLayout) rootView;

                    id = R.id.select_country_subtitle;
                    TextView selectCountrySubtitle = ViewBindings.findChildViewById(rootView, id);
                    if (selectCountrySubtitle != null) {
                        id = R.id.select_country_title;
                        TextView selectCountryTitle = ViewBindings.findChildViewById(rootView, id);
                        if (selectCountryTitle != null) {
                            id = R.id.select_country_title_line;
                            View selectCountryTitleLine = ViewBindings.findChildViewById(rootView, id);
                            if (selectCountryTitleLine != null) {
                                return new ActivitySelectCountryBinding((RelativeLayout) rootView,
                                        selectCountryCloseButton, selectCountryRecyclerView, selectCountryRoot,
                                        selectCountrySubtitle, selectCountryTitle, selectCountryTitleLine);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Maps the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
