/*
 * Binds the chat_item_receive_text layout: a LinearLayout root holding an avatar image, name,
 * content and send-time text views, and an llPush group with its own image and texts. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * call bind on a view they already have. bind resolves eight child ids and hands them to the
 * private constructor, so after a successful bind every public field is set once and is non-null.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class ChatItemReceiveTextBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatAvatarIv;

  @NonNull
  public final ImageView ivPushImg;

  @NonNull
  public final LinearLayout llPush;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvPushContent;

  @NonNull
  public final TextView tvSendTime;

  /**
   * Private so instances only come from bind, which has already checked that each argument was
   * found.
   */
  private ChatItemReceiveTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatAvatarIv,
      @NonNull ImageView ivPushImg, @NonNull LinearLayout llPush, @NonNull TextView tvContent,
      @NonNull TextView tvDisplayName, @NonNull TextView tvMenuName,
      @NonNull TextView tvPushContent, @NonNull TextView tvSendTime) {
    this.rootView = rootView;
    this.chatAvatarIv = chatAvatarIv;
    this.ivPushImg = ivPushImg;
    this.llPush = llPush;
    this.tvContent = tvContent;
    this.tvDisplayName = tvDisplayName;
    this.tvMenuName = tvMenuName;
    this.tvPushContent = tvPushContent;
    this.tvSendTime = tvSendTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemReceiveTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemReceiveTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving attachment to the next step; when attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_item_receive_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemReceiveTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the exact view that
    // was not found; for example, if tv_content is absent, the first three lookups succeed and id
    // still holds R.id.tv_content when the block exits.
    missingId: {
      id = R.id.chat_avatar_iv;
      ImageView chatAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatarIv == null) {
        break missingId;
      }

      id = R.id.iv_push_img;
      ImageView ivPushImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPushImg == null) {
        break missingId;
      }

      id = R.id.ll_push;
      LinearLayout llPush = ViewBindings.findChildViewById(rootView, id);
      if (llPush == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_menuName;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tv_pushContent;
      TextView tvPushContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPushContent == null) {
        break missingId;
      }

      id = R.id.tvSendTime;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException rather than a missing-id error.
      return new ChatItemReceiveTextBinding((LinearLayout) rootView, chatAvatarIv, ivPushImg,
          llPush, tvContent, tvDisplayName, tvMenuName, tvPushContent, tvSendTime);
    }
    // Reached only through a break, since a full match returns above; getResourceName turns the
    // numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
