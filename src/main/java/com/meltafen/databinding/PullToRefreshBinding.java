/*
 * Binds the pull_to_refresh layout, whose LinearLayout root contains a single
 * PullToRefreshListViewT with id list. inflate builds the tree, and bind looks the list up and
 * throws a NullPointerException naming that id if it is absent.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.view.PullToRefreshListViewT;

@SuppressWarnings("ALL")
public final class PullToRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListViewT list;

  private PullToRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListViewT list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pull_to_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // There is only one lookup, so any failure reports the list id.
    missingId: {
      id = R.id.list;
      PullToRefreshListViewT list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PullToRefreshBinding((LinearLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
