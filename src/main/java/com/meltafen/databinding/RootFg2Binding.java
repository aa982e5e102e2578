/*
 * Wraps the root_fg2 layout and binds no child views; only the LinearLayout root is kept. inflate
 * creates the tree, and bind checks for null and casts the root.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltafen.R;

@SuppressWarnings("ALL")
public final class RootFg2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RootFg2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootFg2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootFg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params for parent but is not attached here; attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.root_fg2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootFg2Binding bind(@NonNull View rootView) {
    // A null cast would pass unnoticed and leave a null root, so null is rejected with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new RootFg2Binding((LinearLayout) rootView);
  }
}
