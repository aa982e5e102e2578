/*
 * Binds the topic_name_item layout, which has a RelativeLayout root holding one required TextView.
 * inflate creates the tree and bind finds that text view by id, throwing with its resource name if
 * it is absent. The returned binding holds the root and that view.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class TopicNameItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TopicitemName;

  /**
   * The constructor is private, so bind is the only caller, and it passes the text view only after
   * finding it.
   */
  private TopicNameItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView TopicitemName) {
    this.rootView = rootView;
    this.TopicitemName = TopicitemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it to parent. The addView below does the attaching,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.topic_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicNameItemBinding bind(@NonNull View rootView) {
    // id is declared before the block so that the failure path after it can name the lookup that
    // broke out.
    int id;
    missingId: {
      id = R.id.TopicitemName;
      TextView TopicitemName = ViewBindings.findChildViewById(rootView, id);
      if (TopicitemName == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a RelativeLayout throws ClassCastException.
      return new TopicNameItemBinding((RelativeLayout) rootView, TopicitemName);
    }
    // This runs only when TopicitemName was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
