/*
 * Binds the onboarding screen: a ConstraintLayout root with a view pager, a page indicator and its
 * layout, skip and next buttons, and buttons and controls layouts. inflate builds the tree and
 * passes the root to bind, which checks seven child ids in a fixed order and throws on the first
 * missing one, so every field of a returned binding is set. The root appears both through getRoot
 * and as onboardingRootView, which are the same object.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dalbeza.drivstoff.appen.R;
import com.rd.PageIndicatorView;

/**
 * An ActivityOnboardingBinding class, used for accessing the views set in activity_onboarding.xml file.
 *
 */
public final class ActivityOnboardingBinding implements ViewBinding {
    /**
     * The root is held privately and also published as onboardingRootView; both point at the same
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout onboardingButtonsLayout;

    @NonNull
    public final LinearLayout onboardingControlsLayout;

    @NonNull
    public final LinearLayout onboardingIndicatorLayout;

    @NonNull
    public final TextView onboardingNextButton;

    /**
     * The generic lookup in bind is assigned to this type, so a view with this id that belongs to
     * another class fails on assignment with ClassCastException.
     */
    @NonNull
    public final PageIndicatorView onboardingPageIndicator;

    @NonNull
    public final ConstraintLayout onboardingRootView;

    @NonNull
    public final TextView onboardingSkipButton;

    @NonNull
    public final ViewPager onboardingViewPager;

    /**
     * Private; only bind constructs instances, passing the root both first and as
     * onboardingRootView.
     */
    private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout onboardingButtonsLayout,
            @NonNull LinearLayout onboardingControlsLayout,
            @NonNull LinearLayout onboardingIndicatorLayout, @NonNull TextView onboardingNextButton,
            @NonNull PageIndicatorView onboardingPageIndicator,
            @NonNull ConstraintLayout onboardingRootView, @NonNull TextView onboardingSkipButton,
            @NonNull ViewPager onboardingViewPager) {
        this.rootView = rootView;
        this.onboardingButtonsLayout = onboardingButtonsLayout;
        this.onboardingControlsLayout = onboardingControlsLayout;
        this.onboardingIndicatorLayout = onboardingIndicatorLayout;
        this.onboardingNextButton = onboardingNextButton;
        this.onboardingPageIndicator = onboardingPageIndicator;
        this.onboardingRootView = onboardingRootView;
        this.onboardingSkipButton = onboardingSkipButton;
        this.onboardingViewPager = onboardingViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, which leaves the caller to set the returned
        // root as content or add it elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is left to the addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Checks run in this order: buttons layout, controls layout, indicator layout, next
        // button, page indicator, skip button, then view pager. id is reassigned before each
        // check, so if only the view pager is absent, every earlier check passes and the error
        // names onboarding_view_pager.
        missingId: {
            id = R.id.onboarding_buttons_layout;
            LinearLayout onboardingButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (onboardingButtonsLayout != null) {
                id = R.id.onboarding_controls_layout;
                LinearLayout onboardingControlsLayout = ViewBindings.findChildViewById(rootView, id);
                if (onboardingControlsLayout != null) {
                    id = R.id.onboarding_indicator_layout;
                    LinearLayout onboardingIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
                    if (onboardingIndicatorLayout != null) {
                        id = R.id.onboarding_next_button;
                        TextView onboardingNextButton = ViewBindings.findChildViewById(rootView, id);
                        if (onboardingNextButton != null) {
                            id = R.id.onboarding_page_indicator;
                            PageIndicatorView onboardingPageIndicator = ViewBindings.findChildViewById(rootView, id);
                            if (onboardingPageIndicator != null) {
                                // The root cast sits between the page indicator and skip button
                                // checks. A root that is not a ConstraintLayout therefore throws
                                // ClassCastException at this point, after five lookups have
                                // succeeded, instead of reporting a missing id.
                                ConstraintLayout onboardingRootView = (ConstraintLayout) rootView;

                                id = R.id.onboarding_skip_button;
                                TextView onboardingSkipButton = ViewBindings.findChildViewById(rootView, id);
                                if (onboardingSkipButton != null) {
                                    id = R.id.onboarding_view_pager;
                                    ViewPager onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
                                    if (onboardingViewPager != null) {
                                        return new ActivityOnboardingBinding((ConstraintLayout) rootView,
                                                onboardingButtonsLayout, onboardingControlsLayout,
                                                onboardingIndicatorLayout, onboardingNextButton,
                                                onboardingPageIndicator, onboardingRootView, onboardingSkipButton,
                                                onboardingViewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Builds the exception text from the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
