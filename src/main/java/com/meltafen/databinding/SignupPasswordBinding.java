/*
 * Binds the signup_password layout to typed fields. inflate creates the view tree and hands its
 * root to bind. bind resolves each required child in a fixed order and stops at the first one that
 * is absent. Because the constructor is private, a binding exists only when all lookups have
 * succeeded. getRoot and rootLayout are the same LinearLayout root.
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

public final class SignupPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final ScrollView loginForm;

  /**
   * This is the root itself, obtained by a cast in bind, not a separate child found by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText signupPassword;

  @NonNull
  public final Button signupSubmit;

  @NonNull
  public final TextView signupText1;

  @NonNull
  public final TextView signupText2;

  /**
   * The constructor is reached only from bind, after each child has been found.
   */
  private SignupPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emailLoginForm, @NonNull Toolbar idToolbar,
      @NonNull ScrollView loginForm, @NonNull LinearLayout rootLayout,
      @NonNull EditText signupPassword, @NonNull Button signupSubmit,
      @NonNull TextView signupText1, @NonNull TextView signupText2) {
    this.rootView = rootView;
    this.emailLoginForm = emailLoginForm;
    this.idToolbar = idToolbar;
    this.loginForm = loginForm;
    this.rootLayout = rootLayout;
    this.signupPassword = signupPassword;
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
  public static SignupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching it, so layout params come from
    // parent. Attaching, when requested, is a separate addView call.
    View root = inflater.inflate(R.layout.signup_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookups run in the order listed, so only the first missing id is reported. For example,
    // if signup_password is absent, email_login_form, id_toolbar and login_form are found, the
    // root cast succeeds, and then id holds R.id.signup_password at the break.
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

      // If the root is not a LinearLayout, this cast throws ClassCastException, ahead of the
      // lookups that follow.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.signup_password;
      EditText signupPassword = ViewBindings.findChildViewById(rootView, id);
      if (signupPassword == null) {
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

      return new SignupPasswordBinding((LinearLayout) rootView, emailLoginForm, idToolbar,
          loginForm, rootLayout, signupPassword, signupSubmit, signupText1, signupText2);
    }
    // This runs only after a break, and converts the last id tried into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
