/*
 * Binds the user_visit layout, whose CoordinatorLayout root holds an app bar, toolbar, tab strip
 * and view pager. inflate builds the tree and calls bind. bind looks up the four children by id
 * and uses the root itself for mainContent. The holder is returned only when every child is found;
 * otherwise the first missing id is reported by an exception.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class UserVisitBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that bind also stores in mainContent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final Toolbar idToolbar;

  /**
   * Refers to the root view itself, not to a child, so it is always identical to getRoot.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout tabs;

  private UserVisitBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ViewPager container, @NonNull Toolbar idToolbar,
      @NonNull CoordinatorLayout mainContent, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.idToolbar = idToolbar;
    this.mainContent = mainContent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root, which bind expects. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVisitBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a failed lookup leaves here with the id of the first
    // missing view.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      // Taken by cast instead of an id lookup because findChildViewById only searches descendants
      // and would not match the root. No break is needed, since the root cannot be missing.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Runs only after appbar, container, idToolbar and tabs are all found. Both casts fail if
      // the root is not a CoordinatorLayout.
      return new UserVisitBinding((CoordinatorLayout) rootView, appbar, container, idToolbar,
          mainContent, tabs);
    }
    // The resource name of the stored id makes the error message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
