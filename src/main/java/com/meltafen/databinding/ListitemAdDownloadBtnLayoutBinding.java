/*
 * Binds listitem_ad_download_btn_layout, a LinearLayout holding two required buttons, remove and
 * stop. bind looks up remove first and then stop, and returns a binding only when both are
 * present. The instance only stores references and sets no listeners.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class ListitemAdDownloadBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnListitemRemove;

  @NonNull
  public final Button btnListitemStop;

  private ListitemAdDownloadBtnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnListitemRemove, @NonNull Button btnListitemStop) {
    this.rootView = rootView;
    this.btnListitemRemove = btnListitemRemove;
    this.btnListitemStop = btnListitemStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAdDownloadBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAdDownloadBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. The root is added only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_ad_download_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAdDownloadBtnLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so the error after the block can name whichever one
    // failed. If remove is missing, stop is never looked up.
    missingId: {
      id = R.id.btn_listitem_remove;
      Button btnListitemRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnListitemRemove == null) {
        break missingId;
      }

      id = R.id.btn_listitem_stop;
      Button btnListitemStop = ViewBindings.findChildViewById(rootView, id);
      if (btnListitemStop == null) {
        break missingId;
      }

      return new ListitemAdDownloadBtnLayoutBinding((LinearLayout) rootView, btnListitemRemove,
          btnListitemStop);
    }
    // getResourceName maps the int id back to its name, so the exception shows btn_listitem_remove
    // or btn_listitem_stop rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
