/*
 * Wraps the user_list_item_big layout: a LinearLayout root holding a RelativeLayout, four
 * TextViews, an ImageView and an inner LinearLayout. The inflate overloads build the root and call
 * bind. bind looks up the seven children by id in a fixed sequence and constructs the binding only
 * when all are present. Otherwise it throws a NullPointerException that names the first id not
 * found.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class UserListItemBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout nearbylistItem;

  @NonNull
  public final TextView nearbylistItemAbout;

  @NonNull
  public final TextView nearbylistItemLocation;

  @NonNull
  public final TextView nearbylistItemName;

  @NonNull
  public final TextView nearbylistItemTags;

  @NonNull
  public final ImageView roundImageNetwork;

  @NonNull
  public final LinearLayout userItem;

  private UserListItemBigBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout nearbylistItem, @NonNull TextView nearbylistItemAbout,
      @NonNull TextView nearbylistItemLocation, @NonNull TextView nearbylistItemName,
      @NonNull TextView nearbylistItemTags, @NonNull ImageView roundImageNetwork,
      @NonNull LinearLayout userItem) {
    this.rootView = rootView;
    this.nearbylistItem = nearbylistItem;
    this.nearbylistItemAbout = nearbylistItemAbout;
    this.nearbylistItemLocation = nearbylistItemLocation;
    this.nearbylistItemName = nearbylistItemName;
    this.nearbylistItemTags = nearbylistItemTags;
    this.roundImageNetwork = roundImageNetwork;
    this.userItem = userItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater only uses parent for layout parameters.
    // Attaching happens by hand below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.user_list_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBigBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this labeled block leaves id pointing at
    // the view that was missing.
    missingId: {
      id = R.id.nearbylist_item;
      RelativeLayout nearbylistItem = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItem == null) {
        break missingId;
      }

      id = R.id.nearbylist_item_about;
      TextView nearbylistItemAbout = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemAbout == null) {
        break missingId;
      }

      id = R.id.nearbylist_item_location;
      TextView nearbylistItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemLocation == null) {
        break missingId;
      }

      id = R.id.nearbylist_item_name;
      TextView nearbylistItemName = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemName == null) {
        break missingId;
      }

      // nearbylist_item_tags is checked after the name view, so when both are absent only
      // nearbylist_item_name appears in the error.
      id = R.id.nearbylist_item_tags;
      TextView nearbylistItemTags = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemTags == null) {
        break missingId;
      }

      id = R.id.roundImage_network;
      ImageView roundImageNetwork = ViewBindings.findChildViewById(rootView, id);
      if (roundImageNetwork == null) {
        break missingId;
      }

      id = R.id.user_item;
      LinearLayout userItem = ViewBindings.findChildViewById(rootView, id);
      if (userItem == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point. The root must still be a LinearLayout, or the
      // cast throws ClassCastException.
      return new UserListItemBigBinding((LinearLayout) rootView, nearbylistItem,
          nearbylistItemAbout, nearbylistItemLocation, nearbylistItemName, nearbylistItemTags,
          roundImageNetwork, userItem);
    }
    // getResourceName converts the saved id into a package:id/entry string that is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
