/*
 * Binds the message_list_item layout, a LinearLayout root with a RoundImageView and three
 * TextViews, into an object with one final field per child. The inflate overloads build a fresh
 * tree and pass it to bind, which can also take an existing tree. bind looks up item_avatar,
 * item_content, item_name and item_time in that order. It returns a binding only when all four
 * exist; otherwise it throws a NullPointerException with the resource name of the first missing
 * id.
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

public final class MessageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView itemAvatar;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemTime;

  /**
   * Only bind calls this, after each of the four lookups has returned a view.
   */
  private MessageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView itemAvatar, @NonNull TextView itemContent,
      @NonNull TextView itemName, @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemContent = itemContent;
    this.itemName = itemName;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root carries no parent layout params and is
    // not in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; the addView below attaches on request and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.item_avatar;
      RoundImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even though every child
      // was found.
      return new MessageListItemBinding((LinearLayout) rootView, itemAvatar, itemContent, itemName,
          itemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
