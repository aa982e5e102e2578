/*
 * Binds the activity_not_available layout: a LinearLayout root with an AppBarLayout and a Toolbar.
 * inflate builds the tree and passes it to bind. bind finds the two views by id, app bar first,
 * and either wraps them or throws a NullPointerException naming the missing one.
 */
package com.meltafen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityNotAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final AppBarLayout appbar;

  public final Toolbar idToolbar;

  private ActivityNotAvailableBinding(@NonNull LinearLayout rootView, AppBarLayout appbar,
      Toolbar idToolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.idToolbar = idToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"InflateParams"})
  @NonNull
  public static ActivityNotAvailableBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_not_available, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityNotAvailableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppBarLayout appbar;
      Toolbar idToolbar;
      // The bar in this layout is found by R.id.appbar, while AboutBinding and the two setting
      // bindings use R.id.about_appbar.
      appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      idToolbar = ViewBindings.findChildViewById(rootView, R.id.id_toolbar);
      if (idToolbar == null) {
        id = R.id.id_toolbar;
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityNotAvailableBinding((LinearLayout) rootView, appbar, idToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
