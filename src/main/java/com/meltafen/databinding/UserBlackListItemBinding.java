/*
 * Binds the user_black_list_item layout, which has a LinearLayout root and six required children.
 * inflate builds the tree and passes its root to bind. bind resolves the children in the order
 * avatar, item, layout1, name, post_item and removeBlacklistBtn. The first missing one ends the
 * search with an exception naming its id. A binding is created only when all six are found.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.meltafen.RoundImageView;

public final class UserBlackListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final TextView name;

  /**
   * This is looked up by id as a child, unlike the root, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout postItem;

  @NonNull
  public final Button removeBlacklistBtn;

  /**
   * The constructor is private, and bind calls it only after every view passed has been found.
   */
  private UserBlackListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView avatar, @NonNull RelativeLayout item,
      @NonNull RelativeLayout layout1, @NonNull TextView name,
      @NonNull LinearLayout postItem, @NonNull Button removeBlacklistBtn) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.item = item;
    this.layout1 = layout1;
    this.name = name;
    this.postItem = postItem;
    this.removeBlacklistBtn = removeBlacklistBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBlackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBlackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the view stays unattached. Attaching is done
    // separately, so bind always receives the item's own root.
    View root = inflater.inflate(R.layout.user_black_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBlackListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // When a lookup breaks, id names that view. For example, if name and removeBlacklistBtn are
    // both absent, avatar, item and layout1 succeed, and the break at name reports R.id.name, so
    // removeBlacklistBtn is never checked.
    missingId: {
      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.post_item;
      LinearLayout postItem = ViewBindings.findChildViewById(rootView, id);
      if (postItem == null) {
        break missingId;
      }

      id = R.id.removeBlacklistBtn;
      Button removeBlacklistBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBlacklistBtn == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a LinearLayout throws ClassCastException
      // after all the lookups have passed.
      return new UserBlackListItemBinding((LinearLayout) rootView, avatar, item, layout1, name,
          postItem, removeBlacklistBtn);
    }
    // This is reached only through a break, and uses the last id tried for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
