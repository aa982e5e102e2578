/*
 * Binds the activity_my_setting_notification layout: a LinearLayout root with an AppBarLayout, a
 * Toolbar and a ListView. inflate builds the tree and passes it to bind. bind finds the three
 * views by id in that order and either wraps them or throws a NullPointerException naming the
 * first one absent.
 */
package com.meltafen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMySettingNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final AppBarLayout aboutAppbar;

  public final Toolbar idToolbar;

  public final ListView settingList;

  private ActivityMySettingNotificationBinding(@NonNull LinearLayout rootView,
      AppBarLayout aboutAppbar, Toolbar idToolbar, ListView settingList) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.idToolbar = idToolbar;
    this.settingList = settingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySettingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"InflateParams"})
  @NonNull
  public static ActivityMySettingNotificationBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to addView below, so a null parent with attachToParent true
    // cannot be used.
    View view = inflater.inflate(R.layout.activity_my_setting_notification, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityMySettingNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppBarLayout aboutAppbar;
      Toolbar idToolbar;
      ListView settingList;
      aboutAppbar = ViewBindings.findChildViewById(rootView, R.id.about_appbar);
      if (aboutAppbar == null) {
        id = R.id.about_appbar;
        break missingId;
      }

      idToolbar = ViewBindings.findChildViewById(rootView, R.id.id_toolbar);
      if (idToolbar == null) {
        id = R.id.id_toolbar;
        break missingId;
      }

      // settingList is the last lookup. If it alone is missing, the app bar and toolbar were found
      // but are discarded when the exception is thrown.
      settingList = ViewBindings.findChildViewById(rootView, R.id.settingList);
      if (settingList == null) {
        id = R.id.settingList;
        break missingId;
      }

      return new ActivityMySettingNotificationBinding((LinearLayout) rootView, aboutAppbar,
          idToolbar, settingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
