/*
 * Wraps the about layout. inflate builds its view tree and hands it to bind, which finds six
 * required children by id and stores them with the root in final fields. Callers can either
 * inflate a new tree or bind one they already have. Either way each public view field is set once,
 * and getRoot returns the outer LinearLayout.
 */
package com.meltafen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final AppBarLayout aboutAppbar;

  public final TextView aboutVersion;

  public final Toolbar idToolbar;

  public final ImageView imageView;

  public final TextView privacy;

  public final TextView terms;

  private AboutBinding(@NonNull LinearLayout rootView, AppBarLayout aboutAppbar,
      TextView aboutVersion, Toolbar idToolbar, ImageView imageView, TextView privacy,
      TextView terms) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.aboutVersion = aboutVersion;
    this.idToolbar = idToolbar;
    this.imageView = imageView;
    this.privacy = privacy;
    this.terms = terms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"InflateParams"})
  @NonNull
  public static AboutBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, while false stops the
    // inflater from attaching the view. The addView call below attaches it instead, so parent must
    // be non-null whenever attachToParent is true.
    View view = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first required child that is missing and reports its id
    missingId: {
      AppBarLayout aboutAppbar;
      TextView aboutVersion;
      Toolbar idToolbar;
      ImageView imageView;
      TextView privacy;
      TextView terms;
      // Lookups run in a fixed order, so when several ids are missing only the first is reported.
      // For example, with about_appbar present and about_version absent, id becomes
      // R.id.about_version and the terms lookup never runs.
      aboutAppbar = ViewBindings.findChildViewById(rootView, R.id.about_appbar);
      if (aboutAppbar == null) {
        id = R.id.about_appbar;
        break missingId;
      }

      aboutVersion = ViewBindings.findChildViewById(rootView, R.id.about_version);
      if (aboutVersion == null) {
        id = R.id.about_version;
        break missingId;
      }

      idToolbar = ViewBindings.findChildViewById(rootView, R.id.id_toolbar);
      if (idToolbar == null) {
        id = R.id.id_toolbar;
        break missingId;
      }

      imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      privacy = ViewBindings.findChildViewById(rootView, R.id.privacy);
      if (privacy == null) {
        id = R.id.privacy;
        break missingId;
      }

      terms = ViewBindings.findChildViewById(rootView, R.id.terms);
      if (terms == null) {
        id = R.id.terms;
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AboutBinding((LinearLayout) rootView, aboutAppbar, aboutVersion, idToolbar,
          imageView, privacy, terms);
    }
    // Converts the numeric id into its resource name, in the form package:id/entry, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
