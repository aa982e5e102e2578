/*
 * Binds the myintro layout, a LinearLayout with a submit Button, an EditText and two TextViews,
 * and exposes each as a final field. The inflate overloads build the view tree and delegate to
 * bind. bind finds the four children in a fixed order and stops at the first one missing, throwing
 * a NullPointerException that names its id. A binding therefore exists only when all four views
 * were found.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class MyintroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button myintroSubmit;

  @NonNull
  public final EditText myintroText;

  @NonNull
  public final TextView myintroTextview;

  @NonNull
  public final TextView myintroTextviewTips;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private MyintroBinding(@NonNull LinearLayout rootView, @NonNull Button myintroSubmit,
      @NonNull EditText myintroText, @NonNull TextView myintroTextview,
      @NonNull TextView myintroTextviewTips) {
    this.rootView = rootView;
    this.myintroSubmit = myintroSubmit;
    this.myintroText = myintroText;
    this.myintroTextview = myintroTextview;
    this.myintroTextviewTips = myintroTextviewTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyintroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyintroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind expects. Passing
    // attachToParent as true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.myintro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyintroBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run submit, text, textview, then textview_tips, and id keeps the last one tried. If
    // the first three resolve but myintro_textview_tips does not, the thrown message carries that
    // fourth id's resource name.
    missingId: {
      id = R.id.myintro_submit;
      Button myintroSubmit = ViewBindings.findChildViewById(rootView, id);
      if (myintroSubmit == null) {
        break missingId;
      }

      id = R.id.myintro_text;
      EditText myintroText = ViewBindings.findChildViewById(rootView, id);
      if (myintroText == null) {
        break missingId;
      }

      id = R.id.myintro_textview;
      TextView myintroTextview = ViewBindings.findChildViewById(rootView, id);
      if (myintroTextview == null) {
        break missingId;
      }

      id = R.id.myintro_textview_tips;
      TextView myintroTextviewTips = ViewBindings.findChildViewById(rootView, id);
      if (myintroTextviewTips == null) {
        break missingId;
      }

      // ClassCastException results here if the root view is not a LinearLayout.
      return new MyintroBinding((LinearLayout) rootView, myintroSubmit, myintroText,
          myintroTextview, myintroTextviewTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
