/*
 * Binds the activity_account_disabled layout: a ConstraintLayout root with one required TextView,
 * tips. inflate builds the tree and optionally adds it to a parent. bind then looks up tips and
 * either wraps both views or throws a NullPointerException naming the missing id.
 */
package com.meltafen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class ActivityAccountDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tips;

  private ActivityAccountDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"InflateParams"})
  @NonNull
  public static ActivityAccountDisabledBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to addView below. A given parent only shapes the layout
    // params, and it must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_account_disabled, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityAccountDisabledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tips;
      tips = ViewBindings.findChildViewById(rootView, R.id.tips);
      if (tips == null) {
        id = R.id.tips;
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. tips is non-null here because
      // the lookup above was checked.
      return new ActivityAccountDisabledBinding((ConstraintLayout) rootView, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
