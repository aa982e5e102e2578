/*
 * Binds the user_list_item_sed layout to typed fields: one follow button, three text views, a
 * round image and two enclosing layouts. The inflate overloads create the tree and delegate to
 * bind. bind resolves each child id in a fixed order and either returns a fully populated instance
 * or throws. If it throws, the exception names the first id that could not be found. Callers read
 * the public fields directly and use getRoot to place the item in a list or container.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.meltafen.RoundImageView;

public final class UserListItemSedBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast rather than looked up, because the
   * child search does not match the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton followBtn;

  @NonNull
  public final RelativeLayout nearbylistItem;

  @NonNull
  public final TextView nearbylistItemAbout;

  @NonNull
  public final TextView nearbylistItemName;

  @NonNull
  public final TextView nearbylistItemTags;

  @NonNull
  public final RoundImageView roundImageNetwork;

  @NonNull
  public final LinearLayout userItem;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private UserListItemSedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton followBtn, @NonNull RelativeLayout nearbylistItem,
      @NonNull TextView nearbylistItemAbout, @NonNull TextView nearbylistItemName,
      @NonNull TextView nearbylistItemTags, @NonNull RoundImageView roundImageNetwork,
      @NonNull LinearLayout userItem) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.nearbylistItem = nearbylistItem;
    this.nearbylistItemAbout = nearbylistItemAbout;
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
  public static UserListItemSedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent. The result is not attached anywhere until the caller
    // adds its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemSedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind needs,
    // instead of parent. Attaching is then done manually, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.user_list_item_sed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemSedBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the block that any failed lookup leaves early. Because id is assigned before
    // each search, it always identifies the failing view when control reaches the throw.
    missingId: {
      id = R.id.follow_btn;
      // Example of the order: if follow_btn is absent, this first lookup fails, none of the six
      // later views are searched, and the error names follow_btn.
      AppCompatButton followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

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

      id = R.id.nearbylist_item_name;
      TextView nearbylistItemName = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemName == null) {
        break missingId;
      }

      id = R.id.nearbylist_item_tags;
      TextView nearbylistItemTags = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemTags == null) {
        break missingId;
      }

      id = R.id.roundImage_network;
      RoundImageView roundImageNetwork = ViewBindings.findChildViewById(rootView, id);
      if (roundImageNetwork == null) {
        break missingId;
      }

      id = R.id.user_item;
      LinearLayout userItem = ViewBindings.findChildViewById(rootView, id);
      if (userItem == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned views. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new UserListItemSedBinding((LinearLayout) rootView, followBtn, nearbylistItem,
          nearbylistItemAbout, nearbylistItemName, nearbylistItemTags, roundImageNetwork,
          userItem);
    }
    // Converts the id to its readable resource name so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
