/*
 * Binds the referrals screen, whose ScrollView root holds a title, a close button, a header
 * layout, a content layout, a list and an invite button. inflate builds the tree and passes its
 * root to bind, which checks the six child ids in order. Only when all are present does bind cast
 * the root and build the binding; otherwise it throws naming the first absent id. No field repeats
 * the root, so getRoot is the only way to reach the ScrollView.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

/**
 * An ActivityReferralsBinding class, used for accessing the views set in activity_referrals.xml file.
 *
 */
public final class ActivityReferralsBinding implements ViewBinding {
    /**
     * Top-level ScrollView, reachable only through getRoot; unlike several other bindings here, no
     * public field repeats it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatImageView referralsCloseButton;

    @NonNull
    public final RelativeLayout referralsContentLayout;

    @NonNull
    public final LinearLayout referralsHeaderLayout;

    /**
     * Typed as Button, so the view with this id must be a Button or a subclass, or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final Button referralsInviteButton;

    @NonNull
    public final RecyclerView referralsRecyclerView;

    @NonNull
    public final TextView referralsTitle;

    /**
     * Private; bind is the only caller.
     */
    private ActivityReferralsBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatImageView referralsCloseButton,
            @NonNull RelativeLayout referralsContentLayout,
            @NonNull LinearLayout referralsHeaderLayout, @NonNull Button referralsInviteButton,
            @NonNull RecyclerView referralsRecyclerView, @NonNull TextView referralsTitle) {
        this.rootView = rootView;
        this.referralsCloseButton = referralsCloseButton;
        this.referralsContentLayout = referralsContentLayout;
        this.referralsHeaderLayout = referralsHeaderLayout;
        this.referralsInviteButton = referralsInviteButton;
        this.referralsRecyclerView = referralsRecyclerView;
        this.referralsTitle = referralsTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReferralsBinding inflate(@NonNull LayoutInflater inflater) {
        // No container and no attachment; the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReferralsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, and attaching is done by addView below,
        // so passing true with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_referrals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityReferralsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Checked in order: close button, content layout, header layout, invite button, recycler
        // view, then title. id is set before each lookup, so if the header and title are both
        // absent, the error names referrals_header_layout, the earlier of the two.
        missingId: {
            id = R.id.referrals_close_button;
            AppCompatImageView referralsCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (referralsCloseButton != null) {
                id = R.id.referrals_content_layout;
                RelativeLayout referralsContentLayout = ViewBindings.findChildViewById(rootView, id);
                if (referralsContentLayout != null) {
                    id = R.id.referrals_header_layout;
                    LinearLayout referralsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
                    if (referralsHeaderLayout != null) {
                        id = R.id.referrals_invite_button;
                        Button referralsInviteButton = ViewBindings.findChildViewById(rootView, id);
                        if (referralsInviteButton != null) {
                            id = R.id.referrals_recycler_view;
                            RecyclerView referralsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (referralsRecyclerView != null) {
                                id = R.id.referrals_title;
                                TextView referralsTitle = ViewBindings.findChildViewById(rootView, id);
                                if (referralsTitle != null) {
                                    // The root is cast only here, after all six views are found,
                                    // so a root that is not a ScrollView surfaces as
                                    // ClassCastException rather than as a missing id.
                                    return new ActivityReferralsBinding((ScrollView) rootView, referralsCloseButton,
                                            referralsContentLayout, referralsHeaderLayout, referralsInviteButton,
                                            referralsRecyclerView, referralsTitle);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The resource name of the failed id, placed after the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
