/*
 * Turns the moments_item layout into an object whose fields point at its three TextViews, so
 * callers set text without searching by id. Both inflate overloads build the view tree and pass
 * its root to bind; bind can also be called on a view inflated from the same layout elsewhere.
 * bind looks up each required child in a fixed order. It throws a NullPointerException naming the
 * first id it cannot find, so a constructed binding never holds a null view.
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

public final class MomentsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView momentsDigest;

  @NonNull
  public final TextView momentsPtime;

  @NonNull
  public final TextView momentsSource;

  /**
   * Private so that instances come only from bind, which has already checked each view for null.
   */
  private MomentsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView momentsDigest,
      @NonNull TextView momentsPtime, @NonNull TextView momentsSource) {
    this.rootView = rootView;
    this.momentsDigest = momentsDigest;
    this.momentsPtime = momentsPtime;
    this.momentsSource = momentsSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from parent, yet
    // still returns the layout's own root rather than parent. When attachToParent is true, parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.moments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentsItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if moments_digest is found but moments_ptime is not, the exception reports the moments_ptime
    // resource name.
    missingId: {
      id = R.id.moments_digest;
      TextView momentsDigest = ViewBindings.findChildViewById(rootView, id);
      if (momentsDigest == null) {
        break missingId;
      }

      id = R.id.moments_ptime;
      TextView momentsPtime = ViewBindings.findChildViewById(rootView, id);
      if (momentsPtime == null) {
        break missingId;
      }

      id = R.id.moments_source;
      TextView momentsSource = ViewBindings.findChildViewById(rootView, id);
      if (momentsSource == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout, for example when bind is
      // handed a view from a different layout.
      return new MomentsItemBinding((LinearLayout) rootView, momentsDigest, momentsPtime,
          momentsSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
