/*
 * Holds typed references to the eight child views of the posts_list layout, whose root is a
 * RelativeLayout. Instances come from bind, either called directly on an inflated root or reached
 * through inflate. bind insists that every child ID be present before it builds one. Callers reach
 * the tree through getRoot and through the public final fields, which never change after
 * construction.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.view.LoadMoreRecyclerView;

public final class PostsListBinding implements ViewBinding {
  /**
   * Private root of the bound tree, returned by getRoot. It is typed as RelativeLayout because
   * that is the class bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields hold the views found by bind. Each is non-null, since a single failed lookup
   * stops construction.
   */
  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final Button addNewPostBtn;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Button loadBtn;

  @NonNull
  public final LoadMoreRecyclerView loadMoreRecyclerView;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private PostsListBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton add,
      @NonNull Button addNewPostBtn, @NonNull LinearLayout layout, @NonNull Button loadBtn,
      @NonNull LoadMoreRecyclerView loadMoreRecyclerView, @NonNull TextView loadText,
      @NonNull LinearLayout noDataLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.add = add;
    this.addNewPostBtn = addNewPostBtn;
    this.layout = layout;
    this.loadBtn = loadBtn;
    this.loadMoreRecyclerView = loadMoreRecyclerView;
    this.loadText = loadText;
    this.noDataLayout = noDataLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root without a parent and without parent layout parameters.
   */
  @NonNull
  public static PostsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflater always returns the layout's
    // own root rather than the parent. That root is what bind expects to receive.
    View root = inflater.inflate(R.layout.posts_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsListBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, on a break, the exception reports the first
    // missing ID in this order. For example, a layout lacking both loadBtn and loadText reports
    // loadBtn.
    int id;
    missingId: {
      id = R.id.add;
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.addNewPostBtn;
      Button addNewPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewPostBtn == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.loadBtn;
      Button loadBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadBtn == null) {
        break missingId;
      }

      id = R.id.loadMoreRecyclerView;
      LoadMoreRecyclerView loadMoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadText;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, before any instance exists.
      return new PostsListBinding((RelativeLayout) rootView, add, addNewPostBtn, layout, loadBtn,
          loadMoreRecyclerView, loadText, noDataLayout, swipeRefreshLayout);
    }
    // Reached only by a break from the block above. The resource name, not the raw integer ID,
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
