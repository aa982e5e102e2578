/*
 * Binds the posts_detail layout to typed fields. inflate turns the layout resource into a view
 * tree and hands its root to bind, which looks up each required child by id in a fixed order and
 * builds the object only when all are found. The views then stay reachable through final public
 * fields, and getRoot returns the root that was bound. If any lookup returns null, bind throws
 * with the resource name of that id instead of returning a partial binding. Each inflate or bind
 * call creates a new instance, and no state is shared between instances.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.meltafen.RoundImageView;
import com.view.LoadMoreRecyclerView;

public final class PostsDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as rootLayout, because bind
   * passes the cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout bottomToolBar;

  @NonNull
  public final EditText commentEditView;

  @NonNull
  public final TextView commentNumView;

  @NonNull
  public final Button commentSendBtn;

  @NonNull
  public final TextView commentString;

  @NonNull
  public final LoadMoreRecyclerView commentsListView;

  @NonNull
  public final RelativeLayout commentsTitle;

  @NonNull
  public final AppCompatButton followBtn;

  @NonNull
  public final LinearLayout hideCommentInputLayout;

  @NonNull
  public final TextView hideCommentInputView;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final TextView inputTips;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final TextView likesNumView;

  @NonNull
  public final TextView likesString;

  @NonNull
  public final TextView line;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final NestedScrollView myScrollView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noCommentsView;

  /**
   * Not looked up by id. bind casts the root view itself into this field, so it names the same
   * ConstraintLayout as getRoot rather than a child view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null. The constructor stores the arguments without further checks.
   */
  private PostsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView avatar,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout bottomToolBar,
      @NonNull EditText commentEditView, @NonNull TextView commentNumView,
      @NonNull Button commentSendBtn, @NonNull TextView commentString,
      @NonNull LoadMoreRecyclerView commentsListView, @NonNull RelativeLayout commentsTitle,
      @NonNull AppCompatButton followBtn, @NonNull LinearLayout hideCommentInputLayout,
      @NonNull TextView hideCommentInputView, @NonNull Toolbar idToolbar,
      @NonNull TextView inputTips, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout layout1, @NonNull ImageView likeBtn, @NonNull TextView likesNumView,
      @NonNull TextView likesString, @NonNull TextView line, @NonNull RelativeLayout mainLayout,
      @NonNull NestedScrollView myScrollView, @NonNull TextView name, @NonNull TextView noCommentsView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomContainer = bottomContainer;
    this.bottomToolBar = bottomToolBar;
    this.commentEditView = commentEditView;
    this.commentNumView = commentNumView;
    this.commentSendBtn = commentSendBtn;
    this.commentString = commentString;
    this.commentsListView = commentsListView;
    this.commentsTitle = commentsTitle;
    this.followBtn = followBtn;
    this.hideCommentInputLayout = hideCommentInputLayout;
    this.hideCommentInputView = hideCommentInputView;
    this.idToolbar = idToolbar;
    this.inputTips = inputTips;
    this.layout = layout;
    this.layout1 = layout1;
    this.likeBtn = likeBtn;
    this.likesNumView = likesNumView;
    this.likesString = likesString;
    this.line = line;
    this.mainLayout = mainLayout;
    this.myScrollView = myScrollView;
    this.name = name;
    this.noCommentsView = noCommentsView;
    this.rootLayout = rootLayout;
    this.text = text;
    this.time = time;
  }

  /**
   * Returns the view that was given to bind. After inflate, that is the top of the inflated
   * posts_detail tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static PostsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so that it can supply layout params while the view is not
    // added yet. The add happens below only when requested, and bind runs in both cases.
    View root = inflater.inflate(R.layout.posts_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks happen in bind. inflate only creates the tree and optionally attaches it.
    return bind(root);
  }

  @NonNull
  public static PostsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id naming the view that came
      // back null. The checks run in this order, so if both avatar and time are absent, the error
      // reports avatar.
      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomToolBar;
      LinearLayout bottomToolBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolBar == null) {
        break missingId;
      }

      id = R.id.commentEditView;
      EditText commentEditView = ViewBindings.findChildViewById(rootView, id);
      if (commentEditView == null) {
        break missingId;
      }

      id = R.id.commentNumView;
      TextView commentNumView = ViewBindings.findChildViewById(rootView, id);
      if (commentNumView == null) {
        break missingId;
      }

      id = R.id.commentSendBtn;
      Button commentSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentSendBtn == null) {
        break missingId;
      }

      id = R.id.commentString;
      TextView commentString = ViewBindings.findChildViewById(rootView, id);
      if (commentString == null) {
        break missingId;
      }

      id = R.id.commentsListView;
      LoadMoreRecyclerView commentsListView = ViewBindings.findChildViewById(rootView, id);
      if (commentsListView == null) {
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

      id = R.id.hideCommentInputLayout;
      LinearLayout hideCommentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideCommentInputLayout == null) {
        break missingId;
      }

      id = R.id.hideCommentInputView;
      TextView hideCommentInputView = ViewBindings.findChildViewById(rootView, id);
      if (hideCommentInputView == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.inputTips;
      TextView inputTips = ViewBindings.findChildViewById(rootView, id);
      if (inputTips == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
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

      id = R.id.myScrollView;
      NestedScrollView myScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myScrollView == null) {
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

      // The root itself fills rootLayout without a lookup, so there is no null check here. A root
      // that is not a ConstraintLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      // Reached only when every lookup above returned a view, so each public field of the result
      // is non-null.
      return new PostsDetailBinding((ConstraintLayout) rootView, avatar, bottomContainer,
          bottomToolBar, commentEditView, commentNumView, commentSendBtn, commentString,
          commentsListView, commentsTitle, followBtn, hideCommentInputLayout, hideCommentInputView,
          idToolbar, inputTips, layout, layout1, likeBtn, likesNumView, likesString, line,
          mainLayout, myScrollView, name, noCommentsView, rootLayout, text, time);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name; for example, if bottomContainer was the first lookup to fail, the message names that
    // id entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any required view fail at bind time, rather than
    // leaving a null field in the returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
