/*
 * Ties a small item layout, rooted at a Material MaskableFrameLayout, to typed fields. inflate
 * builds it from R.layout.activity_user_photo_item and bind checks for the one required ImageView
 * before creating the instance.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.carousel.MaskableFrameLayout;

public final class ActivityUserPhotoItemBinding implements ViewBinding {
  @NonNull
  private final MaskableFrameLayout rootView;

  @NonNull
  public final MaskableFrameLayout carouselItemContainer;

  @NonNull
  public final ImageView ivPhoto;

  private ActivityUserPhotoItemBinding(@NonNull MaskableFrameLayout rootView,
      @NonNull MaskableFrameLayout carouselItemContainer, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.carouselItemContainer = carouselItemContainer;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public MaskableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false gives the root layout params suited to parent;
    // attaching, if asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPhotoItemBinding bind(@NonNull View rootView) {
    // The root view doubles as the carousel item container.
    MaskableFrameLayout carouselItemContainer = (MaskableFrameLayout) rootView;

    // With only one lookup, id is assigned in the failure branch alone. It is still definitely
    // assigned at the throw, because the break is the only way out of the block other than the
    // return.
    int id;
    missingId: {
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, R.id.ivPhoto);
      if (ivPhoto == null) {
        id = R.id.ivPhoto;
        break missingId;
      }

      // The root is cast twice to the same type, so the root and carouselItemContainer are one
      // object. The earlier cast already fails before any lookup if the root has another type.
      return new ActivityUserPhotoItemBinding((MaskableFrameLayout) rootView, carouselItemContainer,
          ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
