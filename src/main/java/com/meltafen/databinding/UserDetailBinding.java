/*
 * Binds the user_detail layout, with a RelativeLayout root, to final references for its buttons,
 * toolbar, image views, text views and inner layouts. The inflate overloads inflate the layout,
 * optionally attach it to a parent, and then pass the root to bind. bind looks up each child in
 * turn, and only when all are present does it call the private constructor. Otherwise it throws,
 * naming the first absent ID. rootLayout is not a looked-up child: it is the root itself, shared
 * with getRoot.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class UserDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button chatBtn;

  @NonNull
  public final Button editInfoBtn;

  @NonNull
  public final Button followBtn;

  @NonNull
  public final Toolbar idToolbar;

  /**
   * A plain ImageView, so any ImageView subclass in the layout satisfies the assignment in bind.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imagefull;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final RelativeLayout myInfoView;

  @NonNull
  public final ScrollView myScrollView;

  @NonNull
  public final RelativeLayout postsImagesLayout;

  @NonNull
  public final TextView postsTextView;

  /**
   * Set in bind from the root itself, not by an ID lookup, so it always refers to the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView userinfo;

  @NonNull
  public final TextView username;

  /**
   * Reachable only through bind. The constructor trusts that every argument was checked non-null
   * there.
   */
  private UserDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button chatBtn,
      @NonNull Button editInfoBtn, @NonNull Button followBtn, @NonNull Toolbar idToolbar,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imagefull, @NonNull TextView locationView,
      @NonNull RelativeLayout myInfoView, @NonNull ScrollView myScrollView,
      @NonNull RelativeLayout postsImagesLayout, @NonNull TextView postsTextView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView userinfo, @NonNull TextView username) {
    this.rootView = rootView;
    this.chatBtn = chatBtn;
    this.editInfoBtn = editInfoBtn;
    this.followBtn = followBtn;
    this.idToolbar = idToolbar;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imagefull = imagefull;
    this.locationView = locationView;
    this.myInfoView = myInfoView;
    this.myScrollView = myScrollView;
    this.postsImagesLayout = postsImagesLayout;
    this.postsTextView = postsTextView;
    this.rootLayout = rootLayout;
    this.userinfo = userinfo;
    this.username = username;
  }

  /**
   * Returns the root typed as RelativeLayout, which narrows the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The caller places getRoot() into a
   * container later.
   */
  @NonNull
  public static UserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, and attaching is done separately by
   * addView. This keeps the returned root as the layout's own RelativeLayout. attachToParent true
   * with a null parent throws at addView.
   */
  @NonNull
  public static UserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout. If it is not, the casts below fail
   * with ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static UserDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block is left early by any break, which skips the return and leads to the
    // exception below. id always holds the last ID attempted.
    missingId: {
      id = R.id.chat_btn;
      // Looks among rootView's descendants. A matching view of a class other than Button makes the
      // typed assignment throw ClassCastException rather than break.
      Button chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.edit_info_btn;
      Button editInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (editInfoBtn == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      Button followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imagefull;
      ImageView imagefull = ViewBindings.findChildViewById(rootView, id);
      if (imagefull == null) {
        break missingId;
      }

      id = R.id.locationView;
      TextView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.myInfoView;
      RelativeLayout myInfoView = ViewBindings.findChildViewById(rootView, id);
      if (myInfoView == null) {
        break missingId;
      }

      id = R.id.myScrollView;
      ScrollView myScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myScrollView == null) {
        break missingId;
      }

      id = R.id.postsImagesLayout;
      RelativeLayout postsImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (postsImagesLayout == null) {
        break missingId;
      }

      id = R.id.postsTextView;
      TextView postsTextView = ViewBindings.findChildViewById(rootView, id);
      if (postsTextView == null) {
        break missingId;
      }

      // Taken from rootView directly, so it has no failure branch. Its place in the sequence
      // mirrors the constructor's parameter order.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.userinfo;
      TextView userinfo = ViewBindings.findChildViewById(rootView, id);
      if (userinfo == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all 15 lookups found a view, so no field of the returned binding is
      // null.
      return new UserDetailBinding((RelativeLayout) rootView, chatBtn, editInfoBtn, followBtn,
          idToolbar, imageView1, imageView2, imageView3, imagefull, locationView, myInfoView,
          myScrollView, postsImagesLayout, postsTextView, rootLayout, userinfo, username);
    }
    // getResourceName expands the ID into its package:type/entry name for the message. For
    // example, a missing userinfo yields a name ending in id/userinfo. It throws
    // Resources.NotFoundException itself for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
