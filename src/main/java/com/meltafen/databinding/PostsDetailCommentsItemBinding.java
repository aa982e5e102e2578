/*
 * Binds one comment row from the posts_detail_comments_item layout. inflate creates the row from
 * the layout resource and passes its root to bind. bind looks up each required child by id and
 * returns a binding whose final fields hold them, or throws naming the first id it could not find.
 * Each call yields a new, independent instance.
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

/**
 * Unlike PostsDetailBinding, no field here aliases the root; the root is reachable only through
 * getRoot.
 */
public final class PostsDetailCommentsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final AppCompatButton likeBtn;

  @NonNull
  public final TextView likesTextView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout postItem;

  @NonNull
  public final TextView replyTextView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this, after every child lookup has succeeded, so the arguments are non-null.
   */
  private PostsDetailCommentsItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView avatar, @NonNull RelativeLayout item, @NonNull AppCompatButton likeBtn,
      @NonNull TextView likesTextView, @NonNull TextView name, @NonNull LinearLayout postItem,
      @NonNull TextView replyTextView, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.item = item;
    this.likeBtn = likeBtn;
    this.likesTextView = likesTextView;
    this.name = name;
    this.postItem = postItem;
    this.replyTextView = replyTextView;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsDetailCommentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsDetailCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here. If attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.posts_detail_comments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsDetailCommentsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup, so a break carries the id of the failing view to the
      // error below. The order of checks decides which id is reported when several are missing.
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

      id = R.id.likeBtn;
      AppCompatButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.likesTextView;
      TextView likesTextView = ViewBindings.findChildViewById(rootView, id);
      if (likesTextView == null) {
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

      id = R.id.replyTextView;
      TextView replyTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyTextView == null) {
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

      // The root is cast to LinearLayout only after all lookups pass. A root of another type
      // throws ClassCastException here.
      return new PostsDetailCommentsItemBinding((LinearLayout) rootView, avatar, item, likeBtn,
          likesTextView, name, postItem, replyTextView, text, time);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
