/*
 * Binds the chat_item_send_text layout: a LinearLayout root with an avatar, a sending indicator, a
 * resend ImageButton, read-state, send-time and content texts, and an llPush group. Both inflate
 * overloads inflate the layout and then call bind, which finds ten child ids in a fixed order and
 * passes the results to the private constructor. A successful bind yields a binding whose eleven
 * fields are all set; a failed one throws before any binding object exists.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class ChatItemSendTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPushImg;

  @NonNull
  public final ImageView jmuiAvatarIv;

  /**
   * Typed as ImageButton rather than ImageView, so the view behind jmui_fail_resend_ib must be an
   * ImageButton or subclass; the assignment in bind casts to this type and throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final ImageButton jmuiFailResendIb;

  @NonNull
  public final ImageView jmuiSendingIv;

  @NonNull
  public final LinearLayout llPush;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIsRead;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvPushContent;

  @NonNull
  public final TextView tvSendTime;

  private ChatItemSendTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPushImg,
      @NonNull ImageView jmuiAvatarIv, @NonNull ImageButton jmuiFailResendIb,
      @NonNull ImageView jmuiSendingIv, @NonNull LinearLayout llPush, @NonNull TextView tvContent,
      @NonNull TextView tvIsRead, @NonNull TextView tvMenuName, @NonNull TextView tvPushContent,
      @NonNull TextView tvSendTime) {
    this.rootView = rootView;
    this.ivPushImg = ivPushImg;
    this.jmuiAvatarIv = jmuiAvatarIv;
    this.jmuiFailResendIb = jmuiFailResendIb;
    this.jmuiSendingIv = jmuiSendingIv;
    this.llPush = llPush;
    this.tvContent = tvContent;
    this.tvIsRead = tvIsRead;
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
  public static ChatItemSendTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the returned root
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemSendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false because attaching there would make inflate return
    // parent instead of the layout root; adding separately keeps bind working on the layout's own
    // root.
    View root = inflater.inflate(R.layout.chat_item_send_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemSendTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Lookups run in field order from iv_push_img to tvSendTime; the order only decides which id
    // is reported when several are missing, e.g. with both jmui_sending_iv and tv_isRead absent
    // the message names jmui_sending_iv.
    missingId: {
      id = R.id.iv_push_img;
      ImageView ivPushImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPushImg == null) {
        break missingId;
      }

      id = R.id.jmui_avatar_iv;
      ImageView jmuiAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (jmuiAvatarIv == null) {
        break missingId;
      }

      id = R.id.jmui_fail_resend_ib;
      ImageButton jmuiFailResendIb = ViewBindings.findChildViewById(rootView, id);
      if (jmuiFailResendIb == null) {
        break missingId;
      }

      id = R.id.jmui_sending_iv;
      ImageView jmuiSendingIv = ViewBindings.findChildViewById(rootView, id);
      if (jmuiSendingIv == null) {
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

      id = R.id.tv_isRead;
      TextView tvIsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRead == null) {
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

      // Reached only when all ten lookups returned non-null; the root must still be a LinearLayout
      // for the cast to succeed.
      return new ChatItemSendTextBinding((LinearLayout) rootView, ivPushImg, jmuiAvatarIv,
          jmuiFailResendIb, jmuiSendingIv, llPush, tvContent, tvIsRead, tvMenuName, tvPushContent,
          tvSendTime);
    }
    // The message is the fixed prefix plus the resource name of the first id not found;
    // NullPointerException is the type thrown even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
