/*
 * Binds the imageshower layout, a RelativeLayout root holding one DragImageView with the id image.
 * The rootLayout field is the root view, not a child, so it and getRoot() refer to one object.
 * bind fails with a NullPointerException naming image when that view is missing.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.DragImageView;
import com.meltafen.R;

public final class ImageshowerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DragImageView image;

  @NonNull
  public final RelativeLayout rootLayout;

  private ImageshowerBinding(@NonNull RelativeLayout rootView, @NonNull DragImageView image,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.image = image;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageshowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageshowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imageshower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageshowerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image;
      // The DragImageView type comes from the variable, so a view of another class under this id
      // throws ClassCastException.
      DragImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This aliases the root and makes no lookup, so this step cannot break out of the block.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ImageshowerBinding((RelativeLayout) rootView, image, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
