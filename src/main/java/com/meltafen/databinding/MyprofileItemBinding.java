/*
 * Binds the myprofile_item layout to typed view references: inflate builds the tree from the
 * layout resource and can add it to a parent. It then hands the root to bind, which looks up both
 * text views by id. The result holds the root RelativeLayout and the two TextViews as final
 * fields, so callers read them directly instead of searching the tree again.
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

public final class MyprofileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView myprofileText1;

  @NonNull
  public final TextView myprofileText2;

  private MyprofileItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView myprofileText1, @NonNull TextView myprofileText2) {
    this.rootView = rootView;
    this.myprofileText1 = myprofileText1;
    this.myprofileText2 = myprofileText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyprofileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyprofileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root rather than the
    // parent, so bind receives the right view; a given parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.myprofile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyprofileItemBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.myprofile_text1;
      TextView myprofileText1 = ViewBindings.findChildViewById(rootView, id);
      if (myprofileText1 == null) {
        break missingId;
      }

      id = R.id.myprofile_text2;
      TextView myprofileText2 = ViewBindings.findChildViewById(rootView, id);
      if (myprofileText2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new MyprofileItemBinding((RelativeLayout) rootView, myprofileText1, myprofileText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
