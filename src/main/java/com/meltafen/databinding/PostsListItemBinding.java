/*
 * Holds typed references to the sixteen child views of the posts_list_item layout, whose root is a
 * LinearLayout. Either inflate method builds that layout and passes its root to bind, and bind can
 * also take a root that was inflated elsewhere. bind checks the sixteen IDs one at a time in a
 * fixed order and builds an instance only when all of them are found, so any instance has every
 * field set. The first missing ID ends the search and is reported in a NullPointerException.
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
import com.meltafen.RoundImageView;

public final class PostsListItemBinding implements ViewBinding {
  /**
   * Private root of the bound tree, exposed through getRoot. It is typed as LinearLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is set once from a successful lookup in bind, so none is null on a
   * constructed instance.
   */
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final TextView commentNumView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final RelativeLayout likeLayout;

  @NonNull
  public final TextView likeNumView;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout postItem;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this constructor, and only after all sixteen lookups have returned views.
   */
  private PostsListItemBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView avatar,
      @NonNull LinearLayout bottomBar, @NonNull ImageView commentImage,
      @NonNull RelativeLayout commentLayout, @NonNull TextView commentNumView,
      @NonNull RelativeLayout imageLayout, @NonNull RelativeLayout item,
      @NonNull RelativeLayout layout1, @NonNull ImageView likeImage,
      @NonNull RelativeLayout likeLayout, @NonNull TextView likeNumView,
      @NonNull ImageView menuBtn, @NonNull TextView name, @NonNull LinearLayout postItem,
      @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomBar = bottomBar;
    this.commentImage = commentImage;
    this.commentLayout = commentLayout;
    this.commentNumView = commentNumView;
    this.imageLayout = imageLayout;
    this.item = item;
    this.layout1 = layout1;
    this.likeImage = likeImage;
    this.likeLayout = likeLayout;
    this.likeNumView = likeNumView;
    this.menuBtn = menuBtn;
    this.name = name;
    this.postItem = postItem;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root is detached and has no container layout parameters.
   */
  @NonNull
  public static PostsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root, which bind
    // requires, while still using parent to build layout parameters.
    View root = inflater.inflate(R.layout.posts_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it here.
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing view throws with the root already
    // placed in parent.
    return bind(root);
  }

  @NonNull
  public static PostsListItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the ID whose lookup
    // returned null.
    int id;
    // Lookups stop at the first null. For example, if the first twelve succeed and name is absent,
    // id is left at R.id.name and post_item, text and time are never searched for.
    missingId: {
      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.commentImage;
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      RelativeLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.commentNumView;
      TextView commentNumView = ViewBindings.findChildViewById(rootView, id);
      if (commentNumView == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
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

      id = R.id.likeImage;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      RelativeLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.likeNumView;
      TextView likeNumView = ViewBindings.findChildViewById(rootView, id);
      if (likeNumView == null) {
        break missingId;
      }

      id = R.id.menuBtn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The layout ID post_item is stored in the field postItem.
      id = R.id.post_item;
      LinearLayout postItem = ViewBindings.findChildViewById(rootView, id);
      if (postItem == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // instead of the missing-view error.
      return new PostsListItemBinding((LinearLayout) rootView, avatar, bottomBar, commentImage,
          commentLayout, commentNumView, imageLayout, item, layout1, likeImage, likeLayout,
          likeNumView, menuBtn, name, postItem, text, time);
    }
    // Converts the failed ID into its full resource name so the message identifies the view,
    // rather than printing the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
