/*
 * Binds root_fg4, a LinearLayout with two ListViews, settinglist and settinglogoutlist. inflate
 * creates the tree, and bind finds both lists by id and keeps them in final fields. If either is
 * absent, bind throws a NullPointerException naming it.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

@SuppressWarnings("ALL")
public final class RootFg4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both lists must exist in the layout; bind never builds a binding with either field null.
   */
  @NonNull
  public final ListView settinglist;

  @NonNull
  public final ListView settinglogoutlist;

  private RootFg4Binding(@NonNull LinearLayout rootView, @NonNull ListView settinglist,
      @NonNull ListView settinglogoutlist) {
    this.rootView = rootView;
    this.settinglist = settinglist;
    this.settinglogoutlist = settinglogoutlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootFg4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootFg4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root matching layout params while returning it
    // directly. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.root_fg4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootFg4Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // settinglist is checked before settinglogoutlist, so with both missing only settinglist is
    // named.
    missingId: {
      id = R.id.settinglist;
      // findChildViewById looks only among the views below rootView.
      ListView settinglist = ViewBindings.findChildViewById(rootView, id);
      if (settinglist == null) {
        break missingId;
      }

      id = R.id.settinglogoutlist;
      ListView settinglogoutlist = ViewBindings.findChildViewById(rootView, id);
      if (settinglogoutlist == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new RootFg4Binding((LinearLayout) rootView, settinglist, settinglogoutlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
