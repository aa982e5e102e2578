/*
 * Ties R.layout.chat_image_out to typed fields: a LinearLayout root holding a required ImageView
 * and a required TextView. inflate builds the tree and passes its root to bind. bind finds the
 * ImageView first and then the TextView, and the first one missing ends binding with a
 * NullPointerException naming its id.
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

public final class ChatImageOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatImage;

  @NonNull
  public final TextView chatTime;

  /**
   * Private, so instances come only from bind once both children have been found.
   */
  private ChatImageOutBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatImage,
      @NonNull TextView chatTime) {
    this.rootView = rootView;
    this.chatImage = chatImage;
    this.chatTime = chatTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImageOutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImageOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params fitting parent without attaching;
    // addView attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_image_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageOutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // chatImage is looked up first, so if both children are missing the message names chatImage;
    // if only chatTime is missing, id holds R.id.chatTime when the break runs.
    missingId: {
      id = R.id.chatImage;
      ImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chatTime;
      TextView chatTime = ViewBindings.findChildViewById(rootView, id);
      if (chatTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ChatImageOutBinding((LinearLayout) rootView, chatImage, chatTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
