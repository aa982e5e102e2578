/*
 * Binds the main layout: a LinearLayout root holding an add button, a more button, a
 * RelativeLayout, a HorizontalScrollView, an inner LinearLayout and a ListView. Both inflate
 * overloads build the tree and pass it to bind. bind finds six children by id, reuses the root as
 * mainLayout and returns the binding, or throws naming the first missing id.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

/**
 * Once bound, getRoot and mainLayout refer to the same LinearLayout, so changes made through
 * either affect one view.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final HorizontalScrollView categoryScrollview;

  @NonNull
  public final RelativeLayout categorybarLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button moreBtn;

  @NonNull
  public final ListView newslist;

  private MainBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull LinearLayout categoryLayout, @NonNull HorizontalScrollView categoryScrollview,
      @NonNull RelativeLayout categorybarLayout, @NonNull LinearLayout mainLayout,
      @NonNull Button moreBtn, @NonNull ListView newslist) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.categoryLayout = categoryLayout;
    this.categoryScrollview = categoryScrollview;
    this.categorybarLayout = categorybarLayout;
    this.mainLayout = mainLayout;
    this.moreBtn = moreBtn;
    this.newslist = newslist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false but a possibly null parent gives the root that parent's layout
    // params without adding it. The addView below attaches only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups go add_btn, category_layout, category_scrollview, categorybar_layout, more_btn,
      // newslist; the first absent one in that order ends the block.
      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.category_layout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.category_scrollview;
      HorizontalScrollView categoryScrollview = ViewBindings.findChildViewById(rootView, id);
      if (categoryScrollview == null) {
        break missingId;
      }

      id = R.id.categorybar_layout;
      RelativeLayout categorybarLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorybarLayout == null) {
        break missingId;
      }

      // mainLayout is the root itself rather than a lookup, so id is left unchanged here. It is
      // reassigned before the next check, so an error never names the wrong view.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.more_btn;
      Button moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.newslist;
      ListView newslist = ViewBindings.findChildViewById(rootView, id);
      if (newslist == null) {
        break missingId;
      }

      // Both casts of rootView to LinearLayout succeed or fail together; the earlier one already
      // throws ClassCastException for any other root type.
      return new MainBinding((LinearLayout) rootView, addBtn, categoryLayout, categoryScrollview,
          categorybarLayout, mainLayout, moreBtn, newslist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
