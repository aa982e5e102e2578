/*
 * Holds the views of one posts_message_list_item row. inflate builds the row from the layout
 * resource, and bind resolves ten required descendants by id and keeps them beside the
 * LinearLayout root in final fields. A caller can then set the avatar, name, time, text and post
 * preview through these references without searching the tree again. Missing views make bind throw
 * a NullPointerException that names the first absent id, and a root of another type makes the
 * final cast fail.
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

@SuppressWarnings("ALL")
public final class PostsMessageListItemBinding implements ViewBinding {
  /**
   * The row's outer view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layoutPosts;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout postItem;

  @NonNull
  public final ImageView postsImageView;

  @NonNull
  public final TextView postsTextView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private PostsMessageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView avatar, @NonNull RelativeLayout item,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layoutPosts, @NonNull TextView name,
      @NonNull LinearLayout postItem, @NonNull ImageView postsImageView,
      @NonNull TextView postsTextView, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.item = item;
    this.layout1 = layout1;
    this.layoutPosts = layoutPosts;
    this.name = name;
    this.postItem = postItem;
    this.postsImageView = postsImageView;
    this.postsTextView = postsTextView;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the row take layout params that fit that parent, while
    // the returned view stays the row root. addView then attaches it only when asked, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.posts_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsMessageListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Ten lookups run in field order, from avatar through time. The first null one breaks out with
    // id still set to it, so with both name and time missing the message names only name.
    missingId: {
      id = R.id.avatar;
      // findChildViewById looks only below rootView, so a view carrying one of these ids on the
      // root itself would not be found.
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

      id = R.id.layoutPosts;
      RelativeLayout layoutPosts = ViewBindings.findChildViewById(rootView, id);
      if (layoutPosts == null) {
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

      id = R.id.postsImageView;
      ImageView postsImageView = ViewBindings.findChildViewById(rootView, id);
      if (postsImageView == null) {
        break missingId;
      }

      id = R.id.postsTextView;
      TextView postsTextView = ViewBindings.findChildViewById(rootView, id);
      if (postsTextView == null) {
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

      // Throws ClassCastException if the row root is not a LinearLayout.
      return new PostsMessageListItemBinding((LinearLayout) rootView, avatar, item, layout1,
          layoutPosts, name, postItem, postsImageView, postsTextView, text, time);
    }
    // Reached only after a break; getResourceName turns the int id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
