/*
 * Binds the chat_list screen layout: a LinearLayout root with a Material app bar and toolbar, a
 * ListView, a loading ProgressBar, and a send area holding a message EditText and two image
 * buttons. inflate creates the tree and calls bind, which looks up eight ids in order and
 * constructs the binding only when all are present. Callers read the public final fields to reach
 * each view and getRoot for the root LinearLayout.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnSendPic;

  @NonNull
  public final EditText etMessageContent;

  /**
   * Material components type; the layout's layoutAppBar entry must be an AppBarLayout or subclass
   * for bind to succeed.
   */
  @NonNull
  public final AppBarLayout layoutAppBar;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout sendLayout;

  /**
   * Also a Material type, MaterialToolbar rather than a framework Toolbar, so the view must match
   * this class.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private ChatListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSend,
      @NonNull ImageView btnSendPic, @NonNull EditText etMessageContent,
      @NonNull AppBarLayout layoutAppBar, @NonNull ListView listview,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout sendLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnSendPic = btnSendPic;
    this.etMessageContent = etMessageContent;
    this.layoutAppBar = layoutAppBar;
    this.listview = listview;
    this.pbLoading = pbLoading;
    this.sendLayout = sendLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Ids mix camelCase and send_layout as declared in the layout; each is stored in id before its
    // lookup, so a missing send_layout is reported as that id after the first six succeed.
    missingId: {
      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSendPic;
      ImageView btnSendPic = ViewBindings.findChildViewById(rootView, id);
      if (btnSendPic == null) {
        break missingId;
      }

      id = R.id.etMessageContent;
      EditText etMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (etMessageContent == null) {
        break missingId;
      }

      id = R.id.layoutAppBar;
      AppBarLayout layoutAppBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppBar == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.send_layout;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight children were found; the cast requires the root to be a
      // LinearLayout.
      return new ChatListBinding((LinearLayout) rootView, btnSend, btnSendPic, etMessageContent,
          layoutAppBar, listview, pbLoading, sendLayout, toolbar);
    }
    // The resource name of the id left by the break is appended to a fixed prefix and thrown as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
