/*
 * Binds the user_detail_3 layout, a variant that requires an AdView and a second part2 section but
 * has no follow button or posts area. The inflate methods build the view tree and hand its root to
 * bind. bind resolves each required child by id, starting with the AdView, and builds the binding
 * only if all of them are found. The first absent id ends the lookups and is reported by name in a
 * NullPointerException. The root is required to be a RelativeLayout and is shared by getRoot and
 * rootLayout.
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
import com.google.android.gms.ads.AdView;
import com.util.CustomRoundImageView;

public final class UserDetail3Binding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot. It holds the same object as
   * rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Google Mobile Ads AdView, so the layout must declare that exact class, or a
   * subclass, under this id.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button chatBtn;

  @NonNull
  public final Button editInfoBtn;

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
   * Filled with the root itself rather than with a found child, so it is identical to rootView.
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
   * Private, and reached only from bind once every view has been found; it just stores the
   * references.
   */
  private UserDetail3Binding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull Button chatBtn, @NonNull Button editInfoBtn, @NonNull Toolbar idToolbar,
      @NonNull CustomRoundImageView imageView1, @NonNull CustomRoundImageView imageView2,
      @NonNull CustomRoundImageView imageView3, @NonNull ImageView imagefull,
      @NonNull TextView locationView, @NonNull RelativeLayout myInfoView,
      @NonNull ScrollView myScrollView, @NonNull RelativeLayout part1,
      @NonNull RelativeLayout part2, @NonNull TextView remarksView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView userAbout,
      @NonNull TextView userAboutTitle, @NonNull TextView userProfile, @NonNull TextView username) {
    this.rootView = rootView;
    this.adView = adView;
    this.chatBtn = chatBtn;
    this.editInfoBtn = editInfoBtn;
    this.idToolbar = idToolbar;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imagefull = imagefull;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetail3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetail3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent serves only to create matching layout
    // params, and attaching is handled next with addView, so bind always gets the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.user_detail_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetail3Binding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this block to the throw below, skipping the constructor.
    // Because adView is checked first, a layout without it is reported as missing adView even if
    // other views are absent too.
    missingId: {
      id = R.id.adView;
      // findChildViewById returns null when no view with this id exists under the root. That
      // result drives the break.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.chat_btn;
      Button chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.edit_info_btn;
      Button editInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (editInfoBtn == null) {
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

      // The layout's root doubles as rootLayout with no lookup. A root of any other type fails
      // this cast with ClassCastException.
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

      // The second cast of the same root fills the private field, so getRoot and rootLayout return
      // one object.
      return new UserDetail3Binding((RelativeLayout) rootView, adView, chatBtn, editInfoBtn,
          idToolbar, imageView1, imageView2, imageView3, imagefull, locationView, myInfoView,
          myScrollView, part1, part2, remarksView, rootLayout, userAbout, userAboutTitle,
          userProfile, username);
    }
    // Only a break reaches this line, so id is the id whose lookup failed. It is turned into its
    // package:type/entry resource name, such as com.meltafen:id/adView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
