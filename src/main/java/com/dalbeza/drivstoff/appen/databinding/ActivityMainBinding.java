/*
 * Binds the main screen: a DrawerLayout root holding a bottom navigation bar and a navigation
 * view. bind looks up the bottom navigation first and then the navigation view, and it throws
 * naming whichever one is absent. The drawerLayout field is the root itself, not a looked-up
 * child.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.dalbeza.drivstoff.appen.R;

/**
 * An ActivityMainBinding class, used for accessing the views set in activity_main.xml file.
 *
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The drawer root; drawerLayout below refers to the same object.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navView;

    private ActivityMainBinding(@NonNull DrawerLayout rootView,
            @NonNull BottomNavigationView bottomNavigation, @NonNull DrawerLayout drawerLayout,
            @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout parameters come from the parent, but attaching happens through addView below, so
        // passing true with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Only two ids are checked. If the bottom navigation exists but the navigation view does
        // not, id has already moved to R.id.nav_view before the failing check, so the error names
        // nav_view.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation != null) {
                // The cast happens between the two lookups, so a root that is not a DrawerLayout
                // but does hold a bottom navigation throws ClassCastException before nav_view is
                // checked.
                DrawerLayout drawerLayout = (DrawerLayout) rootView;

                id = R.id.nav_view;
                NavigationView navView = ViewBindings.findChildViewById(rootView, id);
                if (navView != null) {
                    return new ActivityMainBinding((DrawerLayout) rootView, bottomNavigation, drawerLayout,
                            navView);
                }
            }
            break missingId;
        }
        // Looks up the resource name for the message; this is reached only through the break
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
