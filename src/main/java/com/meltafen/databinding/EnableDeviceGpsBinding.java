/*
 * Binds the enable_device_gps layout: a LinearLayout root that holds the gpsBtn button and a
 * separate gpsLayout container. bind looks up gpsBtn first and then gpsLayout, and returns the
 * binding only when both exist. Otherwise it throws a NullPointerException naming the first id it
 * could not find. When inflate is given a parent and attachToParent is true, it adds the new root
 * to that parent before binding it.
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

public final class EnableDeviceGpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gpsBtn;

  @NonNull
  public final LinearLayout gpsLayout;

  private EnableDeviceGpsBinding(@NonNull LinearLayout rootView, @NonNull Button gpsBtn,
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
  public static EnableDeviceGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnableDeviceGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enable_device_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableDeviceGpsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gps_btn;
      Button gpsBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpsBtn == null) {
        break missingId;
      }

      // Unlike the location bindings below, gpsLayout here is a child looked up by id and not the
      // root itself, so the layout must hold a view with this id below its root.
      id = R.id.gps_layout;
      LinearLayout gpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsLayout == null) {
        break missingId;
      }

      return new EnableDeviceGpsBinding((LinearLayout) rootView, gpsBtn, gpsLayout);
    }
    // If gps_btn is missing, id still holds gps_btn, so the message names it and gps_layout is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
