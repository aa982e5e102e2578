/*
 * Holds the views of the user_promote layout: an app bar with a toolbar, a button and four text
 * views under a RelativeLayout root. The inflate overloads build the tree from the resource and
 * call bind. bind finds each child by id and constructs the holder only when all seven are
 * present; otherwise it throws with the missing id's name. Callers then fill the text views and
 * attach listeners through the public fields.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class UserPromoteBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind takes it from the view it is given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final TextView content;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final Button promoteBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, so no argument is ever null here.
   */
  private UserPromoteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout aboutAppbar, @NonNull TextView content,
      @NonNull Toolbar idToolbar, @NonNull Button promoteBtn, @NonNull TextView subtitle,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.content = content;
    this.idToolbar = idToolbar;
    this.promoteBtn = promoteBtn;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than parent. A non-null
    // parent is still needed when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.user_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPromoteBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so breaking out on a null result leaves it holding the
    // first absent view. For example, a missing id_toolbar stops the search before promoteBtn is
    // tried.
    missingId: {
      id = R.id.about_appbar;
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.promoteBtn;
      Button promoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoteBtn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The cast fails with ClassCastException if the root
      // is not a RelativeLayout.
      return new UserPromoteBinding((RelativeLayout) rootView, aboutAppbar, content, idToolbar,
          promoteBtn, subtitle, time, title);
    }
    // Resource name lookup gives a readable id in the error instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
