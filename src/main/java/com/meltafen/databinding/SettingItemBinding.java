/*
 * Gives typed access to the setting_item layout, whose root is itself a TextView. Unlike the
 * id-based bindings, bind does no lookup and exposes the root as text1.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltafen.R;

public final class SettingItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SettingItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null rootView fail here with the message rootView; otherwise a
    // null would pass through the cast and end up in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView are the same object; a root of any other view type throws
    // ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new SettingItemBinding((TextView) rootView, text1);
  }
}
