/*
 * Holds typed references to the nine child views of the posts_list_of_user layout, whose root is a
 * RelativeLayout containing an app bar, a toolbar, a refresh container and a paging list.
 * Instances are produced only by bind, which inflate calls on the freshly inflated root. bind
 * verifies each ID in a fixed order and throws on the first one it cannot find. Once an instance
 * is built, its fields and root never change.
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
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.view.LoadMoreRecyclerView;

public final class PostsListOfUserBinding implements ViewBinding {
  /**
   * Private root of the bound tree, returned by getRoot. It is typed as RelativeLayout because
   * that is the class bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once from a successful lookup in bind, so none is null on a
   * built instance.
   */
  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final Toolbar idToolbar;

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
  public final TextView postsMessageNumView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Called only from bind after all nine lookups succeed, which keeps the non-null annotations
   * true.
   */
  private PostsListOfUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout aboutAppbar, @NonNull Toolbar idToolbar,
      @NonNull LinearLayout layout, @NonNull Button loadBtn,
      @NonNull LoadMoreRecyclerView loadMoreRecyclerView, @NonNull TextView loadText,
      @NonNull LinearLayout noDataLayout, @NonNull TextView postsMessageNumView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.idToolbar = idToolbar;
    this.layout = layout;
    this.loadBtn = loadBtn;
    this.loadMoreRecyclerView = loadMoreRecyclerView;
    this.loadText = loadText;
    this.noDataLayout = noDataLayout;
    this.postsMessageNumView = postsMessageNumView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and carries no container layout parameters.
   */
  @NonNull
  public static PostsListOfUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsListOfUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root, which bind needs, while parent
    // still shapes the layout parameters.
    View root = inflater.inflate(R.layout.posts_list_of_user, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsListOfUserBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    missingId: {
      // about_appbar is looked up first and id_toolbar second, so a layout missing both reports
      // about_appbar, and nothing after the first failure is searched.
      id = R.id.about_appbar;
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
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

      id = R.id.postsMessageNumView;
      TextView postsMessageNumView = ViewBindings.findChildViewById(rootView, id);
      if (postsMessageNumView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new PostsListOfUserBinding((RelativeLayout) rootView, aboutAppbar, idToolbar, layout,
          loadBtn, loadMoreRecyclerView, loadText, noDataLayout, postsMessageNumView,
          swipeRefreshLayout);
    }
    // Reached only through a break. The failed ID is reported by its full resource name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
