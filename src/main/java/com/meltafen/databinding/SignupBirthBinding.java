/*
 * Binds the signup_birth layout to typed fields: an app bar, a toolbar, a ScrollView, an inner
 * LinearLayout, a birth input, a submit button and two text labels. The root is exposed both
 * through getRoot and as the field rootLayout. The inflate overloads build the tree and pass its
 * root to bind. bind looks up each child in order, then either builds the holder or throws naming
 * the first missing id.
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

/**
 * Only bind creates instances, so each field refers to a view in one inflated tree.
 */
public final class SignupBirthBinding implements ViewBinding {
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
   * Refers to the same object as rootView, not a separate child, because bind assigns it by
   * casting the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText signupBirth;

  @NonNull
  public final Button signupSubmit;

  @NonNull
  public final TextView signupText1;

  @NonNull
  public final TextView signupText2;

  private SignupBirthBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull LinearLayout emailLoginForm, @NonNull Toolbar idToolbar,
      @NonNull ScrollView loginForm, @NonNull LinearLayout rootLayout,
      @NonNull EditText signupBirth, @NonNull Button signupSubmit,
      @NonNull TextView signupText1, @NonNull TextView signupText2) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.emailLoginForm = emailLoginForm;
    this.idToolbar = idToolbar;
    this.loginForm = loginForm;
    this.rootLayout = rootLayout;
    this.signupBirth = signupBirth;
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
  public static SignupBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind requires. The
    // parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.signup_birth, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupBirthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and reaches the error code with id set to the id
    // that failed.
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

      // The root stands in for this field without a lookup. id is not changed here, so a later
      // failure reports the later view's id. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.signup_birth;
      EditText signupBirth = ViewBindings.findChildViewById(rootView, id);
      if (signupBirth == null) {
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

      // rootLayout and the first argument are the same object here.
      return new SignupBirthBinding((LinearLayout) rootView, aboutAppbar, emailLoginForm, idToolbar,
          loginForm, rootLayout, signupBirth, signupSubmit, signupText1, signupText2);
    }
    // Example: if signup_text1 is missing, id is R.id.signup_text1 when the break happens, so its
    // resource name ends the message and signup_text2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
