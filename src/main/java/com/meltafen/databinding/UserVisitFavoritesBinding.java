/*
 * Binds the user_visit_favorites layout, which has a single required child: a pull-to-refresh list
 * view under a RelativeLayout root. inflate builds the tree and passes it to bind. bind returns
 * the holder if that child is found, or throws naming its id.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.view.PullToRefreshListViewT;

public final class UserVisitFavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child this binding requires; bind fails if the layout lacks it.
   */
  @NonNull
  public final PullToRefreshListViewT pullrefresh;

  private UserVisitFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshListViewT pullrefresh) {
    this.rootView = rootView;
    this.pullrefresh = pullrefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVisitFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVisitFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attachToRoot is false. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.user_visit_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVisitFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before the search lets the code after this block name the missing view.
    missingId: {
      id = R.id.pullrefresh;
      PullToRefreshListViewT pullrefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullrefresh == null) {
        break missingId;
      }

      // Reached only when pullrefresh was found. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new UserVisitFavoritesBinding((RelativeLayout) rootView, pullrefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
