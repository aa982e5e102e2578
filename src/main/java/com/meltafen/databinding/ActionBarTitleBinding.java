/*
 * Binds the action_bar_title layout, whose FrameLayout root must hold one TextView. That TextView
 * is found by the platform id android.R.id.title rather than an app id. inflate creates the tree
 * and passes it to bind, which either returns the binding or throws, naming the missing view.
 */
package com.meltafen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class ActionBarTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  private ActionBarTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"InflateParams"})
  @NonNull
  public static ActionBarTitleBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to addView below, so parent must be non-null whenever
    // attachToParent is true.
    View view = inflater.inflate(R.layout.action_bar_title, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActionBarTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView title;
      // Uses the framework's title id, so the layout must declare @android:id/title. When that
      // view is absent, the resource name in the message comes from the android package, as in
      // android:id/title.
      title = ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title == null) {
        id = android.R.id.title;
        break missingId;
      }

      return new ActionBarTitleBinding((FrameLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
