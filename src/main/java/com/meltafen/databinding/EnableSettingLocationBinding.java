/*
 * Binds the enable_setting_location layout, which has the same shape as the location binding
 * above: a required gpsBtn and a gpsLayout field that is the LinearLayout root itself. Only one
 * child lookup happens, so the only missing-view error it can raise names gps_btn.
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

public final class EnableSettingLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gpsBtn;

  @NonNull
  public final LinearLayout gpsLayout;

  private EnableSettingLocationBinding(@NonNull LinearLayout rootView, @NonNull Button gpsBtn,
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
  public static EnableSettingLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnableSettingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent. bind needs
    // that root, since it casts it to LinearLayout.
    View root = inflater.inflate(R.layout.enable_setting_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableSettingLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gps_btn;
      Button gpsBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpsBtn == null) {
        break missingId;
      }

      // This is an alias of the root, not a lookup, so this step cannot break out of the block.
      LinearLayout gpsLayout = (LinearLayout) rootView;

      return new EnableSettingLocationBinding((LinearLayout) rootView, gpsBtn, gpsLayout);
    }
    // Runs only when gps_btn is absent, since that is the only break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
