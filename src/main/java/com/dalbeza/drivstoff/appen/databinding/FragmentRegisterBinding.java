/*
 * Wraps a view tree built from R.layout.fragment_register and hands out typed references to its 25
 * named children and its ScrollView root, so callers need no findViewById calls of their own.
 * Control runs one way. Either inflate overload builds the tree and passes its root to bind. bind
 * looks up each child by id, stops and throws at the first one that is absent, and otherwise calls
 * the private constructor. Because the constructor is reached only from bind, every instance holds
 * non-null views. All fields are final and set once, so a binding stays tied to the single tree it
 * was built from.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). It is the same view passed to bind, so it is the
   * top of the tree in which every public field was found.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * bind assigns the found view to this declared type. If the layout holds a view of another class
   * under register_checkbox_terms, bind fails there with a ClassCastException instead of treating
   * the view as missing.
   */
  @NonNull
  public final AppCompatCheckBox registerCheckboxTerms;

  @NonNull
  public final LinearLayout registerContentView;

  /**
   * Like every public field here, this is set once by the constructor and is non-null once bind
   * returns. The binding itself never reads or changes the view's text.
   */
  @NonNull
  public final EditText registerEditEmail;

  @NonNull
  public final EditText registerEditFirstName;

  @NonNull
  public final EditText registerEditLastName;

  @NonNull
  public final EditText registerEditPassword;

  @NonNull
  public final Button registerEmailButton;

  @NonNull
  public final TextView registerErrorEmail;

  @NonNull
  public final TextView registerErrorFirstName;

  @NonNull
  public final TextView registerErrorLastName;

  @NonNull
  public final TextView registerErrorPassword;

  @NonNull
  public final Button registerFacebookButton;

  @NonNull
  public final Button registerGoogleButton;

  @NonNull
  public final TextView registerLabelEmail;

  @NonNull
  public final TextView registerLabelFirstName;

  @NonNull
  public final TextView registerLabelLastName;

  @NonNull
  public final TextView registerLabelOr;

  @NonNull
  public final TextView registerLabelPassword;

  @NonNull
  public final LinearLayout registerLayoutButtons;

  @NonNull
  public final LinearLayout registerLayoutEmail;

  @NonNull
  public final LinearLayout registerLayoutFirstName;

  @NonNull
  public final LinearLayout registerLayoutLastName;

  @NonNull
  public final LinearLayout registerLayoutPassword;

  @NonNull
  public final LinearLayout registerLayoutSocialButtons;

  @NonNull
  public final TextView registerTextTerms;

  private FragmentRegisterBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox registerCheckboxTerms, @NonNull LinearLayout registerContentView,
      @NonNull EditText registerEditEmail, @NonNull EditText registerEditFirstName,
      @NonNull EditText registerEditLastName, @NonNull EditText registerEditPassword,
      @NonNull Button registerEmailButton, @NonNull TextView registerErrorEmail,
      @NonNull TextView registerErrorFirstName, @NonNull TextView registerErrorLastName,
      @NonNull TextView registerErrorPassword, @NonNull Button registerFacebookButton,
      @NonNull Button registerGoogleButton, @NonNull TextView registerLabelEmail,
      @NonNull TextView registerLabelFirstName, @NonNull TextView registerLabelLastName,
      @NonNull TextView registerLabelOr, @NonNull TextView registerLabelPassword,
      @NonNull LinearLayout registerLayoutButtons, @NonNull LinearLayout registerLayoutEmail,
      @NonNull LinearLayout registerLayoutFirstName, @NonNull LinearLayout registerLayoutLastName,
      @NonNull LinearLayout registerLayoutPassword,
      @NonNull LinearLayout registerLayoutSocialButtons, @NonNull TextView registerTextTerms) {
    this.rootView = rootView;
    this.registerCheckboxTerms = registerCheckboxTerms;
    this.registerContentView = registerContentView;
    this.registerEditEmail = registerEditEmail;
    this.registerEditFirstName = registerEditFirstName;
    this.registerEditLastName = registerEditLastName;
    this.registerEditPassword = registerEditPassword;
    this.registerEmailButton = registerEmailButton;
    this.registerErrorEmail = registerErrorEmail;
    this.registerErrorFirstName = registerErrorFirstName;
    this.registerErrorLastName = registerErrorLastName;
    this.registerErrorPassword = registerErrorPassword;
    this.registerFacebookButton = registerFacebookButton;
    this.registerGoogleButton = registerGoogleButton;
    this.registerLabelEmail = registerLabelEmail;
    this.registerLabelFirstName = registerLabelFirstName;
    this.registerLabelLastName = registerLabelLastName;
    this.registerLabelOr = registerLabelOr;
    this.registerLabelPassword = registerLabelPassword;
    this.registerLayoutButtons = registerLayoutButtons;
    this.registerLayoutEmail = registerLayoutEmail;
    this.registerLayoutFirstName = registerLayoutFirstName;
    this.registerLayoutLastName = registerLayoutLastName;
    this.registerLayoutPassword = registerLayoutPassword;
    this.registerLayoutSocialButtons = registerLayoutSocialButtons;
    this.registerTextTerms = registerTextTerms;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers get the root without a cast.
   * This is the view to place in the screen's hierarchy.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the root's layout_ attributes
   * from the XML are not turned into LayoutParams, and the root is left detached for the caller to
   * add.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   * When attachToParent is false, parent may be null; it only shapes the LayoutParams the inflater
   * gives the root.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false makes inflate return the layout's own root rather than parent. bind
    // needs that root, and its ScrollView cast would fail on parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // Attaching by hand appends the root as parent's last child. bind runs after this, so if a
    // view is missing, the exception comes with the root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any view whose tree follows fragment_register, not only one that came from
   * inflate. rootView must be a ScrollView, but that cast is checked only after all 25 lookups
   * succeed. If rootView is not a ViewGroup, findChildViewById finds no children, so bind throws
   * and names register_checkbox_terms.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found. The
    // labelled block lets each failed check jump to the one shared throw below.
    missingId: {
      id = R.id.register_checkbox_terms;
      // findChildViewById searches the children of rootView and returns null when none has this
      // id. Its generic result is cast to the local's type on assignment.
      AppCompatCheckBox registerCheckboxTerms = ViewBindings.findChildViewById(rootView, id);
      if (registerCheckboxTerms == null) {
        break missingId;
      }

      id = R.id.register_content_view;
      LinearLayout registerContentView = ViewBindings.findChildViewById(rootView, id);
      if (registerContentView == null) {
        break missingId;
      }

      // Example: if the layout lacks register_edit_email, the two lookups above succeed and id
      // becomes R.id.register_edit_email. This lookup returns null, and the break skips every
      // later lookup, so the exception names register_edit_email even if other views are also
      // absent.
      id = R.id.register_edit_email;
      EditText registerEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEditEmail == null) {
        break missingId;
      }

      id = R.id.register_edit_first_name;
      EditText registerEditFirstName = ViewBindings.findChildViewById(rootView, id);
      if (registerEditFirstName == null) {
        break missingId;
      }

      id = R.id.register_edit_last_name;
      EditText registerEditLastName = ViewBindings.findChildViewById(rootView, id);
      if (registerEditLastName == null) {
        break missingId;
      }

      id = R.id.register_edit_password;
      EditText registerEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerEditPassword == null) {
        break missingId;
      }

      id = R.id.register_email_button;
      Button registerEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailButton == null) {
        break missingId;
      }

      id = R.id.register_error_email;
      TextView registerErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerErrorEmail == null) {
        break missingId;
      }

      id = R.id.register_error_first_name;
      TextView registerErrorFirstName = ViewBindings.findChildViewById(rootView, id);
      if (registerErrorFirstName == null) {
        break missingId;
      }

      id = R.id.register_error_last_name;
      TextView registerErrorLastName = ViewBindings.findChildViewById(rootView, id);
      if (registerErrorLastName == null) {
        break missingId;
      }

      id = R.id.register_error_password;
      TextView registerErrorPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerErrorPassword == null) {
        break missingId;
      }

      id = R.id.register_facebook_button;
      Button registerFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (registerFacebookButton == null) {
        break missingId;
      }

      id = R.id.register_google_button;
      Button registerGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (registerGoogleButton == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name. When several views are missing, the message
      // reports the alphabetically first.
      id = R.id.register_label_email;
      TextView registerLabelEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerLabelEmail == null) {
        break missingId;
      }

      id = R.id.register_label_first_name;
      TextView registerLabelFirstName = ViewBindings.findChildViewById(rootView, id);
      if (registerLabelFirstName == null) {
        break missingId;
      }

      id = R.id.register_label_last_name;
      TextView registerLabelLastName = ViewBindings.findChildViewById(rootView, id);
      if (registerLabelLastName == null) {
        break missingId;
      }

      id = R.id.register_label_or;
      TextView registerLabelOr = ViewBindings.findChildViewById(rootView, id);
      if (registerLabelOr == null) {
        break missingId;
      }

      id = R.id.register_label_password;
      TextView registerLabelPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerLabelPassword == null) {
        break missingId;
      }

      id = R.id.register_layout_buttons;
      LinearLayout registerLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (registerLayoutButtons == null) {
        break missingId;
      }

      id = R.id.register_layout_email;
      LinearLayout registerLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerLayoutEmail == null) {
        break missingId;
      }

      id = R.id.register_layout_first_name;
      LinearLayout registerLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (registerLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.register_layout_last_name;
      LinearLayout registerLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (registerLayoutLastName == null) {
        break missingId;
      }

      id = R.id.register_layout_password;
      LinearLayout registerLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerLayoutPassword == null) {
        break missingId;
      }

      id = R.id.register_layout_social_buttons;
      LinearLayout registerLayoutSocialButtons = ViewBindings.findChildViewById(rootView, id);
      if (registerLayoutSocialButtons == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 25 children were found.
      id = R.id.register_text_terms;
      TextView registerTextTerms = ViewBindings.findChildViewById(rootView, id);
      if (registerTextTerms == null) {
        break missingId;
      }

      // The ScrollView cast is the only check on rootView's own type. Each argument must sit in
      // the same position as its constructor parameter.
      return new FragmentRegisterBinding((ScrollView) rootView, registerCheckboxTerms,
          registerContentView, registerEditEmail, registerEditFirstName, registerEditLastName,
          registerEditPassword, registerEmailButton, registerErrorEmail, registerErrorFirstName,
          registerErrorLastName, registerErrorPassword, registerFacebookButton, registerGoogleButton,
          registerLabelEmail, registerLabelFirstName, registerLabelLastName, registerLabelOr,
          registerLabelPassword, registerLayoutButtons, registerLayoutEmail, registerLayoutFirstName,
          registerLayoutLastName, registerLayoutPassword, registerLayoutSocialButtons,
          registerTextTerms);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message ends in something like id/register_text_terms rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of bind or inflate never receive a partly
    // filled binding. A layout change that drops or renames one of these ids fails here at
    // runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
