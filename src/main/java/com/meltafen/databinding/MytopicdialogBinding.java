/*
 * Binds the mytopicdialog layout. Its root LinearLayout is exposed both through getRoot and as the
 * dialog field, together with one EditText found by id. inflate creates the tree without attaching
 * it, adds it to the parent only on request, and then calls bind.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class MytopicdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final EditText mytopictext;

  private MytopicdialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialog,
      @NonNull EditText mytopictext) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.mytopictext = mytopictext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytopicdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytopicdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mytopicdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytopicdialogBinding bind(@NonNull View rootView) {
    // The root view itself is the dialog layout.
    LinearLayout dialog = (LinearLayout) rootView;

    int id = R.id.mytopictext;
    EditText mytopictext = ViewBindings.findChildViewById(rootView, id);
    // With a single required view, the error is thrown directly and names the mytopictext
    // resource.
    if (mytopictext == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // dialog and the stored root are the same object.
    return new MytopicdialogBinding((LinearLayout) rootView, dialog, mytopictext);
  }
}
