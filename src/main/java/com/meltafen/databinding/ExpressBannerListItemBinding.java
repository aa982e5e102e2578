/*
 * Binds express_banner_list_item, a layout that is a single Button with no children. No id lookup
 * is made, so bind cannot fail for a missing view, and the root and btnBannerSize are the same
 * Button.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltafen.R;

public final class ExpressBannerListItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btnBannerSize;

  private ExpressBannerListItemBinding(@NonNull Button rootView, @NonNull Button btnBannerSize) {
    this.rootView = rootView;
    this.btnBannerSize = btnBannerSize;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressBannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.express_banner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressBannerListItemBinding bind(@NonNull View rootView) {
    // With no lookups to guard, the only check left is on rootView itself; a null root fails here
    // at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the inflated root is not a Button.
    Button btnBannerSize = (Button) rootView;

    return new ExpressBannerListItemBinding((Button) rootView, btnBannerSize);
  }
}
