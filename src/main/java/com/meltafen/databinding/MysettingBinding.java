/*
 * Binds the mysetting layout: inflate builds the tree from the layout resource and passes its root
 * to bind. bind resolves an app bar, a toolbar and four list views by id and wraps them with the
 * root LinearLayout. Lookups run in a fixed order and stop at the first view that is absent, so
 * the error names only that one id even when several are missing. The fields are public and final,
 * so the returned object keeps the views found at bind time.
 */
package com.meltafen.databinding;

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

public final class MysettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final ListView settingList;

  @NonNull
  public final ListView settingLogoutList;

  @NonNull
  public final ListView settingNotificationList;

  @NonNull
  public final ListView settingShowList;

  private MysettingBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull Toolbar idToolbar, @NonNull ListView settingList,
      @NonNull ListView settingLogoutList, @NonNull ListView settingNotificationList,
      @NonNull ListView settingShowList) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.idToolbar = idToolbar;
    this.settingList = settingList;
    this.settingLogoutList = settingLogoutList;
    this.settingNotificationList = settingNotificationList;
    this.settingShowList = settingShowList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MysettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MysettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and applied separately below, because inflating with
    // true would return the parent instead of the new root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.mysetting, parent, false);
    // When attachToParent is true, parent must be non-null; the null parent from the one-argument
    // overload is only ever paired with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MysettingBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.about_appbar;
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.settingList;
      ListView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.settingLogoutList;
      ListView settingLogoutList = ViewBindings.findChildViewById(rootView, id);
      if (settingLogoutList == null) {
        break missingId;
      }

      id = R.id.settingNotificationList;
      ListView settingNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (settingNotificationList == null) {
        break missingId;
      }

      id = R.id.settingShowList;
      ListView settingShowList = ViewBindings.findChildViewById(rootView, id);
      if (settingShowList == null) {
        break missingId;
      }

      return new MysettingBinding((LinearLayout) rootView, aboutAppbar, idToolbar, settingList,
          settingLogoutList, settingNotificationList, settingShowList);
    }
    // Reached only through a break, with id still set to the first lookup that failed; the
    // resource name, in package:id/settingList form for example, makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
