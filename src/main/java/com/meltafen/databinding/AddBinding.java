/*
 * Ties R.layout.add to typed fields: a LinearLayout root holding an AppBarLayout, an EditText, a
 * TextView and an appcompat Toolbar. inflate builds the tree and passes its root to bind, which
 * looks up all four children in a fixed order. The first missing child ends binding with a
 * NullPointerException naming its id, so a returned instance has every field set.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final EditText addContent;

  @NonNull
  public final TextView done;

  @NonNull
  public final Toolbar idToolbar;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private AddBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull EditText addContent, @NonNull TextView done, @NonNull Toolbar idToolbar) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.addContent = addContent;
    this.done = done;
    this.idToolbar = idToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root layout params fitting parent without attaching it;
    // addView then attaches on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // For example, if done is missing, about_appbar and add_content were found, id holds R.id.done
    // at the break, and the message names done.
    missingId: {
      id = R.id.about_appbar;
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
        break missingId;
      }

      id = R.id.add_content;
      EditText addContent = ViewBindings.findChildViewById(rootView, id);
      if (addContent == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      // This must be androidx.appcompat.widget.Toolbar; a view of another class under this id
      // throws ClassCastException rather than returning null.
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AddBinding((LinearLayout) rootView, aboutAppbar, addContent, done, idToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
