/*
 * Binds the myprofile layout, a ScrollView root holding a ListView, and exposes that list as a
 * field. Both inflate overloads inflate the layout and pass its root to bind. bind requires only
 * myprofilelist and throws a NullPointerException with that id's resource name if it is absent.
 * getRoot returns the ScrollView to add to the screen.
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

public final class MyprofileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ListView myprofilelist;

  private MyprofileBinding(@NonNull ScrollView rootView, @NonNull ListView myprofilelist) {
    this.rootView = rootView;
    this.myprofilelist = myprofilelist;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the ScrollView root rather than parent. addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.myprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyprofileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.myprofilelist;
      ListView myprofilelist = ViewBindings.findChildViewById(rootView, id);
      if (myprofilelist == null) {
        break missingId;
      }

      // ClassCastException results if the root view is not a ScrollView.
      return new MyprofileBinding((ScrollView) rootView, myprofilelist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
