/*
 * Binds the chat_text_in_notice layout, a LinearLayout root with two text views for a row's date
 * and message. inflate builds the tree and delegates to bind, which finds formclient_row_date then
 * formclient_row_msg and passes both to the private constructor. The same two ids also appear in
 * ChatTextInTeamBinding, which adds a third view.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class ChatTextInNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formclientRowDate;

  @NonNull
  public final TextView formclientRowMsg;

  private ChatTextInNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formclientRowDate, @NonNull TextView formclientRowMsg) {
    this.rootView = rootView;
    this.formclientRowDate = formclientRowDate;
    this.formclientRowMsg = formclientRowMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTextInNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTextInNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so the returned view is the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_text_in_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTextInNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // The date view is looked up first; if it is absent the message names formclient_row_date and
    // the message view is never searched.
    missingId: {
      id = R.id.formclient_row_date;
      TextView formclientRowDate = ViewBindings.findChildViewById(rootView, id);
      if (formclientRowDate == null) {
        break missingId;
      }

      id = R.id.formclient_row_msg;
      TextView formclientRowMsg = ViewBindings.findChildViewById(rootView, id);
      if (formclientRowMsg == null) {
        break missingId;
      }

      // Only reached with both views found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ChatTextInNoticeBinding((LinearLayout) rootView, formclientRowDate, formclientRowMsg);
    }
    // Reports the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
