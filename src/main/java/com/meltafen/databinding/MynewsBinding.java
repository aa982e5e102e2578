/*
 * Binds the mynews layout, whose root view is itself a ViewPager, so the binding's root and its
 * pager field refer to the same object. The inflate overloads inflate the layout and pass its root
 * to bind. No child lookup takes place.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.meltafen.R;

public final class MynewsBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager pager;

  private MynewsBinding(@NonNull ViewPager rootView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static MynewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MynewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mynews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MynewsBinding bind(@NonNull View rootView) {
    // Checked by hand because no child lookup runs that would fail on a missing view. The message
    // gives only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The pager is the root view itself, so it is taken by casting rather than by a child lookup.
    // A root that is not a ViewPager throws ClassCastException.
    ViewPager pager = (ViewPager) rootView;
    return new MynewsBinding((ViewPager) rootView, pager);
  }
}
