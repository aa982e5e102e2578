/*
 * Binds the views of the user_detail_2 layout to typed final fields, so callers can use them
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root to bind directly. bind
 * looks up every required child by id in a fixed order. It stops at the first one that is absent
 * and throws a NullPointerException naming that id, so an instance exists only when every view was
 * found. The root must be a RelativeLayout, and that one object is exposed both through getRoot
 * and through the public rootLayout field.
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
import com.util.CustomRoundImageView;

public final class UserDetail2Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. The constructor receives the same cast root here
   * and again as rootLayout, so both fields refer to one view.
   */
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

  @NonNull
  public final CustomRoundImageView imageView1;

  @NonNull
  public final CustomRoundImageView imageView2;

  @NonNull
  public final CustomRoundImageView imageView3;

  @NonNull
  public final ImageView imagefull;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final TextView morePostsBtn;

  @NonNull
  public final RelativeLayout myInfoView;

  @NonNull
  public final ScrollView myScrollView;

  @NonNull
  public final RelativeLayout part1;

  @NonNull
  public final RelativeLayout postsImagesLayout;

  @NonNull
  public final RelativeLayout postsLayout;

  @NonNull
  public final TextView postsTextView;

  @NonNull
  public final TextView postsTitleView;

  @NonNull
  public final TextView remarksView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView userAbout;

  @NonNull
  public final TextView userAboutTitle;

  @NonNull
  public final TextView userIdView;

  @NonNull
  public final TextView userProfile;

  @NonNull
  public final TextView username;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The constructor stores the references without any checks of its own.
   */
  private UserDetail2Binding(@NonNull RelativeLayout rootView, @NonNull Button chatBtn,
      @NonNull Button editInfoBtn, @NonNull Button followBtn, @NonNull Toolbar idToolbar,
      @NonNull CustomRoundImageView imageView1, @NonNull CustomRoundImageView imageView2,
      @NonNull CustomRoundImageView imageView3, @NonNull ImageView imagefull,
      @NonNull TextView locationView, @NonNull TextView morePostsBtn,
      @NonNull RelativeLayout myInfoView, @NonNull ScrollView myScrollView,
      @NonNull RelativeLayout part1, @NonNull RelativeLayout postsImagesLayout,
      @NonNull RelativeLayout postsLayout, @NonNull TextView postsTextView,
      @NonNull TextView postsTitleView, @NonNull TextView remarksView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView userAbout,
      @NonNull TextView userAboutTitle, @NonNull TextView userIdView, @NonNull TextView userProfile,
      @NonNull TextView username) {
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
    this.morePostsBtn = morePostsBtn;
    this.myInfoView = myInfoView;
    this.myScrollView = myScrollView;
    this.part1 = part1;
    this.postsImagesLayout = postsImagesLayout;
    this.postsLayout = postsLayout;
    this.postsTextView = postsTextView;
    this.postsTitleView = postsTitleView;
    this.remarksView = remarksView;
    this.rootLayout = rootLayout;
    this.userAbout = userAbout;
    this.userAboutTitle = userAboutTitle;
    this.userIdView = userIdView;
    this.userProfile = userProfile;
    this.username = username;
  }

  /**
   * Satisfies ViewBinding by returning the RelativeLayout that bind cast from the inflated or
   * supplied root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere. The caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // layout params that fit it. Attaching is done below with addView so that bind always receives
    // the layout's own root; with attachToRoot true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.user_detail_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetail2Binding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Lookups run in this fixed order, and each break leaves the block at the first miss. For
    // example, if both chat_btn and username are absent, the error names chat_btn, because that
    // check breaks before username is ever searched.
    missingId: {
      id = R.id.chat_btn;
      // findChildViewById returns null rather than throwing when no matching view exists under the
      // root, and every null check below depends on that.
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
      CustomRoundImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      CustomRoundImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      CustomRoundImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.morePostsBtn;
      TextView morePostsBtn = ViewBindings.findChildViewById(rootView, id);
      if (morePostsBtn == null) {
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

      id = R.id.part1;
      RelativeLayout part1 = ViewBindings.findChildViewById(rootView, id);
      if (part1 == null) {
        break missingId;
      }

      id = R.id.postsImagesLayout;
      RelativeLayout postsImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (postsImagesLayout == null) {
        break missingId;
      }

      id = R.id.postsLayout;
      RelativeLayout postsLayout = ViewBindings.findChildViewById(rootView, id);
      if (postsLayout == null) {
        break missingId;
      }

      id = R.id.postsTextView;
      TextView postsTextView = ViewBindings.findChildViewById(rootView, id);
      if (postsTextView == null) {
        break missingId;
      }

      id = R.id.postsTitleView;
      TextView postsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (postsTitleView == null) {
        break missingId;
      }

      id = R.id.remarksView;
      TextView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      // The root needs no lookup. This cast throws ClassCastException if the layout's root is not
      // a RelativeLayout, before the remaining ids are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.userAbout;
      TextView userAbout = ViewBindings.findChildViewById(rootView, id);
      if (userAbout == null) {
        break missingId;
      }

      id = R.id.userAboutTitle;
      TextView userAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAboutTitle == null) {
        break missingId;
      }

      id = R.id.userIdView;
      TextView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.userProfile;
      TextView userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and rootLayout end up
      // holding the same object.
      return new UserDetail2Binding((RelativeLayout) rootView, chatBtn, editInfoBtn, followBtn,
          idToolbar, imageView1, imageView2, imageView3, imagefull, locationView, morePostsBtn,
          myInfoView, myScrollView, part1, postsImagesLayout, postsLayout, postsTextView,
          postsTitleView, remarksView, rootLayout, userAbout, userAboutTitle, userIdView,
          userProfile, username);
    }
    // This line is reached only through a break, so id holds the lookup that failed.
    // getResourceName turns it into the package:type/entry form, for example
    // com.meltafen:id/chat_btn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means no caller ever holds a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
