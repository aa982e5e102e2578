/*
 * Binds the user_detail_4 layout, which has both part sections, a follow button and a LinearLayout
 * with the id layoutBtn, and no AdView. Inflation, through either inflate method, leads into bind,
 * which can also be called on an existing root. bind finds each required child by id in declared
 * order and throws a NullPointerException naming the first absent id, so a binding is never built
 * with a missing view. The root view must be a RelativeLayout and serves as both getRoot and
 * rootLayout.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class UserDetail4Binding implements ViewBinding {
  /**
   * Private root returned by getRoot. It is the same instance that is stored in rootLayout.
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

  /**
   * A LinearLayout rather than a Button, so casting it or any of its children to another widget
   * type is the caller's concern.
   */
  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final RelativeLayout myInfoView;

  @NonNull
  public final ScrollView myScrollView;

  @NonNull
  public final RelativeLayout part1;

  @NonNull
  public final RelativeLayout part2;

  @NonNull
  public final TextView remarksView;

  /**
   * bind sets this to the root itself instead of searching for it by id, so it equals rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView userAbout;

  @NonNull
  public final TextView userAboutTitle;

  @NonNull
  public final TextView userProfile;

  @NonNull
  public final TextView username;

  /**
   * Called only from bind after all lookups succeed. It assigns the references without validating
   * them.
   */
  private UserDetail4Binding(@NonNull RelativeLayout rootView, @NonNull Button chatBtn,
      @NonNull Button editInfoBtn, @NonNull Button followBtn, @NonNull Toolbar idToolbar,
      @NonNull CustomRoundImageView imageView1, @NonNull CustomRoundImageView imageView2,
      @NonNull CustomRoundImageView imageView3, @NonNull ImageView imagefull,
      @NonNull LinearLayout layoutBtn, @NonNull TextView locationView,
      @NonNull RelativeLayout myInfoView, @NonNull ScrollView myScrollView,
      @NonNull RelativeLayout part1, @NonNull RelativeLayout part2,
      @NonNull TextView remarksView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView userAbout, @NonNull TextView userAboutTitle, @NonNull TextView userProfile,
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
    this.layoutBtn = layoutBtn;
    this.locationView = locationView;
    this.myInfoView = myInfoView;
    this.myScrollView = myScrollView;
    this.part1 = part1;
    this.part2 = part2;
    this.remarksView = remarksView;
    this.rootLayout = rootLayout;
    this.userAbout = userAbout;
    this.userAboutTitle = userAboutTitle;
    this.userProfile = userProfile;
    this.username = username;
  }

  /**
   * Implements ViewBinding and hands back the same RelativeLayout that bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetail4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetail4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the call returns the layout's root. The parent, when
    // given, only supplies layout params, and attaching is done by addView just below.
    View root = inflater.inflate(R.layout.user_detail_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetail4Binding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // A miss at any step breaks out of this block to the throw, skipping the constructor. For
    // example, a layout that lacks layoutBtn and username reports layoutBtn, since that lookup
    // comes first.
    missingId: {
      id = R.id.chat_btn;
      // findChildViewById returns null, without throwing, when no view with this id exists under
      // the root. That is why each result is checked right away.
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

      id = R.id.layoutBtn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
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

      id = R.id.part1;
      RelativeLayout part1 = ViewBindings.findChildViewById(rootView, id);
      if (part1 == null) {
        break missingId;
      }

      id = R.id.part2;
      RelativeLayout part2 = ViewBindings.findChildViewById(rootView, id);
      if (part2 == null) {
        break missingId;
      }

      id = R.id.remarksView;
      TextView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      // The root needs no lookup. It becomes rootLayout directly, and a root that is not a
      // RelativeLayout throws ClassCastException here.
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

      // The root is cast once more for the private field, so rootView and rootLayout share one
      // object.
      return new UserDetail4Binding((RelativeLayout) rootView, chatBtn, editInfoBtn, followBtn,
          idToolbar, imageView1, imageView2, imageView3, imagefull, layoutBtn, locationView,
          myInfoView, myScrollView, part1, part2, remarksView, rootLayout, userAbout,
          userAboutTitle, userProfile, username);
    }
    // Reached only by a break, so id still names the failed lookup. Its package:type/entry name,
    // for example com.meltafen:id/layoutBtn, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every binding that reaches callers fully
    // populated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
