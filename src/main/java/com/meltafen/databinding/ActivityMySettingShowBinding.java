/*
 * Wraps the activity_my_setting_show layout, which exposes only its ConstraintLayout root. inflate
 * creates the tree and optionally attaches it. bind only checks the root for null and casts it,
 * with no child lookups.
 */
package com.meltafen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meltafen.R;

public final class ActivityMySettingShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMySettingShowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySettingShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"InflateParams"})
  @NonNull
  public static ActivityMySettingShowBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to addView below, so parent must be non-null when
    // attachToParent is true.
    View view = inflater.inflate(R.layout.activity_my_setting_show, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityMySettingShowBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not a
    // ConstraintLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMySettingShowBinding((ConstraintLayout) rootView);
  }
}
