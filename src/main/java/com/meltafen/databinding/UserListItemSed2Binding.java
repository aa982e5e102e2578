/*
 * Gives callers typed, non-null references to every view they need from the user_list_item_sed_2
 * layout: a button row with two buttons, four text views, a round image and the enclosing layouts.
 * Either inflate method builds the view tree from the layout resource and passes its root to bind.
 * bind can also be called directly on a tree that was inflated elsewhere. bind looks up each
 * required child by id and builds the holder only if every lookup succeeds. A missing child ends
 * construction with an exception that names its id, so every public field is set once an instance
 * exists.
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

public final class UserListItemSed2Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind obtains it by casting the view it was given,
   * not by an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final AppCompatButton chatBtn;

  @NonNull
  public final AppCompatButton followBtn;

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
  public final RoundImageView roundImageNetwork;

  @NonNull
  public final LinearLayout userItem;

  /**
   * Private, so instances come only from bind after every view has been found. The fields are
   * final and are not reassigned.
   */
  private UserListItemSed2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLayout,
      @NonNull AppCompatButton chatBtn, @NonNull AppCompatButton followBtn,
      @NonNull RelativeLayout nearbylistItem, @NonNull TextView nearbylistItemAbout,
      @NonNull TextView nearbylistItemLocation, @NonNull TextView nearbylistItemName,
      @NonNull TextView nearbylistItemTags, @NonNull RoundImageView roundImageNetwork,
      @NonNull LinearLayout userItem) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.chatBtn = chatBtn;
    this.followBtn = followBtn;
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
  public static UserListItemSed2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // container. The caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemSed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view separately lets the inflater use parent for layout
    // params while still returning the layout's own root rather than parent. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.user_list_item_sed_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemSed2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a null lookup breaks out of this block with id
    // still naming the first missing view. Example: if btnLayout is found but chat_btn is not,
    // follow_btn and the later ids are never checked, and the message names chat_btn.
    missingId: {
      id = R.id.btnLayout;
      // findChildViewById returns null instead of throwing when no descendant matches. The break
      // below sends that case to the single failure path after the block.
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.chat_btn;
      AppCompatButton chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.follow_btn;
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

      // Reached only when all ten lookups succeeded. The cast assumes the root is a LinearLayout
      // and throws ClassCastException otherwise.
      return new UserListItemSed2Binding((LinearLayout) rootView, btnLayout, chatBtn, followBtn,
          nearbylistItem, nearbylistItemAbout, nearbylistItemLocation, nearbylistItemName,
          nearbylistItemTags, roundImageNetwork, userItem);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // message. This local may share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
