/*
 * Binds the chat_match layout, a LinearLayout root with a chatText and a chatTime text view.
 * inflate creates the tree and calls bind, which finds chatText then chatTime and builds the
 * binding only when both exist.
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

public final class ChatMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final TextView chatTime;

  private ChatMatchBinding(@NonNull LinearLayout rootView, @NonNull TextView chatText,
      @NonNull TextView chatTime) {
    this.rootView = rootView;
    this.chatText = chatText;
    this.chatTime = chatTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMatchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // If chatText is missing, id stays R.id.chatText and chatTime is never searched; if only
    // chatTime is missing, id holds R.id.chatTime at the break.
    missingId: {
      id = R.id.chatText;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.chatTime;
      TextView chatTime = ViewBindings.findChildViewById(rootView, id);
      if (chatTime == null) {
        break missingId;
      }

      // Only reached with both text views found; the root must be a LinearLayout for the cast.
      return new ChatMatchBinding((LinearLayout) rootView, chatText, chatTime);
    }
    // Names the first missing id in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
