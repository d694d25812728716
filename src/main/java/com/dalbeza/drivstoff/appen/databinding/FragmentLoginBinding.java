/*
 * Holds typed references to the views of the login layout so callers can use them without repeated
 * lookups. An instance comes from inflate, which builds R.layout.fragment_login and hands its root
 * to bind, or from calling bind directly on a hierarchy that already exists. bind looks up every
 * required child by id and either passes all of them to the private constructor or throws, naming
 * the first id it could not find. The root and all sixteen child references are final, so each
 * instance stays tied to the one view tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the root to ScrollView, so a layout whose
   * root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout loginContentView;

  @NonNull
  public final EditText loginEditEmail;

  @NonNull
  public final EditText loginEditPassword;

  @NonNull
  public final Button loginEmailButton;

  @NonNull
  public final TextView loginErrorEmail;

  @NonNull
  public final TextView loginErrorPassword;

  @NonNull
  public final Button loginFacebookButton;

  @NonNull
  public final Button loginGoogleButton;

  @NonNull
  public final TextView loginLabelEmail;

  @NonNull
  public final TextView loginLabelOr;

  @NonNull
  public final TextView loginLabelPassword;

  @NonNull
  public final LinearLayout loginLayoutButtons;

  @NonNull
  public final LinearLayout loginLayoutEmail;

  @NonNull
  public final LinearLayout loginLayoutPassword;

  @NonNull
  public final LinearLayout loginLayoutSocialButtons;

  @NonNull
  public final TextView loginTextForgotPassword;

  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout loginContentView, @NonNull EditText loginEditEmail,
      @NonNull EditText loginEditPassword, @NonNull Button loginEmailButton,
      @NonNull TextView loginErrorEmail, @NonNull TextView loginErrorPassword,
      @NonNull Button loginFacebookButton, @NonNull Button loginGoogleButton,
      @NonNull TextView loginLabelEmail, @NonNull TextView loginLabelOr,
      @NonNull TextView loginLabelPassword, @NonNull LinearLayout loginLayoutButtons,
      @NonNull LinearLayout loginLayoutEmail, @NonNull LinearLayout loginLayoutPassword,
      @NonNull LinearLayout loginLayoutSocialButtons,
      @NonNull TextView loginTextForgotPassword) {
    this.rootView = rootView;
    this.loginContentView = loginContentView;
    this.loginEditEmail = loginEditEmail;
    this.loginEditPassword = loginEditPassword;
    this.loginEmailButton = loginEmailButton;
    this.loginErrorEmail = loginErrorEmail;
    this.loginErrorPassword = loginErrorPassword;
    this.loginFacebookButton = loginFacebookButton;
    this.loginGoogleButton = loginGoogleButton;
    this.loginLabelEmail = loginLabelEmail;
    this.loginLabelOr = loginLabelOr;
    this.loginLabelPassword = loginLabelPassword;
    this.loginLayoutButtons = loginLayoutButtons;
    this.loginLayoutEmail = loginLayoutEmail;
    this.loginLayoutPassword = loginLayoutPassword;
    this.loginLayoutSocialButtons = loginLayoutSocialButtons;
    this.loginTextForgotPassword = loginTextForgotPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root rather than
    // the parent, and that root is what bind needs. A non-null parent still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Attaching is done by hand after inflation. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null and breaks out of
    // this block, id still holds the missing one. Checks stop at the first miss, so only one
    // absent view is reported even when several are missing.
    missingId: {
      id = R.id.login_content_view;
      LinearLayout loginContentView = ViewBindings.findChildViewById(rootView, id);
      if (loginContentView == null) {
        break missingId;
      }

      id = R.id.login_edit_email;
      EditText loginEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEditEmail == null) {
        break missingId;
      }

      id = R.id.login_edit_password;
      EditText loginEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEditPassword == null) {
        break missingId;
      }

      id = R.id.login_email_button;
      Button loginEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailButton == null) {
        break missingId;
      }

      id = R.id.login_error_email;
      TextView loginErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorEmail == null) {
        break missingId;
      }

      id = R.id.login_error_password;
      TextView loginErrorPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorPassword == null) {
        break missingId;
      }

      id = R.id.login_facebook_button;
      Button loginFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookButton == null) {
        break missingId;
      }

      id = R.id.login_google_button;
      Button loginGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleButton == null) {
        break missingId;
      }

      id = R.id.login_label_email;
      TextView loginLabelEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginLabelEmail == null) {
        break missingId;
      }

      id = R.id.login_label_or;
      TextView loginLabelOr = ViewBindings.findChildViewById(rootView, id);
      if (loginLabelOr == null) {
        break missingId;
      }

      id = R.id.login_label_password;
      TextView loginLabelPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginLabelPassword == null) {
        break missingId;
      }

      id = R.id.login_layout_buttons;
      LinearLayout loginLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutButtons == null) {
        break missingId;
      }

      id = R.id.login_layout_email;
      LinearLayout loginLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutEmail == null) {
        break missingId;
      }

      id = R.id.login_layout_password;
      LinearLayout loginLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutPassword == null) {
        break missingId;
      }

      id = R.id.login_layout_social_buttons;
      LinearLayout loginLayoutSocialButtons = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutSocialButtons == null) {
        break missingId;
      }

      id = R.id.login_text_forgot_password;
      TextView loginTextForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginTextForgotPassword == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new FragmentLoginBinding((ScrollView) rootView, loginContentView, loginEditEmail,
          loginEditPassword, loginEmailButton, loginErrorEmail, loginErrorPassword,
          loginFacebookButton, loginGoogleButton, loginLabelEmail, loginLabelOr, loginLabelPassword,
          loginLayoutButtons, loginLayoutEmail, loginLayoutPassword, loginLayoutSocialButtons,
          loginTextForgotPassword);
    }
    // Turns the numeric id into its resource name for the message. For example, if
    // login_edit_email were absent, id would hold R.id.login_edit_email and the message would end
    // in its package:type/entry name, ending with id/login_edit_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
