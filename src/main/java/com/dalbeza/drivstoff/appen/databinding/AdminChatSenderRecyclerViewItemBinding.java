/*
 * Wraps one sender chat row: a LinearLayout root holding a circular image and a message TextView.
 * Both inflate methods end in bind, which finds each child by id and only then builds the binding,
 * so every public field is set once and is never null.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdminChatSenderRecyclerViewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView adminChatSenderRecyclerViewItemImage;

    @NonNull
    public final LinearLayout adminChatSenderRecyclerViewItemLayout;

    @NonNull
    public final TextView adminChatSenderRecyclerViewItemMessage;

    /**
     * Private, so instances come only from bind, after each view has been checked.
     */
    private AdminChatSenderRecyclerViewItemBinding(@NonNull LinearLayout rootView,
        @NonNull CircleImageView adminChatSenderRecyclerViewItemImage,
        @NonNull LinearLayout adminChatSenderRecyclerViewItemLayout,
        @NonNull TextView adminChatSenderRecyclerViewItemMessage) {
        this.rootView = rootView;
        this.adminChatSenderRecyclerViewItemImage = adminChatSenderRecyclerViewItemImage;
        this.adminChatSenderRecyclerViewItemLayout = adminChatSenderRecyclerViewItemLayout;
        this.adminChatSenderRecyclerViewItemMessage = adminChatSenderRecyclerViewItemMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's own layout_ attributes are not turned into layout
     * parameters.
     */
    @NonNull
    public static AdminChatSenderRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the attach step calls
     * parent.addView.
     */
    @NonNull
    public static AdminChatSenderRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.admin_chat_sender_recycler_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The image is checked before the message; if both are absent, the error names the image id,
     * because the block breaks at the first null.
     */
    @NonNull
    public static AdminChatSenderRecyclerViewItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.admin_chat_sender_recycler_view_item_image;
            CircleImageView adminChatSenderRecyclerViewItemImage = ViewBindings.findChildViewById(rootView, id);
            if (adminChatSenderRecyclerViewItemImage == null) {
                break missingId;
            }

            // The layout field is the root itself, so adminChatSenderRecyclerViewItemLayout and
            // getRoot() return the same object.
            LinearLayout adminChatSenderRecyclerViewItemLayout = (LinearLayout) rootView;

            id = R.id.admin_chat_sender_recycler_view_item_message;
            TextView adminChatSenderRecyclerViewItemMessage = ViewBindings.findChildViewById(rootView, id);
            if (adminChatSenderRecyclerViewItemMessage == null) {
                break missingId;
            }

            return new AdminChatSenderRecyclerViewItemBinding((LinearLayout) rootView,
                adminChatSenderRecyclerViewItemImage, adminChatSenderRecyclerViewItemLayout,
                adminChatSenderRecyclerViewItemMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a layout edited without this id fails at bind time
        // rather than at the first use of a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
