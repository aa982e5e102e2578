/*
 * Binds reply_frame, a LinearLayout with an edit area, a text input and a post button. inflate
 * builds the tree; bind resolves the edit layout, the EditText and the Button by id, while the
 * reply layout field is the root itself. A missing lookup makes bind throw a NullPointerException
 * naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

@SuppressWarnings("ALL")
public final class ReplyFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout newsReplyEditLayout;

  @NonNull
  public final EditText newsReplyEdittext;

  /**
   * Same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final LinearLayout newsReplyLayout;

  @NonNull
  public final Button newsReplyPost;

  private ReplyFrameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newsReplyEditLayout, @NonNull EditText newsReplyEdittext,
      @NonNull LinearLayout newsReplyLayout, @NonNull Button newsReplyPost) {
    this.rootView = rootView;
    this.newsReplyEditLayout = newsReplyEditLayout;
    this.newsReplyEdittext = newsReplyEdittext;
    this.newsReplyLayout = newsReplyLayout;
    this.newsReplyPost = newsReplyPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; addView attaches the root only when
    // requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.reply_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyFrameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run edit layout, then edit text, then post button; the first missing id is reported.
    missingId: {
      id = R.id.news_reply_edit_layout;
      LinearLayout newsReplyEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsReplyEditLayout == null) {
        break missingId;
      }

      id = R.id.news_reply_edittext;
      EditText newsReplyEdittext = ViewBindings.findChildViewById(rootView, id);
      if (newsReplyEdittext == null) {
        break missingId;
      }

      // Taken straight from the root instead of looked up, because findChildViewById searches only
      // below rootView. This step cannot fail, so id is left unchanged.
      LinearLayout newsReplyLayout = (LinearLayout) rootView;

      id = R.id.news_reply_post;
      Button newsReplyPost = ViewBindings.findChildViewById(rootView, id);
      if (newsReplyPost == null) {
        break missingId;
      }

      // The root is cast to LinearLayout for both the root and newsReplyLayout; any other root
      // type throws ClassCastException.
      return new ReplyFrameBinding((LinearLayout) rootView, newsReplyEditLayout, newsReplyEdittext,
          newsReplyLayout, newsReplyPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
