/*
 * Binds the nearby_user layout, wrapping its RelativeLayout root with thirteen views found by id:
 * a banner FrameLayout, a toolbar, a scroll view, a button, six image views, an info
 * RelativeLayout and two text views. inflate creates the tree from the resource, adds it to a
 * parent only when asked, and passes the root to bind. bind resolves the views in a fixed order,
 * stops at the first one absent and throws, naming it; otherwise it returns a binding whose public
 * final fields give direct access. The root also appears as rootLayout, so getRoot and rootLayout
 * return the same object.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class NearbyUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView collectto;

  @NonNull
  public final Button editInfoBtn;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imagefull;

  @NonNull
  public final ImageView messageto;

  @NonNull
  public final RelativeLayout myInfoView;

  @NonNull
  public final ScrollView myScrollView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView userinfo;

  @NonNull
  public final TextView username;

  private NearbyUserBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ImageView collectto,
      @NonNull Button editInfoBtn, @NonNull Toolbar idToolbar, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imagefull,
      @NonNull ImageView messageto, @NonNull RelativeLayout myInfoView,
      @NonNull ScrollView myScrollView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView userinfo, @NonNull TextView username) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.collectto = collectto;
    this.editInfoBtn = editInfoBtn;
    this.idToolbar = idToolbar;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imagefull = imagefull;
    this.messageto = messageto;
    this.myInfoView = myInfoView;
    this.myScrollView = myScrollView;
    this.rootLayout = rootLayout;
    this.userinfo = userinfo;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value so that bind receives it; with
    // true, inflate would return the parent.
    View root = inflater.inflate(R.layout.nearby_user, parent, false);
    // parent must be non-null on this path, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyUserBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the missing view's id for the error message.
    int id;
    // Every lookup breaks to the shared error path below; the return inside runs only when all
    // thirteen lookups succeed.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.collectto;
      ImageView collectto = ViewBindings.findChildViewById(rootView, id);
      if (collectto == null) {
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
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // Example: with imageView2 missing, imageView1 passes, id is set to imageView2, the check
      // breaks, and the message names imageView2; imageView3 and the views after it are never
      // searched.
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

      id = R.id.messageto;
      ImageView messageto = ViewBindings.findChildViewById(rootView, id);
      if (messageto == null) {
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

      // rootLayout is the root itself, not a lookup, so id keeps myScrollView's value here; it is
      // reassigned before the next lookup, so an error still names the right view. A root that is
      // not a RelativeLayout fails here with ClassCastException.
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

      // The root is cast again for the rootView field; both that field and rootLayout refer to the
      // same RelativeLayout.
      return new NearbyUserBinding((RelativeLayout) rootView, bannerContainer, collectto,
          editInfoBtn, idToolbar, imageView1, imageView2, imageView3, imagefull, messageto,
          myInfoView, myScrollView, rootLayout, userinfo, username);
    }
    // getResourceName produces the package:id/name form of the failing id, so the exception shows
    // which entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
