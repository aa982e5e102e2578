/*
 * Binds the signup_email layout to typed fields: a toolbar, a ScrollView, an inner LinearLayout,
 * an email input, a submit button and two text labels. Unlike the other signup bindings with a
 * toolbar, it has no app bar field. The root is exposed both by getRoot and as rootLayout. The
 * inflate overloads build the tree and call bind, which resolves children in a fixed order and
 * throws on the first missing one.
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

/**
 * Instances come only from bind, so every field refers to a view within the same root.
 */
public final class SignupEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final ScrollView loginForm;

  /**
   * Holds the root view itself, assigned by a cast in bind rather than a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText signupEmail;

  @NonNull
  public final Button signupSubmit;

  @NonNull
  public final TextView signupText1;

  @NonNull
  public final TextView signupText2;

  private SignupEmailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emailLoginForm, @NonNull Toolbar idToolbar,
      @NonNull ScrollView loginForm, @NonNull LinearLayout rootLayout,
      @NonNull EditText signupEmail, @NonNull Button signupSubmit, @NonNull TextView signupText1,
      @NonNull TextView signupText2) {
    this.rootView = rootView;
    this.emailLoginForm = emailLoginForm;
    this.idToolbar = idToolbar;
    this.loginForm = loginForm;
    this.rootLayout = rootLayout;
    this.signupEmail = signupEmail;
    this.signupSubmit = signupSubmit;
    this.signupText1 = signupText1;
    this.signupText2 = signupText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind needs. The parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.signup_email, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup leaves this block early with id still set to the failed view's id.
    missingId: {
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

      // The root is reused without a lookup, and id is not touched. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.signup_email;
      EditText signupEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEmail == null) {
        break missingId;
      }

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

      // The root appears twice in this call: once as the private root and once as rootLayout.
      return new SignupEmailBinding((LinearLayout) rootView, emailLoginForm, idToolbar, loginForm,
          rootLayout, signupEmail, signupSubmit, signupText1, signupText2);
    }
    // Example: if login_form is missing, the lookups before it succeed and the message names
    // R.id.login_form's resource, and signup_email onward are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
