/*
 * Wraps the user_list_item_pic_2 layout: a LinearLayout root holding an ImageView, a LinearLayout,
 * a RelativeLayout and a TextView. The inflate overloads create the root and call bind, which
 * looks up four children by id. bind reuses the root itself as the llLayout field. Any missing
 * child produces a NullPointerException naming its id.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class UserListItemPic2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar1;

  /**
   * Not a separate child: bind fills it with the root view, so llLayout and getRoot() refer to the
   * same object.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llLayout1;

  @NonNull
  public final RelativeLayout rlLayout1;

  @NonNull
  public final TextView tvName1;

  private UserListItemPic2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar1,
      @NonNull LinearLayout llLayout, @NonNull LinearLayout llLayout1,
      @NonNull RelativeLayout rlLayout1, @NonNull TextView tvName1) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.llLayout = llLayout;
    this.llLayout1 = llLayout1;
    this.rlLayout1 = rlLayout1;
    this.tvName1 = tvName1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemPic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemPic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only affects layout parameters. A true
    // attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.user_list_item_pic_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemPic2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar1;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      // No lookup here because this field is the root itself. id still holds iv_avatar1 at this
      // point and is updated before the next check.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.ll_layout1;
      LinearLayout llLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout1 == null) {
        break missingId;
      }

      id = R.id.rl_layout1;
      RelativeLayout rlLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      // Every lookup succeeded here. The root is cast to LinearLayout twice, once above for
      // llLayout and once here, and both casts need the root to be a LinearLayout.
      return new UserListItemPic2Binding((LinearLayout) rootView, ivAvatar1, llLayout, llLayout1,
          rlLayout1, tvName1);
    }
    // The id saved by the failed check is resolved to a package:id/entry name, for example one
    // ending in id/tv_name1 when the name text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
