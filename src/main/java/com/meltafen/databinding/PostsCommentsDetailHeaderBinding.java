/*
 * Gives typed, non-null access to the views of the posts_comments_detail_header layout, whose root
 * must be a LinearLayout. Both inflate methods inflate that layout and pass the root to bind,
 * which can also be called directly on an existing tree. bind resolves thirteen child ids in order
 * and builds an instance only when all were found. Otherwise it throws a NullPointerException that
 * names the first absent id.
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

public final class PostsCommentsDetailHeaderBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final AppCompatButton followBtn;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout likeLayout;

  @NonNull
  public final TextView likesNumView;

  @NonNull
  public final TextView likesString;

  @NonNull
  public final LinearLayout likesUserAvatarLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout postItem;

  @NonNull
  public final TextView replyAllTips;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  private PostsCommentsDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView avatar, @NonNull TextView deleteBtn,
      @NonNull AppCompatButton followBtn, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout likeLayout, @NonNull TextView likesNumView,
      @NonNull TextView likesString, @NonNull LinearLayout likesUserAvatarLayout,
      @NonNull TextView name, @NonNull LinearLayout postItem, @NonNull TextView replyAllTips,
      @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.deleteBtn = deleteBtn;
    this.followBtn = followBtn;
    this.layout = layout;
    this.likeLayout = likeLayout;
    this.likesNumView = likesNumView;
    this.likesString = likesString;
    this.likesUserAvatarLayout = likesUserAvatarLayout;
    this.name = name;
    this.postItem = postItem;
    this.replyAllTips = replyAllTips;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsCommentsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsCommentsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater returns parent rather
    // than the new root, and bind would search and cast the wrong view. parent is still given so
    // the root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.posts_comments_detail_header, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsCommentsDetailHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // id is set before each lookup so that at a break it holds the id that was not found. For
      // example, if only replyAllTips is absent, the ten lookups before it succeed, the break
      // leaves id as R.id.replyAllTips, and text and time are never searched.
      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.followBtn;
      AppCompatButton followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      RelativeLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.likesNumView;
      TextView likesNumView = ViewBindings.findChildViewById(rootView, id);
      if (likesNumView == null) {
        break missingId;
      }

      id = R.id.likesString;
      TextView likesString = ViewBindings.findChildViewById(rootView, id);
      if (likesString == null) {
        break missingId;
      }

      id = R.id.likesUserAvatarLayout;
      LinearLayout likesUserAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (likesUserAvatarLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The field is postItem but the resource id is post_item; the lookup uses the resource id.
      id = R.id.post_item;
      LinearLayout postItem = ViewBindings.findChildViewById(rootView, id);
      if (postItem == null) {
        break missingId;
      }

      id = R.id.replyAllTips;
      TextView replyAllTips = ViewBindings.findChildViewById(rootView, id);
      if (replyAllTips == null) {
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

      // The root is cast to LinearLayout only here, after all thirteen lookups succeed. A root of
      // another class therefore throws a ClassCastException at this point instead of a
      // missing-view error.
      return new PostsCommentsDetailHeaderBinding((LinearLayout) rootView, avatar, deleteBtn,
          followBtn, layout, likeLayout, likesNumView, likesString, likesUserAvatarLayout, name,
          postItem, replyAllTips, text, time);
    }
    // Reached only by a break. getResourceName gives the full package:type/entry name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
