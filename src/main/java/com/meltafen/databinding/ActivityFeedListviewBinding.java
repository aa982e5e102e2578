/*
 * Wraps the activity_feed_listview layout, which exposes only its LinearLayout root. inflate
 * creates the tree and optionally adds it to a parent. bind checks the root for null and casts it,
 * with no child lookups.
 */
package com.meltafen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltafen.R;

public final class ActivityFeedListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityFeedListviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"InflateParams"})
  @NonNull
  public static ActivityFeedListviewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to addView below, so parent must be non-null whenever
    // attachToParent is true.
    View view = inflater.inflate(R.layout.activity_feed_listview, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityFeedListviewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. Otherwise the cast
    // requires a LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFeedListviewBinding((LinearLayout) rootView);
  }
}
