/*
 * Binds the user_list_ad layout, a LinearLayout root holding a single TemplateView. The inflate
 * overloads inflate the layout and pass the root to bind. bind returns a binding only if that
 * TemplateView is found, and otherwise throws an exception naming the missing ID.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.ads.nativetemplates.TemplateView;

public final class UserListAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemplateView adViewContainer;

  /**
   * Only bind calls this, after checking adViewContainer is non-null.
   */
  private UserListAdBinding(@NonNull LinearLayout rootView,
      @NonNull TemplateView adViewContainer) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached; when attachToParent is true, addView attaches it
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static UserListAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_list_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListAdBinding bind(@NonNull View rootView) {
    // Looks up the required child; reports its ID when it is missing.
    int id;
    // With one lookup, id is always R.id.ad_view_container when the break is taken. A view with
    // that ID that is not a TemplateView throws ClassCastException instead.
    missingId: {
      id = R.id.ad_view_container;
      TemplateView adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new UserListAdBinding((LinearLayout) rootView, adViewContainer);
    }
    // Builds the message from the resource name of the missing ID, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
