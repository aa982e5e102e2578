/*
 * Binds the signup layout to typed fields: an app bar, a toolbar, email, password and password2
 * inputs, and a submit button. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves each child by id in a fixed order and returns the finished holder, or throws a
 * NullPointerException naming the first missing id.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Only bind constructs instances, so each public field always holds a view found in the same root
 * tree.
 */
public final class SignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final EditText signupEmail;

  @NonNull
  public final EditText signupPassword;

  @NonNull
  public final EditText signupPassword2;

  @NonNull
  public final Button signupSubmitButton;

  private SignupBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull Toolbar idToolbar, @NonNull EditText signupEmail, @NonNull EditText signupPassword,
      @NonNull EditText signupPassword2, @NonNull Button signupSubmitButton) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.idToolbar = idToolbar;
    this.signupEmail = signupEmail;
    this.signupPassword = signupPassword;
    this.signupPassword2 = signupPassword2;
    this.signupSubmitButton = signupSubmitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the result is the layout's root rather than the parent. Attaching,
    // when asked, happens separately below.
    View root = inflater.inflate(R.layout.signup, parent, false);
    if (attachToParent) {
      // This step needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any check leaves id holding the id of the view that was not found, and skips
    // the return.
    missingId: {
      id = R.id.about_appbar;
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.signup_email;
      EditText signupEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEmail == null) {
        break missingId;
      }

      id = R.id.signup_password;
      EditText signupPassword = ViewBindings.findChildViewById(rootView, id);
      if (signupPassword == null) {
        break missingId;
      }

      id = R.id.signup_password2;
      EditText signupPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (signupPassword2 == null) {
        break missingId;
      }

      id = R.id.signup_submit_button;
      Button signupSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (signupSubmitButton == null) {
        break missingId;
      }

      // All six children were found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new SignupBinding((LinearLayout) rootView, aboutAppbar, idToolbar, signupEmail,
          signupPassword, signupPassword2, signupSubmitButton);
    }
    // Example: if signup_password2 is missing, lookups stop there and the exception message names
    // R.id.signup_password2's resource, while signup_submit_button is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
