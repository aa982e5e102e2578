/*
 * Binds the pull_listview_header layout, which holds an arrow image, a tips text, a last-updated
 * text and a progress bar inside a RelativeLayout. inflate builds the tree, and bind resolves each
 * of these five views by id before wrapping them with the LinearLayout root in final fields. A
 * caller showing this header can switch between arrow and progress bar or update the texts through
 * these fields. bind throws a NullPointerException naming the first id it fails to find.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

@SuppressWarnings("ALL")
public final class PullListviewHeaderBinding implements ViewBinding {
  /**
   * The outer LinearLayout; headerLayout is a separate RelativeLayout found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headArrowImageView;

  @NonNull
  public final TextView headLastUpdatedTextView;

  @NonNull
  public final ProgressBar headProgressBar;

  @NonNull
  public final TextView headTipsTextView;

  @NonNull
  public final RelativeLayout headerLayout;

  private PullListviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headArrowImageView, @NonNull TextView headLastUpdatedTextView,
      @NonNull ProgressBar headProgressBar, @NonNull TextView headTipsTextView,
      @NonNull RelativeLayout headerLayout) {
    this.rootView = rootView;
    this.headArrowImageView = headArrowImageView;
    this.headLastUpdatedTextView = headLastUpdatedTextView;
    this.headProgressBar = headProgressBar;
    this.headTipsTextView = headTipsTextView;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullListviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attach false, then addView: the root still receives layout params suited to
    // parent, and the method returns the header root rather than the parent. attachToParent true
    // with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.pull_listview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullListviewHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Checks run arrow, last-updated text, progress bar, tips text, header layout; when the block
    // is left early, id still holds the one that failed.
    missingId: {
      id = R.id.head_arrowImageView;
      ImageView headArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (headArrowImageView == null) {
        break missingId;
      }

      id = R.id.head_lastUpdatedTextView;
      TextView headLastUpdatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (headLastUpdatedTextView == null) {
        break missingId;
      }

      id = R.id.head_progressBar;
      ProgressBar headProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (headProgressBar == null) {
        break missingId;
      }

      id = R.id.head_tipsTextView;
      TextView headTipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (headTipsTextView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PullListviewHeaderBinding((LinearLayout) rootView, headArrowImageView,
          headLastUpdatedTextView, headProgressBar, headTipsTextView, headerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
