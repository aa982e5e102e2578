/*
 * Binds the posts_detail_content layout, which holds many of the same id names as posts_detail but
 * has a RelativeLayout root. inflate creates the tree from the layout resource and always passes
 * its root to bind. bind looks up each required child in a fixed order, storing each id first so
 * that a failure can be reported by name. When every lookup succeeds, it returns a new binding
 * whose public final fields hold the views. The root is also cast into rootLayout, so getRoot and
 * rootLayout return the same object.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.meltafen.RoundImageView;

public final class PostsDetailContentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind also passes the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView commentNumView;

  @NonNull
  public final TextView commentString;

  @NonNull
  public final RelativeLayout commentsTitle;

  @NonNull
  public final AppCompatButton followBtn;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final TextView likesNumView;

  @NonNull
  public final TextView likesString;

  @NonNull
  public final TextView line;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noCommentsView;

  /**
   * Filled by casting the root itself, not by an id lookup. It is therefore the same view as
   * getRoot and can never be missing once bind gets past the cast.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Private; bind is the only caller, and it runs the null checks first, so the fields are
   * non-null.
   */
  private PostsDetailContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView avatar, @NonNull TextView commentNumView,
      @NonNull TextView commentString, @NonNull RelativeLayout commentsTitle,
      @NonNull AppCompatButton followBtn, @NonNull RelativeLayout layout1,
      @NonNull TextView likesNumView, @NonNull TextView likesString, @NonNull TextView line,
      @NonNull RelativeLayout mainLayout, @NonNull TextView name, @NonNull TextView noCommentsView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentNumView = commentNumView;
    this.commentString = commentString;
    this.commentsTitle = commentsTitle;
    this.followBtn = followBtn;
    this.layout1 = layout1;
    this.likesNumView = likesNumView;
    this.likesString = likesString;
    this.line = line;
    this.mainLayout = mainLayout;
    this.name = name;
    this.noCommentsView = noCommentsView;
    this.rootLayout = rootLayout;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching. The root is returned detached,
   * and no container supplies its layout params.
   */
  @NonNull
  public static PostsDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null here, is given to the inflater only for layout params.
    // Attaching is done separately below so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.posts_detail_content, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsDetailContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id naming the first view that
      // returned null. The reported view follows this order, not the layout's order.
      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.commentNumView;
      TextView commentNumView = ViewBindings.findChildViewById(rootView, id);
      if (commentNumView == null) {
        break missingId;
      }

      id = R.id.commentString;
      TextView commentString = ViewBindings.findChildViewById(rootView, id);
      if (commentString == null) {
        break missingId;
      }

      id = R.id.commentsTitle;
      RelativeLayout commentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.followBtn;
      AppCompatButton followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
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

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noCommentsView;
      TextView noCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsView == null) {
        break missingId;
      }

      // No lookup or null check is needed, because this is the root view. If the root is not a
      // RelativeLayout, this cast throws ClassCastException before text and time are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      // Reached only when every lookup succeeded, so all fields of the new binding hold found
      // views.
      return new PostsDetailContentBinding((RelativeLayout) rootView, avatar, commentNumView,
          commentString, commentsTitle, followBtn, layout1, likesNumView, likesString, line,
          mainLayout, name, noCommentsView, rootLayout, text, time);
    }
    // Reached only through a break. The stored id is turned into its resource name, such as an id
    // entry called followBtn if that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes an incomplete layout fail at bind time instead of returning a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
