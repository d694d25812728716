/*
 * Holds typed references to the twelve views of the profile details layout under a ScrollView
 * root. For each of username, email, phone and bank account there is an edit field, a label and a
 * row layout. The inflate methods inflate the layout and pass the root to bind, which finds each
 * child by resource id and builds the instance. Because the constructor is private and bind checks
 * every lookup for null first, each public field of an instance is non-null. A missing view makes
 * bind throw, naming the first id that failed.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

/**
 * A view binding class for fragment_profile_details.xml.
 */
public final class FragmentProfileDetailsBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ScrollView because bind casts the root to that type; getRoot
   * hands it to the caller, for example as the view to display.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A reference to the view of profile_edit_bank_account in fragment_profile_details.xml.
   */
  @NonNull
  public final EditText profileEditBankAccount;

  /**
   * A reference to the view of profile_edit_email in fragment_profile_details.xml.
   */
  @NonNull
  public final EditText profileEditEmail;

  /**
   * A reference to the view of profile_edit_phone in fragment_profile_details.xml.
   */
  @NonNull
  public final EditText profileEditPhone;

  /**
   * A reference to the view of profile_edit_username in fragment_profile_details.xml.
   */
  @NonNull
  public final EditText profileEditUsername;

  /**
   * A reference to the view of profile_label_bank_account in fragment_profile_details.xml.
   */
  @NonNull
  public final TextView profileLabelBankAccount;

  /**
   * A reference to the view of profile_label_email in fragment_profile_details.xml.
   */
  @NonNull
  public final TextView profileLabelEmail;

  /**
   * A reference to the view of profile_label_phone in fragment_profile_details.xml.
   */
  @NonNull
  public final TextView profileLabelPhone;

  /**
   * A reference to the view of profile_label_username in fragment_profile_details.xml.
   */
  @NonNull
  public final TextView profileLabelUsername;

  /**
   * A reference to the view of profile_layout_bank_account in fragment_profile_details.xml.
   */
  @NonNull
  public final LinearLayout profileLayoutBankAccount;

  /**
   * A reference to the view of profile_layout_email in fragment_profile_details.xml.
   */
  @NonNull
  public final LinearLayout profileLayoutEmail;

  /**
   * A reference to the view of profile_layout_phone in fragment_profile_details.xml.
   */
  @NonNull
  public final LinearLayout profileLayoutPhone;

  /**
   * A reference to the view of profile_layout_username in fragment_profile_details.xml.
   */
  @NonNull
  public final LinearLayout profileLayoutUsername;

  /**
   * Only bind calls this, after every argument passed a null check, so all twelve fields are
   * non-null for the life of the instance.
   */
  private FragmentProfileDetailsBinding(@NonNull ScrollView rootView,
      @NonNull EditText profileEditBankAccount, @NonNull EditText profileEditEmail,
      @NonNull EditText profileEditPhone, @NonNull EditText profileEditUsername,
      @NonNull TextView profileLabelBankAccount, @NonNull TextView profileLabelEmail,
      @NonNull TextView profileLabelPhone, @NonNull TextView profileLabelUsername,
      @NonNull LinearLayout profileLayoutBankAccount, @NonNull LinearLayout profileLayoutEmail,
      @NonNull LinearLayout profileLayoutPhone, @NonNull LinearLayout profileLayoutUsername) {
    this.rootView = rootView;
    this.profileEditBankAccount = profileEditBankAccount;
    this.profileEditEmail = profileEditEmail;
    this.profileEditPhone = profileEditPhone;
    this.profileEditUsername = profileEditUsername;
    this.profileLabelBankAccount = profileLabelBankAccount;
    this.profileLabelEmail = profileLabelEmail;
    this.profileLabelPhone = profileLabelPhone;
    this.profileLabelUsername = profileLabelUsername;
    this.profileLayoutBankAccount = profileLayoutBankAccount;
    this.profileLayoutEmail = profileLayoutEmail;
    this.profileLayoutPhone = profileLayoutPhone;
    this.profileLayoutUsername = profileLayoutUsername;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout params; attachToRoot stays
    // false, and attaching is done by addView in the next step. A caller passing true must also
    // pass a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any of the twelve ids fails at inflate time
    // rather than later in use.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before looking it up, so breaking out of this labeled block leaves
    // id holding the view that was not found. Control then skips the return and falls through to
    // the throw.
    missingId: {
      // Lookups run in a fixed order: the four edit fields, then the four labels, then the four
      // row layouts. When several views are missing, only the first in this order is reported.
      // Example: if profile_edit_phone (third) and profile_label_email (sixth) are both absent,
      // the message names profile_edit_phone and the search stops there.
      id = R.id.profile_edit_bank_account;
      EditText profileEditBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (profileEditBankAccount == null) {
        break missingId;
      }

      id = R.id.profile_edit_email;
      EditText profileEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEditEmail == null) {
        break missingId;
      }

      id = R.id.profile_edit_phone;
      EditText profileEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (profileEditPhone == null) {
        break missingId;
      }

      id = R.id.profile_edit_username;
      EditText profileEditUsername = ViewBindings.findChildViewById(rootView, id);
      if (profileEditUsername == null) {
        break missingId;
      }

      id = R.id.profile_label_bank_account;
      TextView profileLabelBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (profileLabelBankAccount == null) {
        break missingId;
      }

      id = R.id.profile_label_email;
      TextView profileLabelEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileLabelEmail == null) {
        break missingId;
      }

      id = R.id.profile_label_phone;
      TextView profileLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (profileLabelPhone == null) {
        break missingId;
      }

      id = R.id.profile_label_username;
      TextView profileLabelUsername = ViewBindings.findChildViewById(rootView, id);
      if (profileLabelUsername == null) {
        break missingId;
      }

      id = R.id.profile_layout_bank_account;
      LinearLayout profileLayoutBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (profileLayoutBankAccount == null) {
        break missingId;
      }

      id = R.id.profile_layout_email;
      LinearLayout profileLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileLayoutEmail == null) {
        break missingId;
      }

      id = R.id.profile_layout_phone;
      LinearLayout profileLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (profileLayoutPhone == null) {
        break missingId;
      }

      id = R.id.profile_layout_username;
      LinearLayout profileLayoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (profileLayoutUsername == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast requires the root to be a
      // ScrollView.
      return new FragmentProfileDetailsBinding((ScrollView) rootView, profileEditBankAccount,
          profileEditEmail, profileEditPhone, profileEditUsername, profileLabelBankAccount,
          profileLabelEmail, profileLabelPhone, profileLabelUsername, profileLayoutBankAccount,
          profileLayoutEmail, profileLayoutPhone, profileLayoutUsername);
    }
    // Converts the numeric id into its package:type/name resource name so the exception message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
