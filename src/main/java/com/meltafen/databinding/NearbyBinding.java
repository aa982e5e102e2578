/*
 * Binds the nearby layout, a RelativeLayout root holding one PullToRefreshListViewT found by id.
 * inflate builds the tree from the resource, attaches it to a parent only when asked, and passes
 * the root to bind. bind either returns the wrapper or throws, naming the missing id.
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

public final class NearbyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshListViewT pullrefresh;

  private NearbyBinding(@NonNull RelativeLayout rootView,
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
  public static NearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so that the new root, not the parent, is returned and
    // reaches bind.
    View root = inflater.inflate(R.layout.nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.pullrefresh;
      // The lookup's result type comes from the assignment target, so a view with this id but of a
      // different type fails with ClassCastException rather than yielding null.
      PullToRefreshListViewT pullrefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullrefresh == null) {
        break missingId;
      }

      return new NearbyBinding((RelativeLayout) rootView, pullrefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
