/*
 * Binds the mymessage_item layout, a LinearLayout root holding a RoundImageView, three TextViews
 * and a RelativeLayout, so a list adapter can fill a row through typed fields. Both inflate
 * overloads inflate the row and delegate to bind. bind resolves the five children in order and
 * throws a NullPointerException naming the first missing id, so a binding never carries a null
 * view.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.meltafen.RoundImageView;

public final class MymessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final TextView itemDigest;

  @NonNull
  public final TextView itemSource;

  @NonNull
  public final RelativeLayout itemSourceTime;

  @NonNull
  public final TextView itemTime;

  /**
   * Called only by bind, after each view has passed its null check.
   */
  private MymessageItemBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView image,
      @NonNull TextView itemDigest, @NonNull TextView itemSource,
      @NonNull RelativeLayout itemSourceTime, @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.image = image;
    this.itemDigest = itemDigest;
    this.itemSource = itemSource;
    this.itemSourceTime = itemSourceTime;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MymessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MymessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the row's root, not parent, is returned. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mymessage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MymessageItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If only item_time is missing, the four earlier lookups
    // succeed and the exception names item_time.
    missingId: {
      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_digest;
      TextView itemDigest = ViewBindings.findChildViewById(rootView, id);
      if (itemDigest == null) {
        break missingId;
      }

      id = R.id.item_source;
      TextView itemSource = ViewBindings.findChildViewById(rootView, id);
      if (itemSource == null) {
        break missingId;
      }

      // Typed as RelativeLayout, so a different view class under this id fails with
      // ClassCastException rather than a null check.
      id = R.id.item_source_time;
      RelativeLayout itemSourceTime = ViewBindings.findChildViewById(rootView, id);
      if (itemSourceTime == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      // ClassCastException results if the row root is not a LinearLayout.
      return new MymessageItemBinding((LinearLayout) rootView, image, itemDigest, itemSource,
          itemSourceTime, itemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
