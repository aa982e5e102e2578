/*
 * Binds the topic_name layout, which needs a single GridView child under a LinearLayout root.
 * inflate builds the tree and bind looks up the grid, throwing when it is absent. Otherwise bind
 * wraps the root and the grid in a new binding.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class TopicNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView topicnameGridView;

  private TopicNameBinding(@NonNull LinearLayout rootView, @NonNull GridView topicnameGridView) {
    this.rootView = rootView;
    this.topicnameGridView = topicnameGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params. Attaching happens through addView
    // when requested.
    View root = inflater.inflate(R.layout.topic_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicNameBinding bind(@NonNull View rootView) {
    // id is kept outside the labelled block, so that after a break the code below still knows
    // which lookup failed.
    int id;
    missingId: {
      id = R.id.topicnameGridView;
      GridView topicnameGridView = ViewBindings.findChildViewById(rootView, id);
      if (topicnameGridView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the grid is found.
      return new TopicNameBinding((LinearLayout) rootView, topicnameGridView);
    }
    // Only a break reaches here, and topicnameGridView is the only id that can be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
