/*
 * Binds the activity_splash_bak layout: a ConstraintLayout root with an ImageView and two
 * TextViews, the second being timer. inflate builds the tree and calls bind. bind looks up image,
 * title and timer in that order and stores them, or throws a NullPointerException naming the first
 * one missing.
 */
package com.meltafen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class ActivitySplashBakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView splashActivityImage;

  @NonNull
  public final TextView splashActivityTitle;

  @NonNull
  public final TextView timer;

  private ActivitySplashBakBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView splashActivityImage, @NonNull TextView splashActivityTitle,
      @NonNull TextView timer) {
    this.rootView = rootView;
    this.splashActivityImage = splashActivityImage;
    this.splashActivityTitle = splashActivityTitle;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"InflateParams"})
  @NonNull
  public static ActivitySplashBakBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to addView below, so parent must be non-null when
    // attachToParent is true.
    View view = inflater.inflate(R.layout.activity_splash_bak, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySplashBakBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView splashActivityImage;
      TextView splashActivityTitle;
      TextView timer;
      // Checks run in the order image, title, timer. For example, a layout lacking only timer
      // passes the first two lookups and fails at the third with id R.id.timer.
      splashActivityImage = ViewBindings.findChildViewById(rootView, R.id.splash_activity_image);
      if (splashActivityImage == null) {
        id = R.id.splash_activity_image;
        break missingId;
      }

      splashActivityTitle = ViewBindings.findChildViewById(rootView, R.id.splash_activity_title);
      if (splashActivityTitle == null) {
        id = R.id.splash_activity_title;
        break missingId;
      }

      timer = ViewBindings.findChildViewById(rootView, R.id.timer);
      if (timer == null) {
        id = R.id.timer;
        break missingId;
      }

      // The cast requires a ConstraintLayout root. All three views here were checked non-null
      // above, matching the constructor's @NonNull parameters.
      return new ActivitySplashBakBinding((ConstraintLayout) rootView, splashActivityImage,
          splashActivityTitle, timer);
    }
    // Reached only through a break, so id always holds a real view id from the checks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
