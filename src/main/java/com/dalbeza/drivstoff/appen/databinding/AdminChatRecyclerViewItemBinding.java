/*
 * Holds direct references to the views of one admin chat list row: a LinearLayout root with an
 * action icon, a circular image, a title and a subtitle. Callers either inflate the row layout
 * through one of the two inflate methods or pass an already inflated root to bind. Both paths end
 * in bind, which looks up each child by id and builds the object only when all four are found. The
 * fields are final, so a binding describes one inflated row for its whole life.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdminChatRecyclerViewItemBinding implements ViewBinding {
    /**
     * The same LinearLayout object is also exposed as adminChatRecyclerViewItemLayout, because
     * bind casts the root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView adminChatRecyclerViewItemAction;

    @NonNull
    public final CircleImageView adminChatRecyclerViewItemImage;

    @NonNull
    public final LinearLayout adminChatRecyclerViewItemLayout;

    @NonNull
    public final TextView adminChatRecyclerViewItemSubtitle;

    @NonNull
    public final TextView adminChatRecyclerViewItemTitle;

    private AdminChatRecyclerViewItemBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatImageView adminChatRecyclerViewItemAction,
        @NonNull CircleImageView adminChatRecyclerViewItemImage, @NonNull LinearLayout adminChatRecyclerViewItemLayout,
        @NonNull TextView adminChatRecyclerViewItemSubtitle, @NonNull TextView adminChatRecyclerViewItemTitle) {
        this.rootView = rootView;
        this.adminChatRecyclerViewItemAction = adminChatRecyclerViewItemAction;
        this.adminChatRecyclerViewItemImage = adminChatRecyclerViewItemImage;
        this.adminChatRecyclerViewItemLayout = adminChatRecyclerViewItemLayout;
        this.adminChatRecyclerViewItemSubtitle = adminChatRecyclerViewItemSubtitle;
        this.adminChatRecyclerViewItemTitle = adminChatRecyclerViewItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdminChatRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false, so the returned View is the row itself and not the
     * parent. The parent still supplies layout parameters. The row is added by hand only when
     * attachToParent is true, and that case needs a non-null parent.
     */
    @NonNull
    public static AdminChatRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.admin_chat_recycler_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up children in the order action, image, subtitle, title. When several are missing, the
     * message names the first of them; for example, it names the image id when only the action is
     * found.
     */
    @NonNull
    public static AdminChatRecyclerViewItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.admin_chat_recycler_view_item_action;
            AppCompatImageView adminChatRecyclerViewItemAction = ViewBindings.findChildViewById(rootView, id);
            if (adminChatRecyclerViewItemAction == null) {
                break missingId;
            }

            id = R.id.admin_chat_recycler_view_item_image;
            CircleImageView adminChatRecyclerViewItemImage = ViewBindings.findChildViewById(rootView, id);
            if (adminChatRecyclerViewItemImage == null) {
                break missingId;
            }

            // Taken from the root by cast rather than by lookup; a root that is not a LinearLayout
            // fails here with a ClassCastException.
            LinearLayout adminChatRecyclerViewItemLayout = (LinearLayout) rootView;

            id = R.id.admin_chat_recycler_view_item_subtitle;
            TextView adminChatRecyclerViewItemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (adminChatRecyclerViewItemSubtitle == null) {
                break missingId;
            }

            id = R.id.admin_chat_recycler_view_item_title;
            TextView adminChatRecyclerViewItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (adminChatRecyclerViewItemTitle == null) {
                break missingId;
            }

            return new AdminChatRecyclerViewItemBinding((LinearLayout) rootView, adminChatRecyclerViewItemAction,
                adminChatRecyclerViewItemImage, adminChatRecyclerViewItemLayout, adminChatRecyclerViewItemSubtitle,
                adminChatRecyclerViewItemTitle);
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
