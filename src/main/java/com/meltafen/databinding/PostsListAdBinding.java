/*
 * Gives typed access to the single ad template view in the posts_list_ad layout. The binding is
 * created either by inflating that layout or by binding a root that was already inflated.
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

public final class PostsListAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemplateView adViewContainer;

  /**
   * Called only from bind once the ad container has been found, so adViewContainer is never null.
   */
  private PostsListAdBinding(@NonNull LinearLayout rootView,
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
  public static PostsListAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsListAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so layout parameters still come from parent.
    // addView is then called only when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.posts_list_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsListAdBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the block either returns a binding or breaks with id still set to
    // R.id.ad_view_container, which the message below reports by resource name.
    missingId: {
      id = R.id.ad_view_container;
      TemplateView adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws.
      return new PostsListAdBinding((LinearLayout) rootView, adViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
