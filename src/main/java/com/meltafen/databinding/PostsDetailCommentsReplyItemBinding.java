/*
 * Binds one reply row from the posts_detail_comments_reply_item layout. It uses the same lookup
 * sequence as the comment item binding, with deleteBtn and replyTo added. inflate creates the row
 * from its layout resource and calls bind. bind checks each required child by id in a fixed order
 * and either returns a binding with all fields set or throws naming the first missing id. Every
 * call creates a separate instance.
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
 * Holds twelve views: the LinearLayout root, kept private behind getRoot, and eleven public final
 * child fields.
 */
public final class PostsDetailCommentsReplyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView deleteBtn;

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
  public final TextView replyTo;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Private so that only bind, after its null checks, can construct an instance. Every argument is
   * therefore a found view.
   */
  private PostsDetailCommentsReplyItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView avatar, @NonNull TextView deleteBtn, @NonNull RelativeLayout item,
      @NonNull AppCompatButton likeBtn, @NonNull TextView likesTextView, @NonNull TextView name,
      @NonNull LinearLayout postItem, @NonNull TextView replyTextView, @NonNull TextView replyTo,
      @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.deleteBtn = deleteBtn;
    this.item = item;
    this.likeBtn = likeBtn;
    this.likesTextView = likesTextView;
    this.name = name;
    this.postItem = postItem;
    this.replyTextView = replyTextView;
    this.replyTo = replyTo;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsDetailCommentsReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsDetailCommentsReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, or through the one-argument inflate, the returned root is not
    // attached anywhere and the caller must add it. With true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.posts_detail_comments_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsDetailCommentsReplyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets a break report the right view. For example, if
      // avatar and deleteBtn are found but item is not, the exception names item.
      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // deleteBtn is a TextView here, so it is bound as text rather than as a Button; the lookup's
      // generic return type follows the declared variable type.
      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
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

      id = R.id.replyTo;
      TextView replyTo = ViewBindings.findChildViewById(rootView, id);
      if (replyTo == null) {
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

      // Only reached when all eleven lookups returned views. A root that is not a LinearLayout
      // makes this cast throw ClassCastException.
      return new PostsDetailCommentsReplyItemBinding((LinearLayout) rootView, avatar, deleteBtn,
          item, likeBtn, likesTextView, name, postItem, replyTextView, replyTo, text, time);
    }
    // getResourceName gives the package:type/entry form of the id left behind by the break, which
    // is used in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
