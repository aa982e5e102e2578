/*
 * Binds the start layout, whose root is a RelativeLayout. inflate creates the tree and passes its
 * root to bind. bind casts the root into appStartView and then resolves five children by id,
 * throwing an exception that names the first id it cannot find. A binding is only constructed once
 * every lookup has returned a view.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class StartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view itself, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout appStartView;

  @NonNull
  public final Button emailLoginBtn;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final Button signInGoogle;

  @NonNull
  public final TextView terms;

  private StartBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appStartView,
      @NonNull Button emailLoginBtn, @NonNull TextView privacy, @NonNull LinearLayout privacyLayout,
      @NonNull Button signInGoogle, @NonNull TextView terms) {
    this.rootView = rootView;
    this.appStartView = appStartView;
    this.emailLoginBtn = emailLoginBtn;
    this.privacy = privacy;
    this.privacyLayout = privacyLayout;
    this.signInGoogle = signInGoogle;
    this.terms = terms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent without attaching it, and is added below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child is present.
      RelativeLayout appStartView = (RelativeLayout) rootView;

      // Each failed lookup breaks with id holding that view. For example, if only terms is
      // missing, the four lookups before it pass and the message names R.id.terms.
      id = R.id.email_login_btn;
      Button emailLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginBtn == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_google;
      Button signInGoogle = ViewBindings.findChildViewById(rootView, id);
      if (signInGoogle == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      return new StartBinding((RelativeLayout) rootView, appStartView, emailLoginBtn, privacy,
          privacyLayout, signInGoogle, terms);
    }
    // This is reached only by a break, and maps the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
