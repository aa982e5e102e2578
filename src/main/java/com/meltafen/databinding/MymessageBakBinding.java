/*
 * Binds the mymessage_bak layout: a LinearLayout root holding a ListView and a nested LinearLayout
 * under the noDataLayout id. The child ids and field types match the mymessage binding, but the
 * inflate overloads load mymessage_bak. Both overloads end in bind, which checks the two children
 * in order and throws a NullPointerException naming the first missing id.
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

public final class MymessageBakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mymessagelist;

  @NonNull
  public final LinearLayout noDataLayout;

  private MymessageBakBinding(@NonNull LinearLayout rootView, @NonNull ListView mymessagelist,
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
  public static MymessageBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MymessageBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root is what bind receives. The later addView needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.mymessage_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MymessageBakBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mymessagelist;
      ListView mymessagelist = ViewBindings.findChildViewById(rootView, id);
      if (mymessagelist == null) {
        break missingId;
      }

      // If the view with this id is not a LinearLayout, assigning it to this typed local throws
      // ClassCastException rather than returning null.
      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new MymessageBakBinding((LinearLayout) rootView, mymessagelist, noDataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
