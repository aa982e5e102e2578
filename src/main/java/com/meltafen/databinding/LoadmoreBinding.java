/*
 * Binds the loadmore layout, a RelativeLayout root holding a Button with id loadmore_btn. The
 * inflate overloads build the tree and pass its root to bind. bind looks up the button and reuses
 * the root itself as loadmoreLayout, so only the button can be reported missing.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class LoadmoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loadmoreBtn;

  @NonNull
  public final RelativeLayout loadmoreLayout;

  private LoadmoreBinding(@NonNull RelativeLayout rootView, @NonNull Button loadmoreBtn,
      @NonNull RelativeLayout loadmoreLayout) {
    this.rootView = rootView;
    this.loadmoreBtn = loadmoreBtn;
    this.loadmoreLayout = loadmoreLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here so that the optional addView below controls it; a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadmoreBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.loadmore_btn;
      Button loadmoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreBtn == null) {
        break missingId;
      }

      // There is no lookup for loadmoreLayout because the root is that layout, so this field and
      // getRoot return the same object. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout loadmoreLayout = (RelativeLayout) rootView;

      return new LoadmoreBinding((RelativeLayout) rootView, loadmoreBtn, loadmoreLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
