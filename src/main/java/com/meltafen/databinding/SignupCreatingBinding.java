/*
 * Binds the signup_creating layout, which has only two looked-up children: an inner LinearLayout
 * and one text label. The root is exposed both through getRoot and as rootLayout. The inflate
 * overloads build the tree and call bind. bind resolves the two ids, then builds the holder or
 * throws naming the missing one.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class SignupCreatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emailLoginForm;

  /**
   * Same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView signupText1;

  private SignupCreatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emailLoginForm, @NonNull LinearLayout rootLayout,
      @NonNull TextView signupText1) {
    this.rootView = rootView;
    this.emailLoginForm = emailLoginForm;
    this.rootLayout = rootLayout;
    this.signupText1 = signupText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupCreatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. Attachment, if requested, follows,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.signup_creating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupCreatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here, so id still names the missing view when the message is
    // built.
    missingId: {
      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      // No lookup happens, so id still holds R.id.email_login_form. The cast throws
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.signup_text1;
      TextView signupText1 = ViewBindings.findChildViewById(rootView, id);
      if (signupText1 == null) {
        break missingId;
      }

      return new SignupCreatingBinding((LinearLayout) rootView, emailLoginForm, rootLayout,
          signupText1);
    }
    // Example: if email_login_form is found but signup_text1 is not, the message carries
    // R.id.signup_text1's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
