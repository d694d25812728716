/*
 * Binds one contact row: a LinearLayout root with a checkbox, a circular image, and name and
 * details text. Both inflate methods defer to bind, which checks each child by id in a fixed order
 * and builds the object only when all four exist. The first absent id ends up in the thrown
 * message. The fields are final and public, so the views can be read directly without searching
 * the row again.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContactRecyclerViewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox contactRecyclerViewItemCheckbox;

    @NonNull
    public final TextView contactRecyclerViewItemDetails;

    @NonNull
    public final CircleImageView contactRecyclerViewItemImage;

    /**
     * Not looked up: bind casts the root view, so this field and getRoot() hold the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout contactRecyclerViewItemLayout;

    @NonNull
    public final TextView contactRecyclerViewItemName;

    /**
     * Private; instances come only through bind, which guarantees the non-null arguments.
     */
    private ContactRecyclerViewItemBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatCheckBox contactRecyclerViewItemCheckbox,
        @NonNull TextView contactRecyclerViewItemDetails, @NonNull CircleImageView contactRecyclerViewItemImage,
        @NonNull LinearLayout contactRecyclerViewItemLayout, @NonNull TextView contactRecyclerViewItemName) {
        this.rootView = rootView;
        this.contactRecyclerViewItemCheckbox = contactRecyclerViewItemCheckbox;
        this.contactRecyclerViewItemDetails = contactRecyclerViewItemDetails;
        this.contactRecyclerViewItemImage = contactRecyclerViewItemImage;
        this.contactRecyclerViewItemLayout = contactRecyclerViewItemLayout;
        this.contactRecyclerViewItemName = contactRecyclerViewItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the row has no layout parameters from a container
     * yet.
     */
    @NonNull
    public static ContactRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attach is always false here, so the returned View is the row root rather than parent;
        // attaching, if requested, happens on the next line.
        View root = inflater.inflate(R.layout.contact_recycler_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order checkbox, details, image, name. With both details and name missing,
     * for instance, the message names details, the first one reached.
     */
    @NonNull
    public static ContactRecyclerViewItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.contact_recycler_view_item_checkbox;
            AppCompatCheckBox contactRecyclerViewItemCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (contactRecyclerViewItemCheckbox == null) {
                break missingId;
            }

            id = R.id.contact_recycler_view_item_details;
            TextView contactRecyclerViewItemDetails = ViewBindings.findChildViewById(rootView, id);
            if (contactRecyclerViewItemDetails == null) {
                break missingId;
            }

            id = R.id.contact_recycler_view_item_image;
            CircleImageView contactRecyclerViewItemImage = ViewBindings.findChildViewById(rootView, id);
            if (contactRecyclerViewItemImage == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast, before the
            // name lookup runs.
            LinearLayout contactRecyclerViewItemLayout = (LinearLayout) rootView;

            id = R.id.contact_recycler_view_item_name;
            TextView contactRecyclerViewItemName = ViewBindings.findChildViewById(rootView, id);
            if (contactRecyclerViewItemName == null) {
                break missingId;
            }

            return new ContactRecyclerViewItemBinding((LinearLayout) rootView, contactRecyclerViewItemCheckbox,
                contactRecyclerViewItemDetails, contactRecyclerViewItemImage, contactRecyclerViewItemLayout,
                contactRecyclerViewItemName);
        }
        // Converts the numeric id to its full resource name, so the error reads as a layout id
        // instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
