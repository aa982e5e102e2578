/*
 * Binds the activity_collection_demo layout, whose root is a ViewPager holding a PagerTitleStrip.
 * bind reuses the root as the pager field, so getRoot and pager return the same object. It then
 * looks up the strip by id, and a missing strip makes bind throw a NullPointerException naming
 * pager_title_strip.
 */
package com.meltafen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.meltafen.R;

public final class ActivityCollectionDemoBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerTitleStrip pagerTitleStrip;

  private ActivityCollectionDemoBinding(@NonNull ViewPager rootView, @NonNull ViewPager pager,
      @NonNull PagerTitleStrip pagerTitleStrip) {
    this.rootView = rootView;
    this.pager = pager;
    this.pagerTitleStrip = pagerTitleStrip;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"InflateParams"})
  @NonNull
  public static ActivityCollectionDemoBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_collection_demo, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityCollectionDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ViewPager pager;
      PagerTitleStrip pagerTitleStrip;
      // The root view is itself the pager
      pager = (ViewPager) rootView;

      // The strip is searched for under the pager. If it is not there, id is set to
      // R.id.pager_title_strip and the code after the block turns it into the message text.
      pagerTitleStrip = ViewBindings.findChildViewById(rootView, R.id.pager_title_strip);
      if (pagerTitleStrip == null) {
        id = R.id.pager_title_strip;
        break missingId;
      }

      // rootView and pager receive the same reference, so both fields point to one ViewPager.
      return new ActivityCollectionDemoBinding((ViewPager) rootView, pager, pagerTitleStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
