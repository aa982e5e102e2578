/*
 * Binds the favorites layout, a RelativeLayout root holding one PullToRefreshListViewT named
 * pullrefresh. inflate creates the view tree and bind locates that list, throwing a
 * NullPointerException with the resource name when the list is missing.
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

public final class FavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshListViewT pullrefresh;

  private FavoritesBinding(@NonNull RelativeLayout rootView,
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
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pullrefresh;
      // findChildViewById returns null when the id is absent. The result type comes from the
      // variable, so a view of another class under this id fails with ClassCastException rather
      // than the missing-view message.
      PullToRefreshListViewT pullrefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullrefresh == null) {
        break missingId;
      }

      // The root cast comes last, so a missing pullrefresh is reported before a wrong root type
      // would be.
      return new FavoritesBinding((RelativeLayout) rootView, pullrefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
