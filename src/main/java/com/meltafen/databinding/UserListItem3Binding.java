/*
 * Wraps the user_list_item_3 layout: a LinearLayout root with a chat button, a RelativeLayout,
 * three TextViews, a RoundImageView and an inner LinearLayout. The inflate overloads inflate the
 * layout and defer to bind. bind finds the seven children by id in a fixed order and passes them
 * to the private constructor. A null lookup stops the sequence and becomes a NullPointerException
 * carrying the missing id's resource name.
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

public final class UserListItem3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton chatBtn;

  @NonNull
  public final RelativeLayout nearbylistItem;

  @NonNull
  public final TextView nearbylistItemIntro;

  @NonNull
  public final TextView nearbylistItemLocation;

  @NonNull
  public final TextView nearbylistItemName;

  /**
   * Typed as RoundImageView rather than plain ImageView, so the view under roundImage_network in
   * this layout must be that class. Otherwise the typed assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundImageView roundImageNetwork;

  @NonNull
  public final LinearLayout userItem;

  private UserListItem3Binding(@NonNull LinearLayout rootView, @NonNull AppCompatButton chatBtn,
      @NonNull RelativeLayout nearbylistItem, @NonNull TextView nearbylistItemIntro,
      @NonNull TextView nearbylistItemLocation, @NonNull TextView nearbylistItemName,
      @NonNull RoundImageView roundImageNetwork, @NonNull LinearLayout userItem) {
    this.rootView = rootView;
    this.chatBtn = chatBtn;
    this.nearbylistItem = nearbylistItem;
    this.nearbylistItemIntro = nearbylistItemIntro;
    this.nearbylistItemLocation = nearbylistItemLocation;
    this.nearbylistItemName = nearbylistItemName;
    this.roundImageNetwork = roundImageNetwork;
    this.userItem = userItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so parent only shapes layout parameters. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.user_list_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItem3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block with id still holding the id it just
    // tried, so the first view found missing is the one reported.
    missingId: {
      id = R.id.chat_btn;
      AppCompatButton chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.nearbylist_item;
      RelativeLayout nearbylistItem = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItem == null) {
        break missingId;
      }

      id = R.id.nearbylist_item_intro;
      TextView nearbylistItemIntro = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemIntro == null) {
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

      // This lookup assigns straight to a RoundImageView local, so a view of another class under
      // this id would throw ClassCastException, not the missing-view error.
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

      // Runs only after every lookup above returned a view. The root must be a LinearLayout for
      // this cast to succeed.
      return new UserListItem3Binding((LinearLayout) rootView, chatBtn, nearbylistItem,
          nearbylistItemIntro, nearbylistItemLocation, nearbylistItemName, roundImageNetwork,
          userItem);
    }
    // Resolves the integer id into a package:id/entry name, for example one ending in id/chat_btn
    // when the chat button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
