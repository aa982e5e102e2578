/*
 * Binds the user_remarks layout: an app bar, a toolbar, a done text view and an edit text under a
 * RelativeLayout root. inflate creates the tree and passes it to bind. bind searches for the four
 * children in order and builds the holder only if none is missing. A missing child produces an
 * exception that names the absent id.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class UserRemarksBinding implements ViewBinding {
  /**
   * Returned by getRoot, taken from the view handed to bind by a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView done;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final EditText textEditText;

  private UserRemarksBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView done, @NonNull Toolbar idToolbar, @NonNull EditText textEditText) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.done = done;
    this.idToolbar = idToolbar;
    this.textEditText = textEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.user_remarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRemarksBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so the failure path after this block reports the first
    // view not found. Example: if done is missing, id_toolbar and textEditText are never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.textEditText;
      EditText textEditText = ViewBindings.findChildViewById(rootView, id);
      if (textEditText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws if the root is not a
      // RelativeLayout.
      return new UserRemarksBinding((RelativeLayout) rootView, appbar, done, idToolbar,
          textEditText);
    }
    // Turns the numeric id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
