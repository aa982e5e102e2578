/*
 * Wraps the user_list_item_pic layout, whose root is a SquareLayout holding an avatar ImageView
 * and a name TextView. The inflate overloads inflate the layout and call bind. bind finds the two
 * children by id and uses the root itself as llLayout. A missing child ends in a
 * NullPointerException naming its id.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.meltafen.SquareLayout;

public final class UserListItemPicBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Filled with the root view in bind, so this field and getRoot() return the same SquareLayout.
   */
  @NonNull
  public final SquareLayout llLayout;

  @NonNull
  public final TextView tvName;

  private UserListItemPicBinding(@NonNull SquareLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull SquareLayout llLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llLayout = llLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent, if given, only supplies layout
    // parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_list_item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Taken directly from the root, with no lookup. The cast needs the root to be a SquareLayout
      // or it throws ClassCastException.
      SquareLayout llLayout = (SquareLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new UserListItemPicBinding((SquareLayout) rootView, ivAvatar, llLayout, tvName);
    }
    // id holds whichever of iv_avatar or tv_name failed, and it is resolved to its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
