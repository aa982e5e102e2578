/*
 * Binds the moments layout, a RelativeLayout root that must contain a PullToRefreshListViewT with
 * id pullrefresh. The inflate overloads build the tree and delegate to bind. bind looks up that
 * one view and returns the binding, or throws a NullPointerException naming pullrefresh when it is
 * absent.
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

public final class MomentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshListViewT pullrefresh;

  private MomentsBinding(@NonNull RelativeLayout rootView,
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
  public static MomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; addView below does so only when requested, and a true flag with a
    // null parent throws.
    View root = inflater.inflate(R.layout.moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.pullrefresh;
      PullToRefreshListViewT pullrefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullrefresh == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException.
      return new MomentsBinding((RelativeLayout) rootView, pullrefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
