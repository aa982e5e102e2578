/*
 * Binds the myhome layout, whose root is a ScrollView wrapping a ListView, and exposes that list
 * as a field. Each inflate path ends in bind. bind needs only the myhomelist child and throws a
 * NullPointerException with its resource name when the child is missing. getRoot returns the
 * ScrollView that callers add to the screen.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class MyhomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ListView myhomelist;

  private MyhomeBinding(@NonNull ScrollView rootView, @NonNull ListView myhomelist) {
    this.rootView = rootView;
    this.myhomelist = myhomelist;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyhomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyhomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching so that it, rather than parent, is returned. addView
    // below then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.myhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyhomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.myhomelist;
      ListView myhomelist = ViewBindings.findChildViewById(rootView, id);
      if (myhomelist == null) {
        break missingId;
      }

      // The root view itself must be a ScrollView, or this cast throws ClassCastException.
      return new MyhomeBinding((ScrollView) rootView, myhomelist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
