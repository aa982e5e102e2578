/*
 * Binds the chat_text_in_team layout: a LinearLayout root with the same date and message text
 * views as ChatTextInNoticeBinding plus a fromHead view of the project's RoundImageView type.
 * inflate builds the tree and calls bind, which resolves three ids in order and hands them to the
 * private constructor, so a returned binding always has all three views set.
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
import com.meltafen.RoundImageView;

public final class ChatTextInTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formclientRowDate;

  @NonNull
  public final TextView formclientRowMsg;

  /**
   * Declared as RoundImageView, so the from_head view must be of that class for the cast done by
   * the assignment in bind to succeed.
   */
  @NonNull
  public final RoundImageView fromHead;

  private ChatTextInTeamBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formclientRowDate, @NonNull TextView formclientRowMsg,
      @NonNull RoundImageView fromHead) {
    this.rootView = rootView;
    this.formclientRowDate = formclientRowDate;
    this.formclientRowMsg = formclientRowMsg;
    this.fromHead = fromHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTextInTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTextInTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.chat_text_in_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTextInTeamBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Lookups run date, message, then head; with only from_head absent, the first two succeed and
    // id holds R.id.from_head at the break.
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

      id = R.id.from_head;
      RoundImageView fromHead = ViewBindings.findChildViewById(rootView, id);
      if (fromHead == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout for the
      // cast.
      return new ChatTextInTeamBinding((LinearLayout) rootView, formclientRowDate, formclientRowMsg,
          fromHead);
    }
    // The thrown message names the id left by the break, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
