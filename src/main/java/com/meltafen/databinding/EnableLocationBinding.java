/*
 * Binds the enable_location layout, whose LinearLayout root holds the required gpsBtn button. The
 * gpsLayout field is not looked up; it is the root view itself, so getRoot() and gpsLayout return
 * the same object. bind throws a NullPointerException if gps_btn is missing, and a
 * ClassCastException if the root is not a LinearLayout.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class EnableLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gpsBtn;

  @NonNull
  public final LinearLayout gpsLayout;

  private EnableLocationBinding(@NonNull LinearLayout rootView, @NonNull Button gpsBtn,
      @NonNull LinearLayout gpsLayout) {
    this.rootView = rootView;
    this.gpsBtn = gpsBtn;
    this.gpsLayout = gpsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnableLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null.
   */
  @NonNull
  public static EnableLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enable_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gps_btn;
      Button gpsBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpsBtn == null) {
        break missingId;
      }

      // The root is cast both here and in the return, and both casts yield the same reference, so
      // anything done through gpsLayout acts on the root.
      LinearLayout gpsLayout = (LinearLayout) rootView;

      return new EnableLocationBinding((LinearLayout) rootView, gpsBtn, gpsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
