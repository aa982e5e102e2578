/*
 * Binds the topicnews layout, whose root view is itself the ViewPager. No child lookups are done,
 * so bind only checks for null and casts.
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

public final class TopicnewsBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  /**
   * This holds the same object as the root, so pager and getRoot() return one view.
   */
  @NonNull
  public final ViewPager pager;

  private TopicnewsBinding(@NonNull ViewPager rootView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicnewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicnewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topicnews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicnewsBinding bind(@NonNull View rootView) {
    // With no lookups to fail, a null root is the only case rejected here, and the message is
    // simply rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a ViewPager, this throws ClassCastException.
    ViewPager pager = (ViewPager) rootView;

    return new TopicnewsBinding((ViewPager) rootView, pager);
  }
}
