/*
 * Gives typed access to the root_menu3 layout, a RelativeLayout root with three TextViews:
 * titleBack, titleNext and titleView. inflate creates the layout and forwards its root to bind.
 * bind finds the three views by id in that order. It either builds the binding with all of them or
 * throws a NullPointerException naming the first id it could not find.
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

public final class RootMenu3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleBack;

  @NonNull
  public final TextView titleNext;

  @NonNull
  public final TextView titleView;

  private RootMenu3Binding(@NonNull RelativeLayout rootView, @NonNull TextView titleBack,
      @NonNull TextView titleNext, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.titleNext = titleNext;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootMenu3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootMenu3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params. Attaching is left to addView so that the root
    // passed to bind is the inflated layout; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.root_menu3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootMenu3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are tried as titleBack, titleNext, titleView. The value in id when the block is left
      // is the first one that is absent.
      id = R.id.titleBack;
      TextView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.titleNext;
      TextView titleNext = ViewBindings.findChildViewById(rootView, id);
      if (titleNext == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new RootMenu3Binding((RelativeLayout) rootView, titleBack, titleNext, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
