/*
 * Wraps the posts_message_list layout. inflate turns the layout resource into a view tree, then
 * bind looks up five required child views by id and stores them in final fields next to the
 * RelativeLayout root. Callers then reach the app bar, toolbar, load-more list, empty-state layout
 * and swipe-refresh container through these fields instead of searching the tree again. bind fails
 * at once with a NullPointerException naming the first id it cannot find, so a layout missing any
 * of them fails when the binding is created.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.view.LoadMoreRecyclerView;

@SuppressWarnings("ALL")
public final class PostsMessageListBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot hands it to whoever attaches or displays the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final LoadMoreRecyclerView loadMoreRecyclerView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PostsMessageListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout aboutAppbar, @NonNull Toolbar idToolbar,
      @NonNull LoadMoreRecyclerView loadMoreRecyclerView, @NonNull LinearLayout noDataLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.idToolbar = idToolbar;
    this.loadMoreRecyclerView = loadMoreRecyclerView;
    this.noDataLayout = noDataLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params of the parent's type
    // but returns the root itself rather than the parent; attaching is then done by hand. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.posts_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsMessageListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup breaks out of this block on null, so the code after the block runs only on
    // failure. Checks follow field order, so if both about_appbar and swipeRefreshLayout are
    // missing only about_appbar is reported.
    missingId: {
      id = R.id.about_appbar;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.loadMoreRecyclerView;
      LoadMoreRecyclerView loadMoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreRecyclerView == null) {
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

      // The cast throws ClassCastException if a caller passes a root that is not a RelativeLayout.
      return new PostsMessageListBinding((RelativeLayout) rootView, aboutAppbar, idToolbar,
          loadMoreRecyclerView, noDataLayout, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
