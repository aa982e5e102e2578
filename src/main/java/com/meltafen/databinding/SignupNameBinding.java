/*
 * Holds typed references to the views of the signup_name layout. The inflate overloads build that
 * layout and pass its root to bind. bind looks up each required child by id and either builds the
 * binding or throws an exception naming the first id it could not find. The constructor is
 * private, so a binding exists only after every lookup has succeeded. The root must be a
 * LinearLayout, and getRoot and rootLayout both return that same root object.
 */
package com.meltafen.databinding;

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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class SignupNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final ScrollView loginForm;

  /**
   * This is the same object as the root view, because bind assigns it by casting rootView rather
   * than by looking up an id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button signupSubmit;

  @NonNull
  public final TextView signupText1;

  @NonNull
  public final TextView signupText2;

  @NonNull
  public final EditText signupUsername;

  /**
   * The constructor is private, so bind is the only caller, and every view passed here has already
   * been checked for null.
   */
  private SignupNameBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull LinearLayout emailLoginForm, @NonNull Toolbar idToolbar, @NonNull ScrollView loginForm,
      @NonNull LinearLayout rootLayout, @NonNull Button signupSubmit, @NonNull TextView signupText1,
      @NonNull TextView signupText2, @NonNull EditText signupUsername) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.emailLoginForm = emailLoginForm;
    this.idToolbar = idToolbar;
    this.loginForm = loginForm;
    this.rootLayout = rootLayout;
    this.signupSubmit = signupSubmit;
    this.signupText1 = signupText1;
    this.signupText2 = signupText2;
    this.signupUsername = signupUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params from
    // the parent without adding the view to it. Adding is done separately below, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.signup_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup leaves this block with id still set to the view that was missing. For
    // example, if signup_username is absent, the seven lookups before it succeed, id ends as
    // R.id.signup_username, and the message names that id.
    missingId: {
      id = R.id.about_appbar;
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.login_form;
      ScrollView loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the root is not a LinearLayout, this throws
      // ClassCastException before the remaining lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.signup_submit;
      Button signupSubmit = ViewBindings.findChildViewById(rootView, id);
      if (signupSubmit == null) {
        break missingId;
      }

      id = R.id.signup_text1;
      TextView signupText1 = ViewBindings.findChildViewById(rootView, id);
      if (signupText1 == null) {
        break missingId;
      }

      id = R.id.signup_text2;
      TextView signupText2 = ViewBindings.findChildViewById(rootView, id);
      if (signupText2 == null) {
        break missingId;
      }

      id = R.id.signup_username;
      EditText signupUsername = ViewBindings.findChildViewById(rootView, id);
      if (signupUsername == null) {
        break missingId;
      }

      return new SignupNameBinding((LinearLayout) rootView, aboutAppbar, emailLoginForm, idToolbar,
          loginForm, rootLayout, signupSubmit, signupText1, signupText2, signupUsername);
    }
    // This is reached only through a break. It turns the numeric id into its resource name, in the
    // package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
