/*
 * Wraps the user_list layout, whose root is a RelativeLayout holding a LoadMoreRecyclerView, a
 * no-data LinearLayout and a SwipeRefreshLayout. Both inflate overloads end in bind. bind looks up
 * each child once, in a fixed order, and throws a NullPointerException naming the first id it
 * cannot find. Since the constructor is private and only bind calls it, a binding that exists
 * holds all three views.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.view.LoadMoreRecyclerView;

public final class UserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView loadMoreRecyclerView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private UserListBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadMoreRecyclerView loadMoreRecyclerView, @NonNull LinearLayout noDataLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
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
  public static UserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters. Attaching
    // is done by hand just below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the id just tried, so the
    // message after the block names the first missing view.
    missingId: {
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

      // The cast needs the root to be a RelativeLayout; a root of any other type throws
      // ClassCastException here even when all children were found.
      return new UserListBinding((RelativeLayout) rootView, loadMoreRecyclerView, noDataLayout,
          swipeRefreshLayout);
    }
    // getResourceName gives a name of the form package:id/entry. For example, if only the no-data
    // layout is absent, the name ends in id/noDataLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
