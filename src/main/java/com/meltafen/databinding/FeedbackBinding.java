/*
 * Binds the feedback layout: a LinearLayout root with an AppBarLayout, a Toolbar, an EditText for
 * the feedback text and a submit Button. bind resolves the four children in the order appbar,
 * content, submit, toolbar, and stops at the first one that is missing, so an error names only
 * that id. All four are required, so a returned binding holds a non-null view for each. The
 * instance keeps no state beyond these references.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final EditText feedbackContent;

  @NonNull
  public final Button feedbackSubmit;

  @NonNull
  public final Toolbar idToolbar;

  private FeedbackBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull EditText feedbackContent, @NonNull Button feedbackSubmit,
      @NonNull Toolbar idToolbar) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.feedbackContent = feedbackContent;
    this.feedbackSubmit = feedbackSubmit;
    this.idToolbar = idToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while attachToRoot is false lets the root take layout params from that
   * parent's type. attachToParent then adds the root, which needs a non-null parent.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.about_appbar;
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
        break missingId;
      }

      id = R.id.feedback_content;
      EditText feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      Button feedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      // This is the androidx Toolbar class; a layout that puts the platform Toolbar under this id
      // fails the cast.
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      return new FeedbackBinding((LinearLayout) rootView, aboutAppbar, feedbackContent,
          feedbackSubmit, idToolbar);
    }
    // id was set before each lookup, so it names the view whose lookup broke out. For example, it
    // names id_toolbar when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
