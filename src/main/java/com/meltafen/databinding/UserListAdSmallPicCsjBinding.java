/*
 * Binds the user_list_ad_small_pic_csj layout, a RelativeLayout root containing one FrameLayout,
 * exposed as ivListitemExpress. Both inflate overloads end in bind. bind builds the binding only
 * when that FrameLayout is present under the root, and otherwise throws an exception naming its
 * ID.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class UserListAdSmallPicCsjBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ivListitemExpress;

  /**
   * Private, so the only path to an instance is bind, which has already rejected a missing
   * ivListitemExpress.
   */
  private UserListAdSmallPicCsjBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ivListitemExpress) {
    this.rootView = rootView;
    this.ivListitemExpress = ivListitemExpress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListAdSmallPicCsjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, since attachToRoot is always false. A
   * later addView attaches the root, and that call needs a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static UserListAdSmallPicCsjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_list_ad_small_pic_csj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListAdSmallPicCsjBinding bind(@NonNull View rootView) {
    // Looks up the required child; reports its ID when it is missing.
    int id;
    // Only one ID is looked up, so a break always reports R.id.iv_listitem_express. A matching
    // view that is not a FrameLayout fails the typed assignment with ClassCastException instead.
    missingId: {
      id = R.id.iv_listitem_express;
      FrameLayout ivListitemExpress = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemExpress == null) {
        break missingId;
      }

      // rootView must be this layout's RelativeLayout root, or the cast throws ClassCastException.
      return new UserListAdSmallPicCsjBinding((RelativeLayout) rootView, ivListitemExpress);
    }
    // Reached only after the break. The ID's full resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
