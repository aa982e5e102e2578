/*
 * Gives typed, non-null access to the views of the posts_comments_detail layout, whose root must
 * be a ConstraintLayout. Callers either inflate the layout with one of the two inflate methods,
 * which both end in bind, or call bind on a view tree that already exists. bind resolves every
 * child id in a fixed order and passes the results to the private constructor, so an instance
 * exists only when all of them were found. Otherwise it throws a NullPointerException naming the
 * first absent id. Each instance holds only these final view references.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class PostsCommentsDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view object that was passed to bind,
   * so it is the root of the inflated tree and not any parent it was attached to.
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
  public final Button commentSendBtn;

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
  public final AppCompatButton likeBtn;

  @NonNull
  public final RelativeLayout likeLayout;

  @NonNull
  public final TextView likesNumView;

  @NonNull
  public final TextView likesNumView2;

  @NonNull
  public final TextView likesString;

  @NonNull
  public final LinearLayout likesUserAvatarLayout;

  @NonNull
  public final TextView line;

  @NonNull
  public final NestedScrollView myScrollView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noReplyView;

  @NonNull
  public final LoadMoreRecyclerView replyListView;

  @NonNull
  public final TextView replyString;

  @NonNull
  public final RelativeLayout replyTitle;

  /**
   * Not a looked-up child: bind fills it by casting the root itself, so it refers to the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Private so that instances come only from bind, which passes a non-null reference for every
   * parameter. The constructor only stores them and does no checks of its own.
   */
  private PostsCommentsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView avatar, @NonNull LinearLayout bottomContainer,
      @NonNull LinearLayout bottomToolBar, @NonNull EditText commentEditView,
      @NonNull Button commentSendBtn, @NonNull AppCompatButton followBtn,
      @NonNull LinearLayout hideCommentInputLayout, @NonNull TextView hideCommentInputView,
      @NonNull Toolbar idToolbar, @NonNull TextView inputTips, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout layout1, @NonNull AppCompatButton likeBtn,
      @NonNull RelativeLayout likeLayout, @NonNull TextView likesNumView,
      @NonNull TextView likesNumView2, @NonNull TextView likesString,
      @NonNull LinearLayout likesUserAvatarLayout, @NonNull TextView line,
      @NonNull NestedScrollView myScrollView, @NonNull TextView name, @NonNull TextView noReplyView,
      @NonNull LoadMoreRecyclerView replyListView, @NonNull TextView replyString,
      @NonNull RelativeLayout replyTitle, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomContainer = bottomContainer;
    this.bottomToolBar = bottomToolBar;
    this.commentEditView = commentEditView;
    this.commentSendBtn = commentSendBtn;
    this.followBtn = followBtn;
    this.hideCommentInputLayout = hideCommentInputLayout;
    this.hideCommentInputView = hideCommentInputView;
    this.idToolbar = idToolbar;
    this.inputTips = inputTips;
    this.layout = layout;
    this.layout1 = layout1;
    this.likeBtn = likeBtn;
    this.likeLayout = likeLayout;
    this.likesNumView = likesNumView;
    this.likesNumView2 = likesNumView2;
    this.likesString = likesString;
    this.likesUserAvatarLayout = likesUserAvatarLayout;
    this.line = line;
    this.myScrollView = myScrollView;
    this.name = name;
    this.noReplyView = noReplyView;
    this.replyListView = replyListView;
    this.replyString = replyString;
    this.replyTitle = replyTitle;
    this.rootLayout = rootLayout;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes have nothing to build
   * LayoutParams from and the root is not attached anywhere. The caller adds it to a hierarchy
   * later if needed.
   */
  @NonNull
  public static PostsCommentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsCommentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching: with true, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search and cast the wrong view. Passing
    // parent still lets the root's layout attributes become LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.posts_comments_detail, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly. A
    // null parent then throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsCommentsDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one so that at every break it
      // names the view that was just not found. For example, if avatar and bottomContainer exist
      // but bottomToolBar does not, the break happens with id set to R.id.bottomToolBar and none
      // of the later ids is searched.
      id = R.id.avatar;
      // findChildViewById searches the descendants of rootView and yields null when none has this
      // id. A view that has the id but is not a RoundImageView fails the cast at this assignment
      // with a ClassCastException instead of taking the missing-view path.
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

      id = R.id.commentSendBtn;
      Button commentSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentSendBtn == null) {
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

      // The field name idToolbar and the resource id id_toolbar are spelled differently; the
      // lookup goes by the resource id.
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
      AppCompatButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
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

      id = R.id.likesNumView2;
      TextView likesNumView2 = ViewBindings.findChildViewById(rootView, id);
      if (likesNumView2 == null) {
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

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.noReplyView;
      TextView noReplyView = ViewBindings.findChildViewById(rootView, id);
      if (noReplyView == null) {
        break missingId;
      }

      id = R.id.replyListView;
      LoadMoreRecyclerView replyListView = ViewBindings.findChildViewById(rootView, id);
      if (replyListView == null) {
        break missingId;
      }

      id = R.id.replyString;
      TextView replyString = ViewBindings.findChildViewById(rootView, id);
      if (replyString == null) {
        break missingId;
      }

      id = R.id.replyTitle;
      RelativeLayout replyTitle = ViewBindings.findChildViewById(rootView, id);
      if (replyTitle == null) {
        break missingId;
      }

      // Uses the root itself, cast to ConstraintLayout, rather than a lookup. A root of any other
      // class throws a ClassCastException here, which is reached only after every lookup above has
      // succeeded.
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

      // Reached only when all 27 lookups found a view. The root is passed both as rootView and,
      // through rootLayout, as a public field.
      return new PostsCommentsDetailBinding((ConstraintLayout) rootView, avatar, bottomContainer,
          bottomToolBar, commentEditView, commentSendBtn, followBtn, hideCommentInputLayout,
          hideCommentInputView, idToolbar, inputTips, layout, layout1, likeBtn, likeLayout,
          likesNumView, likesNumView2, likesString, likesUserAvatarLayout, line, myScrollView, name,
          noReplyView, replyListView, replyString, replyTitle, rootLayout, text, time);
    }
    // Reached only through a break, so id holds the first missing id in lookup order.
    // getResourceName turns it into its full package:type/entry name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind, and of both inflate
    // methods that end in it, true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
