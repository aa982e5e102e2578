/*
 * Binds the signup_gender layout to typed fields: an app bar, a toolbar, a ScrollView, an inner
 * LinearLayout, the Buttons man, women and signupSubmit, and two text labels. The root is exposed
 * through getRoot and also as rootLayout. The inflate overloads build the tree and pass its root
 * to bind. bind finds each child by id in declaration order and builds the holder, or throws
 * naming the first missing id.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Only bind creates instances, so each field holds a view found in one inflated tree.
 */
public final class SignupGenderBinding implements ViewBinding {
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

  @NonNull
  public final Button man;

  /**
   * Same object as rootView, set in bind by casting the root rather than by lookup.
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
  public final Button women;

  private SignupGenderBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull LinearLayout emailLoginForm, @NonNull Toolbar idToolbar,
      @NonNull ScrollView loginForm, @NonNull Button man, @NonNull LinearLayout rootLayout,
      @NonNull Button signupSubmit, @NonNull TextView signupText1, @NonNull TextView signupText2,
      @NonNull Button women) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.emailLoginForm = emailLoginForm;
    this.idToolbar = idToolbar;
    this.loginForm = loginForm;
    this.man = man;
    this.rootLayout = rootLayout;
    this.signupSubmit = signupSubmit;
    this.signupText1 = signupText1;
    this.signupText2 = signupText2;
    this.women = women;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind. The parent still gives the
    // root suitable layout params.
    View root = inflater.inflate(R.layout.signup_gender, parent, false);
    if (attachToParent) {
      // A null parent here fails when attachToParent is true, so callers passing true must supply
      // one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break skips the return, and id then names the child that could not be found.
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

      id = R.id.man;
      Button man = ViewBindings.findChildViewById(rootView, id);
      if (man == null) {
        break missingId;
      }

      // No lookup happens, so id stays at R.id.man. The cast throws ClassCastException if the root
      // is not a LinearLayout.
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

      id = R.id.women;
      Button women = ViewBindings.findChildViewById(rootView, id);
      if (women == null) {
        break missingId;
      }

      // All nine looked-up views exist at this point, and the root is passed both as the private
      // root and as rootLayout.
      return new SignupGenderBinding((LinearLayout) rootView, aboutAppbar, emailLoginForm, idToolbar,
          loginForm, man, rootLayout, signupSubmit, signupText1, signupText2, women);
    }
    // Example: if every view except women is present, the break comes from the last check and the
    // message names R.id.women's resource. If man is missing instead, lookups stop there and the
    // later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
