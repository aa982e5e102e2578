/*
 * Binds the activity_my_setting_show_gender layout: a LinearLayout root holding an AppBarLayout, a
 * Toolbar and a ListView. It uses the same three ids as ActivityMySettingNotificationBinding.
 * inflate builds the tree and calls bind, which searches for each id in turn. bind returns a
 * binding only if all three are found, and otherwise throws, naming the first missing one.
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

public final class ActivityMySettingShowGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final AppBarLayout aboutAppbar;

  public final Toolbar idToolbar;

  public final ListView settingList;

  private ActivityMySettingShowGenderBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMySettingShowGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"InflateParams"})
  @NonNull
  public static ActivityMySettingShowGenderBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to addView below, so parent must be non-null whenever
    // attachToParent is true.
    View view = inflater.inflate(R.layout.activity_my_setting_show_gender, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityMySettingShowGenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppBarLayout aboutAppbar;
      Toolbar idToolbar;
      ListView settingList;
      // The app bar is checked first. For example, a layout missing both the app bar and the list
      // reports only R.id.about_appbar.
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

      settingList = ViewBindings.findChildViewById(rootView, R.id.settingList);
      if (settingList == null) {
        id = R.id.settingList;
        break missingId;
      }

      return new ActivityMySettingShowGenderBinding((LinearLayout) rootView, aboutAppbar,
          idToolbar, settingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
