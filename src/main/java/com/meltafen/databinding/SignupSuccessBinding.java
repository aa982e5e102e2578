/*
 * Binds the signup_success layout. inflate builds the tree and bind finds the two required
 * children, signupDadaid and signupSubmit, throwing if either is absent. The root must be a
 * LinearLayout.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class SignupSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView signupDadaid;

  @NonNull
  public final Button signupSubmit;

  private SignupSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView signupDadaid,
      @NonNull Button signupSubmit) {
    this.rootView = rootView;
    this.signupDadaid = signupDadaid;
    this.signupSubmit = signupSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signup_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // signup_dadaid is checked first. If both views are missing, the message names signup_dadaid,
    // and signup_submit is never looked up.
    missingId: {
      id = R.id.signup_dadaid;
      TextView signupDadaid = ViewBindings.findChildViewById(rootView, id);
      if (signupDadaid == null) {
        break missingId;
      }

      id = R.id.signup_submit;
      Button signupSubmit = ViewBindings.findChildViewById(rootView, id);
      if (signupSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups succeed, so a wrong root
      // type surfaces as ClassCastException only when the children exist.
      return new SignupSuccessBinding((LinearLayout) rootView, signupDadaid, signupSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
