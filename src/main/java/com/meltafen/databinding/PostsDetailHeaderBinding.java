/*
 * Holds typed references to the views of the posts_detail_header layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which hand the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up fifteen child views by ID in a fixed order and throws as soon as one is missing,
 * so every instance holds all of them. The references are final and set once in the private
 * constructor, so an instance always describes the one view tree it was bound to.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.meltafen.RoundImageView;

public final class PostsDetailHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and handed out only through getRoot, and it is typed as
   * LinearLayout because that is the class bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a child view that bind found under the matching ID. None is null
   * once construction succeeds, because bind never builds an instance while a lookup has failed.
   */
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView commentNumView;

  @NonNull
  public final TextView commentString;

  @NonNull
  public final RelativeLayout commentsTitle;

  @NonNull
  public final AppCompatButton followBtn;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final TextView likesNumView;

  @NonNull
  public final TextView likesString;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noCommentsView;

  @NonNull
  public final LinearLayout postItem;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, which is
   * what upholds the non-null annotations on the fields.
   */
  private PostsDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView avatar,
      @NonNull TextView commentNumView, @NonNull TextView commentString,
      @NonNull RelativeLayout commentsTitle, @NonNull AppCompatButton followBtn,
      @NonNull RelativeLayout imageLayout, @NonNull RelativeLayout item,
      @NonNull RelativeLayout layout1, @NonNull TextView likesNumView,
      @NonNull TextView likesString, @NonNull TextView name, @NonNull TextView noCommentsView,
      @NonNull LinearLayout postItem, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentNumView = commentNumView;
    this.commentString = commentString;
    this.commentsTitle = commentsTitle;
    this.followBtn = followBtn;
    this.imageLayout = imageLayout;
    this.item = item;
    this.layout1 = layout1;
    this.likesNumView = likesNumView;
    this.likesString = likesString;
    this.name = name;
    this.noCommentsView = noCommentsView;
    this.postItem = postItem;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static PostsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater build layout
    // parameters for that parent while leaving the adding to the next step. A true attachToParent
    // needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.posts_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a lookup failure throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static PostsDetailHeaderBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup just failed, which the error message then names.
    int id;
    // Lookups run in a fixed order and the first null breaks out of the block. For example, if
    // avatar is found but commentNumView is not, id is left at R.id.commentNumView and the later
    // lookups never run, even if other views are missing too.
    missingId: {
      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.commentNumView;
      TextView commentNumView = ViewBindings.findChildViewById(rootView, id);
      if (commentNumView == null) {
        break missingId;
      }

      id = R.id.commentString;
      TextView commentString = ViewBindings.findChildViewById(rootView, id);
      if (commentString == null) {
        break missingId;
      }

      id = R.id.commentsTitle;
      RelativeLayout commentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.followBtn;
      AppCompatButton followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.likesNumView;
      TextView likesNumView = ViewBindings.findChildViewById(rootView, id);
      if (likesNumView == null) {
        break missingId;
      }

      id = R.id.likesString;
      TextView likesString = ViewBindings.findChildViewById(rootView, id);
      if (likesString == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noCommentsView;
      TextView noCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsView == null) {
        break missingId;
      }

      id = R.id.post_item;
      LinearLayout postItem = ViewBindings.findChildViewById(rootView, id);
      if (postItem == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes this
      // throw ClassCastException instead of the missing-view error below.
      return new PostsDetailHeaderBinding((LinearLayout) rootView, avatar, commentNumView,
          commentString, commentsTitle, followBtn, imageLayout, item, layout1, likesNumView,
          likesString, name, noCommentsView, postItem, text, time);
    }
    // getResourceName turns the failed ID into its full resource name, in package:type/entry form,
    // so the exception message names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
