/*
 * Gives typed access to the views of the root_main layout. inflate builds the layout from its
 * resource and hands the root to bind, and bind can also be called directly on a root inflated
 * elsewhere. bind looks up nineteen child views by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, and otherwise passes every view to the
 * private constructor, so a finished instance never has a null field. The root must be a
 * LinearLayout and is held twice, as rootView and rootLayout.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class RootMainBinding implements ViewBinding {
  /**
   * Backing field for getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final TextView idToolbarTitle;

  /**
   * This field and the next two form one group of image, RelativeLayout and text. The message,
   * mine, nearby and newest groups repeat the same three-view pattern with their own ids.
   */
  @NonNull
  public final ImageView lifeCircleImageView;

  @NonNull
  public final RelativeLayout lifeCircleLayout;

  @NonNull
  public final TextView lifeCircleTextView;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView mineImage;

  @NonNull
  public final RelativeLayout mineLayout;

  @NonNull
  public final TextView mineText;

  @NonNull
  public final ImageView nearbyImage;

  @NonNull
  public final RelativeLayout nearbyLayout;

  @NonNull
  public final TextView nearbyText;

  @NonNull
  public final ImageView newestImage;

  @NonNull
  public final RelativeLayout newestLayout;

  @NonNull
  public final TextView newestText;

  /**
   * Not looked up by id: bind fills it with the root view cast to LinearLayout, so it is the
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Private so that instances come only from bind, after all nineteen lookups have succeeded.
   */
  private RootMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull FrameLayout content, @NonNull Toolbar idToolbar, @NonNull TextView idToolbarTitle,
      @NonNull ImageView lifeCircleImageView, @NonNull RelativeLayout lifeCircleLayout,
      @NonNull TextView lifeCircleTextView, @NonNull ImageView messageImage,
      @NonNull RelativeLayout messageLayout, @NonNull TextView messageText,
      @NonNull ImageView mineImage, @NonNull RelativeLayout mineLayout, @NonNull TextView mineText,
      @NonNull ImageView nearbyImage, @NonNull RelativeLayout nearbyLayout,
      @NonNull TextView nearbyText, @NonNull ImageView newestImage,
      @NonNull RelativeLayout newestLayout, @NonNull TextView newestText,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.content = content;
    this.idToolbar = idToolbar;
    this.idToolbarTitle = idToolbarTitle;
    this.lifeCircleImageView = lifeCircleImageView;
    this.lifeCircleLayout = lifeCircleLayout;
    this.lifeCircleTextView = lifeCircleTextView;
    this.messageImage = messageImage;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.mineImage = mineImage;
    this.mineLayout = mineLayout;
    this.mineText = mineText;
    this.nearbyImage = nearbyImage;
    this.nearbyLayout = nearbyLayout;
    this.nearbyText = nearbyText;
    this.newestImage = newestImage;
    this.newestLayout = newestLayout;
    this.newestText = newestText;
    this.rootLayout = rootLayout;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static RootMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; with a null parent the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static RootMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from the root's layout_
    // attributes. Attaching is left false here and done by the explicit addView below, so bind
    // gets the inflated layout's root rather than the parent.
    View root = inflater.inflate(R.layout.root_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout inflated from root_main, or the lookups or casts below fail.
   */
  @NonNull
  public static RootMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, when a break leaves the block, it still holds the id
      // that failed. If content and mine_text were both absent, only content would be reported,
      // because checking stops at the first miss.
      id = R.id.about_appbar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id.
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.id_toolbar_title;
      TextView idToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (idToolbarTitle == null) {
        break missingId;
      }

      id = R.id.lifeCircleImageView;
      ImageView lifeCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (lifeCircleImageView == null) {
        break missingId;
      }

      id = R.id.lifeCircleLayout;
      RelativeLayout lifeCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (lifeCircleLayout == null) {
        break missingId;
      }

      id = R.id.lifeCircleTextView;
      TextView lifeCircleTextView = ViewBindings.findChildViewById(rootView, id);
      if (lifeCircleTextView == null) {
        break missingId;
      }

      id = R.id.message_image;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_layout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.mine_image;
      ImageView mineImage = ViewBindings.findChildViewById(rootView, id);
      if (mineImage == null) {
        break missingId;
      }

      id = R.id.mine_layout;
      RelativeLayout mineLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineLayout == null) {
        break missingId;
      }

      id = R.id.mine_text;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      id = R.id.nearby_image;
      ImageView nearbyImage = ViewBindings.findChildViewById(rootView, id);
      if (nearbyImage == null) {
        break missingId;
      }

      id = R.id.nearby_layout;
      RelativeLayout nearbyLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLayout == null) {
        break missingId;
      }

      id = R.id.nearby_text;
      TextView nearbyText = ViewBindings.findChildViewById(rootView, id);
      if (nearbyText == null) {
        break missingId;
      }

      id = R.id.newest_image;
      ImageView newestImage = ViewBindings.findChildViewById(rootView, id);
      if (newestImage == null) {
        break missingId;
      }

      id = R.id.newest_layout;
      RelativeLayout newestLayout = ViewBindings.findChildViewById(rootView, id);
      if (newestLayout == null) {
        break missingId;
      }

      id = R.id.newest_text;
      TextView newestText = ViewBindings.findChildViewById(rootView, id);
      if (newestText == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      // Argument order must match the constructor's parameter list. Many adjacent parameters share
      // a type, so swapping two of them would compile but bind the wrong view.
      return new RootMainBinding((LinearLayout) rootView, aboutAppbar, content, idToolbar,
          idToolbarTitle, lifeCircleImageView, lifeCircleLayout, lifeCircleTextView, messageImage,
          messageLayout, messageText, mineImage, mineLayout, mineText, nearbyImage, nearbyLayout,
          nearbyText, newestImage, newestLayout, newestText, rootLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry, such as com.meltafen:id/content.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException when the layout lacks a required view, not when an
    // argument is null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
