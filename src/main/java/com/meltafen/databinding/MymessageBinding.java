/*
 * Binds the mymessage layout, a LinearLayout root holding a ListView and a LinearLayout found by
 * the noDataLayout id, and exposes both as fields. The inflate overloads produce the tree and
 * delegate to bind. bind looks up mymessagelist and then noDataLayout, throwing a
 * NullPointerException with the first missing id's resource name. A returned binding always has
 * both views.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class MymessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mymessagelist;

  @NonNull
  public final LinearLayout noDataLayout;

  private MymessageBinding(@NonNull LinearLayout rootView, @NonNull ListView mymessagelist,
      @NonNull LinearLayout noDataLayout) {
    this.rootView = rootView;
    this.mymessagelist = mymessagelist;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MymessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MymessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it, not parent, is returned and bound. Attaching
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.mymessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MymessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mymessagelist;
      ListView mymessagelist = ViewBindings.findChildViewById(rootView, id);
      if (mymessagelist == null) {
        break missingId;
      }

      // Reached only if mymessagelist was found, so on a break id names noDataLayout as the
      // missing view.
      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      // ClassCastException results if the root view is not a LinearLayout.
      return new MymessageBinding((LinearLayout) rootView, mymessagelist, noDataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
