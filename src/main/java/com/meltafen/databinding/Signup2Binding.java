/*
 * Binds the signup2 layout to typed fields, so callers get its app bar, toolbar, two text labels,
 * RoundImageView, three EditText inputs and submit button without looking up ids themselves. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every required child by
 * id and hands them to the private constructor. bind can also be called on its own for a tree
 * inflated elsewhere.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.meltafen.RoundImageView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances are created only through bind, so every object holds views already found in its root's
 * tree, and each final field is set exactly once.
 */
public final class Signup2Binding implements ViewBinding {
  /**
   * The tree's top view, kept private and returned by getRoot to meet the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final TextView mytopicAvatarTextview;

  @NonNull
  public final TextView mytopicUsernameTextview;

  @NonNull
  public final RoundImageView signupAvater;

  @NonNull
  public final EditText signupBirth;

  @NonNull
  public final EditText signupGender;

  @NonNull
  public final Button signupSubmitButton;

  @NonNull
  public final EditText signupUsername;

  private Signup2Binding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull Toolbar idToolbar, @NonNull TextView mytopicAvatarTextview,
      @NonNull TextView mytopicUsernameTextview, @NonNull RoundImageView signupAvater,
      @NonNull EditText signupBirth, @NonNull EditText signupGender,
      @NonNull Button signupSubmitButton, @NonNull EditText signupUsername) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.idToolbar = idToolbar;
    this.mytopicAvatarTextview = mytopicAvatarTextview;
    this.mytopicUsernameTextview = mytopicUsernameTextview;
    this.signupAvater = signupAvater;
    this.signupBirth = signupBirth;
    this.signupGender = signupGender;
    this.signupSubmitButton = signupSubmitButton;
    this.signupUsername = signupUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Signup2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Signup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the XML root's layout params are resolved against it. attachToRoot
    // stays false so the inflater returns the layout's own root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.signup2, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Signup2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and leaving id set to the
    // view that was not found.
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

      id = R.id.mytopic_avatar_textview;
      TextView mytopicAvatarTextview = ViewBindings.findChildViewById(rootView, id);
      if (mytopicAvatarTextview == null) {
        break missingId;
      }

      id = R.id.mytopic_username_textview;
      TextView mytopicUsernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (mytopicUsernameTextview == null) {
        break missingId;
      }

      id = R.id.signup_avater;
      RoundImageView signupAvater = ViewBindings.findChildViewById(rootView, id);
      if (signupAvater == null) {
        break missingId;
      }

      id = R.id.signup_birth;
      EditText signupBirth = ViewBindings.findChildViewById(rootView, id);
      if (signupBirth == null) {
        break missingId;
      }

      id = R.id.signup_gender;
      EditText signupGender = ViewBindings.findChildViewById(rootView, id);
      if (signupGender == null) {
        break missingId;
      }

      id = R.id.signup_submit_button;
      Button signupSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (signupSubmitButton == null) {
        break missingId;
      }

      id = R.id.signup_username;
      EditText signupUsername = ViewBindings.findChildViewById(rootView, id);
      if (signupUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new Signup2Binding((LinearLayout) rootView, aboutAppbar, idToolbar,
          mytopicAvatarTextview, mytopicUsernameTextview, signupAvater, signupBirth, signupGender,
          signupSubmitButton, signupUsername);
    }
    // Example: if about_appbar through signup_avater are found but signup_birth is not, id still
    // holds R.id.signup_birth. Its resource name goes into the message, and the lookups after it
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
