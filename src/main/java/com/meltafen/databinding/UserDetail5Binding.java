/*
 * Binds the user_detail_5 layout to typed, final references: buttons, a toolbar, three
 * CustomRoundImageView views, text views and nested layouts under a RelativeLayout root. Both
 * inflate overloads end in bind, the only caller of the private constructor. Each instance
 * therefore holds a non-null reference for every public field. bind resolves the IDs in a fixed
 * order and throws at the first one it cannot find, so it never returns a partly filled binding.
 * rootLayout and the private rootView end up as the same RelativeLayout object.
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

public final class UserDetail5Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the very view object that bind received,
   * not a copy or a wrapper.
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

  /**
   * Declared as CustomRoundImageView, unlike the plain ImageView fields. The layout's view with
   * this ID must be of that class, or the typed assignment in bind fails.
   */
  @NonNull
  public final CustomRoundImageView imageView1;

  @NonNull
  public final CustomRoundImageView imageView2;

  @NonNull
  public final CustomRoundImageView imageView3;

  @NonNull
  public final ImageView imagefull;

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
   * Never looked up by ID. bind fills it with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView userAbout;

  @NonNull
  public final TextView userAboutTitle;

  @NonNull
  public final TextView userFollowView;

  @NonNull
  public final TextView userIdView;

  @NonNull
  public final TextView userProfile;

  @NonNull
  public final TextView username;

  /**
   * Private, so bind is the only way to build an instance. The constructor stores every argument
   * as given and does no checks of its own, because bind has already rejected any missing view.
   */
  private UserDetail5Binding(@NonNull RelativeLayout rootView, @NonNull Button chatBtn,
      @NonNull Button editInfoBtn, @NonNull Button followBtn, @NonNull Toolbar idToolbar,
      @NonNull CustomRoundImageView imageView1, @NonNull CustomRoundImageView imageView2,
      @NonNull CustomRoundImageView imageView3, @NonNull ImageView imagefull,
      @NonNull LinearLayout layoutBtn, @NonNull TextView locationView,
      @NonNull RelativeLayout myInfoView, @NonNull ScrollView myScrollView,
      @NonNull RelativeLayout part1, @NonNull RelativeLayout part2,
      @NonNull RelativeLayout postsImagesLayout, @NonNull RelativeLayout postsLayout,
      @NonNull TextView postsTextView, @NonNull TextView postsTitleView,
      @NonNull TextView remarksView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView userAbout, @NonNull TextView userAboutTitle,
      @NonNull TextView userFollowView, @NonNull TextView userIdView,
      @NonNull TextView userProfile, @NonNull TextView username) {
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
    this.postsImagesLayout = postsImagesLayout;
    this.postsLayout = postsLayout;
    this.postsTextView = postsTextView;
    this.postsTitleView = postsTitleView;
    this.remarksView = remarksView;
    this.rootLayout = rootLayout;
    this.userAbout = userAbout;
    this.userAboutTitle = userAboutTitle;
    this.userFollowView = userFollowView;
    this.userIdView = userIdView;
    this.userProfile = userProfile;
    this.username = username;
  }

  /**
   * Narrows ViewBinding.getRoot from View to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached by passing a null parent and false. The root then gets no layout params from
   * a container, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static UserDetail5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only so the root's layout attributes resolve against it;
   * attachToRoot is always false. Attaching happens afterwards through addView, so the binding
   * wraps the layout root and not the parent. When attachToParent is true, parent must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static UserDetail5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_detail_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree of this layout inflated elsewhere. rootView must be a RelativeLayout, or
   * the casts before the constructor call throw ClassCastException.
   */
  @NonNull
  public static UserDetail5Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block straight to the error code below, with id
    // still holding the ID it just tried. Falling through to the return inside means every lookup
    // succeeded.
    missingId: {
      id = R.id.chat_btn;
      // Searches rootView's descendants. The result is cast to Button on assignment, so a view
      // that has this ID but a different class throws ClassCastException instead of yielding null.
      Button chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      // id is reassigned before each lookup. For example, if chat_btn is found but edit_info_btn
      // is not, the break leaves id equal to R.id.edit_info_btn, and that name appears in the
      // exception message.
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

      // The root is cast directly rather than searched for, so this step needs no null check. Its
      // position between remarksView and userAbout matches the constructor's parameter order.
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

      id = R.id.userFollowView;
      TextView userFollowView = ViewBindings.findChildViewById(rootView, id);
      if (userFollowView == null) {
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

      // Reached only after all 25 lookups returned views. The arguments follow the constructor's
      // parameter order, which is also the field order.
      return new UserDetail5Binding((RelativeLayout) rootView, chatBtn, editInfoBtn, followBtn,
          idToolbar, imageView1, imageView2, imageView3, imagefull, layoutBtn, locationView,
          myInfoView, myScrollView, part1, part2, postsImagesLayout, postsLayout, postsTextView,
          postsTitleView, remarksView, rootLayout, userAbout, userAboutTitle, userFollowView,
          userIdView, userProfile, username);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, and it throws Resources.NotFoundException instead if these
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the mismatch here makes a layout and binding that disagree fail at bind time,
    // rather than later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
