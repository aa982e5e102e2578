/*
 * Binds the login layout: a FrameLayout root with an app bar and toolbar, a progress bar, a text
 * view, two LinearLayouts, username and password EditTexts, a submit button, an email sign-in
 * button and a Google Play services SignInButton. Either inflate overload builds the tree and
 * passes it to bind, and bind may also be called on an existing tree. bind resolves the eleven
 * children by id in a fixed order and returns a binding only if all are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Every public field is final and set once, so a binding always points at the views of the tree it
 * was bound to.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final ProgressBar formloginPb;

  @NonNull
  public final TextView formloginTvLogin;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final LinearLayout loginLayout1;

  @NonNull
  public final LinearLayout loginLayout2;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final Button loginSubmit;

  @NonNull
  public final EditText loginUsername;

  @NonNull
  public final Button signInEmail;

  @NonNull
  public final SignInButton signInGoogle;

  /**
   * This constructor is private and called only from bind after every lookup succeeded, which is
   * what makes the NonNull annotations hold.
   */
  private LoginBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull ProgressBar formloginPb, @NonNull TextView formloginTvLogin,
      @NonNull Toolbar idToolbar, @NonNull LinearLayout loginLayout1,
      @NonNull LinearLayout loginLayout2, @NonNull EditText loginPassword,
      @NonNull Button loginSubmit, @NonNull EditText loginUsername, @NonNull Button signInEmail,
      @NonNull SignInButton signInGoogle) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.formloginPb = formloginPb;
    this.formloginTvLogin = formloginTvLogin;
    this.idToolbar = idToolbar;
    this.loginLayout1 = loginLayout1;
    this.loginLayout2 = loginLayout2;
    this.loginPassword = loginPassword;
    this.loginSubmit = loginSubmit;
    this.loginUsername = loginUsername;
    this.signInEmail = signInEmail;
    this.signInGoogle = signInGoogle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params are applied to the root and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while false keeps the inflater from attaching. The addView
    // below then attaches only if requested and, in that case, requires a non-null parent.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // about_appbar is checked first, so when several ids are missing the message names the
      // earliest in this sequence, such as about_appbar over sign_in_google.
      id = R.id.about_appbar;
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
        break missingId;
      }

      id = R.id.formlogin_pb;
      ProgressBar formloginPb = ViewBindings.findChildViewById(rootView, id);
      if (formloginPb == null) {
        break missingId;
      }

      id = R.id.formlogin_tv_login;
      TextView formloginTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (formloginTvLogin == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.login_layout1;
      LinearLayout loginLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout1 == null) {
        break missingId;
      }

      id = R.id.login_layout2;
      LinearLayout loginLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout2 == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_submit;
      Button loginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmit == null) {
        break missingId;
      }

      id = R.id.login_username;
      EditText loginUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.sign_in_email;
      Button signInEmail = ViewBindings.findChildViewById(rootView, id);
      if (signInEmail == null) {
        break missingId;
      }

      id = R.id.sign_in_google;
      // The lookup result is assigned to a SignInButton, so a different widget type at
      // sign_in_google fails with ClassCastException rather than returning null.
      SignInButton signInGoogle = ViewBindings.findChildViewById(rootView, id);
      if (signInGoogle == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a tree whose root is another type throws
      // ClassCastException after all lookups have passed.
      return new LoginBinding((FrameLayout) rootView, aboutAppbar, formloginPb, formloginTvLogin,
          idToolbar, loginLayout1, loginLayout2, loginPassword, loginSubmit, loginUsername,
          signInEmail, signInGoogle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
