/*
 * Gives typed, non-null access to the views of the posts_detail_2 layout, whose root must be a
 * ConstraintLayout. The inflate methods inflate that layout and end in bind, which may also be
 * called on an existing tree. bind resolves eleven child ids in order, reuses the root itself as
 * rootLayout, and constructs an instance only when every lookup succeeded. On the first absent id
 * it throws a NullPointerException naming it.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.view.LoadMoreRecyclerView;

public final class PostsDetail2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout bottomToolBar;

  @NonNull
  public final EditText commentEditView;

  @NonNull
  public final Button commentSendBtn;

  @NonNull
  public final LoadMoreRecyclerView detailListView;

  @NonNull
  public final LinearLayout hideCommentInputLayout;

  @NonNull
  public final TextView hideCommentInputView;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final TextView inputTips;

  @NonNull
  public final ImageView likeBtn;

  /**
   * Not a child lookup: bind sets it to the root cast to ConstraintLayout, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private PostsDetail2Binding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout bottomToolBar,
      @NonNull EditText commentEditView, @NonNull Button commentSendBtn,
      @NonNull LoadMoreRecyclerView detailListView, @NonNull LinearLayout hideCommentInputLayout,
      @NonNull TextView hideCommentInputView, @NonNull Toolbar idToolbar,
      @NonNull TextView inputTips, @NonNull ImageView likeBtn,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.bottomContainer = bottomContainer;
    this.bottomToolBar = bottomToolBar;
    this.commentEditView = commentEditView;
    this.commentSendBtn = commentSendBtn;
    this.detailListView = detailListView;
    this.hideCommentInputLayout = hideCommentInputLayout;
    this.hideCommentInputView = hideCommentInputView;
    this.idToolbar = idToolbar;
    this.inputTips = inputTips;
    this.likeBtn = likeBtn;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and its layout attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return parent
    // rather than the new root, and bind would then search and cast that parent. parent is still
    // supplied so layout attributes resolve against it.
    View root = inflater.inflate(R.layout.posts_detail_2, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsDetail2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves the first absent id in it. For
      // example, if detailListView is missing, the five earlier lookups succeeded, id holds
      // R.id.detailListView, and the last five ids are never searched.
      id = R.id.about_appbar;
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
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

      id = R.id.detailListView;
      LoadMoreRecyclerView detailListView = ViewBindings.findChildViewById(rootView, id);
      if (detailListView == null) {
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

      id = R.id.likeBtn;
      // Here likeBtn is an ImageView. A view with this id but an unrelated class fails with a
      // ClassCastException at this assignment rather than producing the missing-view error.
      ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      // The cast happens after all eleven lookups, so a root that is not a ConstraintLayout gets
      // past them and throws a ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PostsDetail2Binding((ConstraintLayout) rootView, aboutAppbar, bottomContainer,
          bottomToolBar, commentEditView, commentSendBtn, detailListView, hideCommentInputLayout,
          hideCommentInputView, idToolbar, inputTips, likeBtn, rootLayout);
    }
    // Only reached through a break. getResourceName expands the int id to its package:type/entry
    // name for the message, and throwing keeps the @NonNull returns of bind and both inflate
    // methods true.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
