/*
 * Binds the mymessage_item_bak layout: a LinearLayout root holding a RoundImageView, three
 * TextViews and a RelativeLayout, exposed as final fields for list rows. The inflate overloads
 * inflate the row and pass its root to bind. bind looks up all five children in a fixed order and
 * throws a NullPointerException naming the first id it cannot resolve. Its ids and fields match
 * the mymessage_item binding, but it loads mymessage_item_bak.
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

public final class MymessageItemBakBinding implements ViewBinding {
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
   * Private, so every instance comes from bind with all five views already checked for null.
   */
  private MymessageItemBakBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView image,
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
  public static MymessageItemBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MymessageItemBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that its own root is returned. Passing parent still gives
    // that root layout params from parent, and addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.mymessage_item_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MymessageItemBakBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if image, item_digest and item_source resolve
    // but item_source_time does not, the thrown message names item_source_time.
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

      // The lookup is typed as a RelativeLayout, so a view of another type under this id throws
      // ClassCastException instead of breaking out.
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

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new MymessageItemBakBinding((LinearLayout) rootView, image, itemDigest, itemSource,
          itemSourceTime, itemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
