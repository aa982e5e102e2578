/*
 * Binds the signup3 layout to typed fields: an app bar, a toolbar, EditText inputs named
 * signupNation, signupPassword1, signupPhone and signupVertify, and a submit button. The inflate
 * overloads build the tree and pass it to bind. bind resolves each child by id in a fixed order
 * and builds the immutable holder, or throws naming the first id it could not find.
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
 * Instances are built only by bind, so each final field refers to a view in the root's tree.
 */
public final class Signup3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final EditText signupNation;

  @NonNull
  public final EditText signupPassword1;

  @NonNull
  public final EditText signupPhone;

  @NonNull
  public final Button signupSubmitButton;

  @NonNull
  public final EditText signupVertify;

  private Signup3Binding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull Toolbar idToolbar, @NonNull EditText signupNation,
      @NonNull EditText signupPassword1, @NonNull EditText signupPhone,
      @NonNull Button signupSubmitButton, @NonNull EditText signupVertify) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.idToolbar = idToolbar;
    this.signupNation = signupNation;
    this.signupPassword1 = signupPassword1;
    this.signupPhone = signupPhone;
    this.signupSubmitButton = signupSubmitButton;
    this.signupVertify = signupVertify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy or a parent.
    return rootView;
  }

  @NonNull
  public static Signup3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Signup3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind expects. Passing
    // the parent still gives the root layout params suited to that container.
    View root = inflater.inflate(R.layout.signup3, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Signup3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the constructor call to the error code, with id naming the
    // failed view.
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

      id = R.id.signup_nation;
      EditText signupNation = ViewBindings.findChildViewById(rootView, id);
      if (signupNation == null) {
        break missingId;
      }

      id = R.id.signup_password1;
      EditText signupPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (signupPassword1 == null) {
        break missingId;
      }

      id = R.id.signup_phone;
      EditText signupPhone = ViewBindings.findChildViewById(rootView, id);
      if (signupPhone == null) {
        break missingId;
      }

      id = R.id.signup_submit_button;
      Button signupSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (signupSubmitButton == null) {
        break missingId;
      }

      id = R.id.signup_vertify;
      EditText signupVertify = ViewBindings.findChildViewById(rootView, id);
      if (signupVertify == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new Signup3Binding((LinearLayout) rootView, aboutAppbar, idToolbar, signupNation,
          signupPassword1, signupPhone, signupSubmitButton, signupVertify);
    }
    // Example: if only signup_vertify is absent, the six earlier lookups succeed and the message
    // reports R.id.signup_vertify's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
