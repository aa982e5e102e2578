/*
 * Binds the myphoto layout, a LinearLayout root holding an AppBarLayout with a Toolbar, three
 * ImageViews, three Buttons and two TextViews, and exposes each as a final field. The inflate
 * overloads inflate the layout and hand its root to bind, which may also be called on an existing
 * view. bind resolves all ten children in a fixed order. It throws a NullPointerException naming
 * the first id it cannot find, so every field of a returned binding is non-null.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class MyphotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Button selete;

  @NonNull
  public final Button take;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView titleNext;

  @NonNull
  public final Button up;

  /**
   * Private so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private MyphotoBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull Toolbar idToolbar, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull Button selete, @NonNull Button take,
      @NonNull TextView text1, @NonNull TextView titleNext, @NonNull Button up) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.idToolbar = idToolbar;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.selete = selete;
    this.take = take;
    this.text1 = text1;
    this.titleNext = titleNext;
    this.up = up;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyphotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyphotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so that its own root, not parent, is returned and bound.
    // Passing parent still supplies layout params, and attaching afterwards requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.myphoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyphotoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the ten lookups, so after a break it holds the failing one.
    // For example, if about_appbar through imageView3 resolve but selete does not, the exception
    // names selete and the lookups after it never run.
    missingId: {
      id = R.id.about_appbar;
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      // The child lookup searches the root's descendants, so the toolbar is found whether it sits
      // directly under the root or inside the app bar.
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.selete;
      Button selete = ViewBindings.findChildViewById(rootView, id);
      if (selete == null) {
        break missingId;
      }

      id = R.id.take;
      Button take = ViewBindings.findChildViewById(rootView, id);
      if (take == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.titleNext;
      TextView titleNext = ViewBindings.findChildViewById(rootView, id);
      if (titleNext == null) {
        break missingId;
      }

      id = R.id.up;
      Button up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new MyphotoBinding((LinearLayout) rootView, aboutAppbar, idToolbar, imageView1,
          imageView2, imageView3, selete, take, text1, titleNext, up);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
