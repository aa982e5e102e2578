/*
 * Ties R.layout.category_title, whose root is itself a single TextView, to a typed field. bind
 * therefore does no child lookup and only checks that the root is non-null and a TextView.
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

public final class CategoryTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, exposed under a field name.
   */
  @NonNull
  public final TextView categoryTitle;

  private CategoryTitleBinding(@NonNull TextView rootView, @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given with false so that the root takes layout params fitting parent; addView
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTitleBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check makes a null root fail right away with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts act on the same object, so categoryTitle and getRoot() return one TextView; any
    // other root class throws ClassCastException.
    TextView categoryTitle = (TextView) rootView;

    return new CategoryTitleBinding((TextView) rootView, categoryTitle);
  }
}
