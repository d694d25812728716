/*
 * Binds the loader screen's layout: an image, a notice text and three error texts (message, retry
 * and sign-out), plus the root layout itself. inflate builds the tree and passes it to bind, which
 * checks the five child ids in order and throws on the first one that is absent. An instance
 * therefore exists only when every view is present. The root is exposed twice, through getRoot and
 * through loaderRootView, and both are the same RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

/**
 * An ActivityLoaderBinding class, used for accessing the views set in activity_loader.xml file.
 *
 */
public final class ActivityLoaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView loaderErrorRetry;

    @NonNull
    public final TextView loaderErrorSignOut;

    @NonNull
    public final TextView loaderErrorText;

    @NonNull
    public final AppCompatImageView loaderImageView;

    @NonNull
    public final TextView loaderNoticeText;

    /**
     * Not a child lookup: bind casts the root itself into this field, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final RelativeLayout loaderRootView;

    /**
     * Private; bind is the only caller, and it passes the root in both the first and the last
     * positions.
     */
    private ActivityLoaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView loaderErrorRetry,
            @NonNull TextView loaderErrorSignOut, @NonNull TextView loaderErrorText,
            @NonNull AppCompatImageView loaderImageView, @NonNull TextView loaderNoticeText,
            @NonNull RelativeLayout loaderRootView) {
        this.rootView = rootView;
        this.loaderErrorRetry = loaderErrorRetry;
        this.loaderErrorSignOut = loaderErrorSignOut;
        this.loaderErrorText = loaderErrorText;
        this.loaderImageView = loaderImageView;
        this.loaderNoticeText = loaderNoticeText;
        this.loaderRootView = loaderRootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout parameters. When attachToParent is true the view
        // is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityLoaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The id variable always holds the id of the most recent lookup, so any failed check falls
        // through to the break with id pointing at the absent view. For example, it is
        // R.id.loader_image_view when the first three texts exist but the image does not.
        missingId: {
            id = R.id.loader_error_retry;
            TextView loaderErrorRetry = ViewBindings.findChildViewById(rootView, id);
            if (loaderErrorRetry != null) {
                id = R.id.loader_error_sign_out;
                TextView loaderErrorSignOut = ViewBindings.findChildViewById(rootView, id);
                if (loaderErrorSignOut != null) {
                    id = R.id.loader_error_text;
                    TextView loaderErrorText = ViewBindings.findChildViewById(rootView, id);
                    if (loaderErrorText != null) {
                        id = R.id.loader_image_view;
                        AppCompatImageView loaderImageView = ViewBindings.findChildViewById(rootView, id);
                        if (loaderImageView != null) {
                            id = R.id.loader_notice_text;
                            TextView loaderNoticeText = ViewBindings.findChildViewById(rootView, id);
                            if (loaderNoticeText != null) {
                                // This cast is reached only after all five lookups succeed; a root
                                // that is not a RelativeLayout throws ClassCastException here
                                // rather than the missing-view error.
                                RelativeLayout loaderRootView = (RelativeLayout) rootView;

                                return new ActivityLoaderBinding((RelativeLayout) rootView, loaderErrorRetry,
                                        loaderErrorSignOut, loaderErrorText, loaderImageView, loaderNoticeText,
                                        loaderRootView);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Turns the numeric id into its resource name, so the exception text names the absent view
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
