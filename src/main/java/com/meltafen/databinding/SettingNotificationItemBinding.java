/*
 * Gives typed access to the setting_notification_item layout: a LinearLayout root with a
 * SwitchCompat and a TextView. inflate builds the layout and forwards the root to bind. bind finds
 * switchView and then textView by id and throws a NullPointerException naming the first missing
 * id, so every returned binding has both fields set.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class SettingNotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the AppCompat SwitchCompat, so the layout must use that class or a subclass for this
   * id. A plain Switch there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView textView;

  private SettingNotificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView so that bind gets the inflated root rather than parent.
    View root = inflater.inflate(R.layout.setting_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingNotificationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // Checked after switchView, so when both are missing only switchView is named.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SettingNotificationItemBinding((LinearLayout) rootView, switchView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
