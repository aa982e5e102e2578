/*
 * Gives typed access to the setting layout: a LinearLayout root and seven TextViews, blacklistBtn,
 * lifeCircleView and the five mine_ entries. inflate turns the layout resource into views and
 * passes the root to bind, which looks up the seven views by id in a fixed order. If an id is not
 * found, bind reports the first such id in a NullPointerException. Otherwise all seven views go to
 * the private constructor, so no field of a finished binding is null.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

/**
 * Every field is final and filled once; the class holds view references and keeps no other state.
 */
public final class SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blacklistBtn;

  @NonNull
  public final TextView lifeCircleView;

  @NonNull
  public final TextView mineCollect;

  @NonNull
  public final TextView mineInfo;

  @NonNull
  public final TextView minePhoto;

  @NonNull
  public final TextView mineSetting;

  @NonNull
  public final TextView mineVisit;

  /**
   * All seven non-root parameters are TextViews, so the compiler cannot catch two swapped
   * arguments. bind passes them in the same order as the fields are declared.
   */
  private SettingBinding(@NonNull LinearLayout rootView, @NonNull TextView blacklistBtn,
      @NonNull TextView lifeCircleView, @NonNull TextView mineCollect, @NonNull TextView mineInfo,
      @NonNull TextView minePhoto, @NonNull TextView mineSetting, @NonNull TextView mineVisit) {
    this.rootView = rootView;
    this.blacklistBtn = blacklistBtn;
    this.lifeCircleView = lifeCircleView;
    this.mineCollect = mineCollect;
    this.mineInfo = mineInfo;
    this.minePhoto = minePhoto;
    this.mineSetting = mineSetting;
    this.mineVisit = mineVisit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the addView below so that the inflater returns the layout's root rather
    // than parent.
    View root = inflater.inflate(R.layout.setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run blacklistBtn, lifeCircleView, mine_collect, mine_info, mine_photo,
      // mine_setting, mine_visit. If mine_info and mine_visit were both absent, id would hold
      // mine_info at the break, and only that id would be named.
      id = R.id.blacklistBtn;
      TextView blacklistBtn = ViewBindings.findChildViewById(rootView, id);
      if (blacklistBtn == null) {
        break missingId;
      }

      id = R.id.lifeCircleView;
      TextView lifeCircleView = ViewBindings.findChildViewById(rootView, id);
      if (lifeCircleView == null) {
        break missingId;
      }

      id = R.id.mine_collect;
      TextView mineCollect = ViewBindings.findChildViewById(rootView, id);
      if (mineCollect == null) {
        break missingId;
      }

      id = R.id.mine_info;
      TextView mineInfo = ViewBindings.findChildViewById(rootView, id);
      if (mineInfo == null) {
        break missingId;
      }

      id = R.id.mine_photo;
      TextView minePhoto = ViewBindings.findChildViewById(rootView, id);
      if (minePhoto == null) {
        break missingId;
      }

      id = R.id.mine_setting;
      TextView mineSetting = ViewBindings.findChildViewById(rootView, id);
      if (mineSetting == null) {
        break missingId;
      }

      id = R.id.mine_visit;
      TextView mineVisit = ViewBindings.findChildViewById(rootView, id);
      if (mineVisit == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new SettingBinding((LinearLayout) rootView, blacklistBtn, lifeCircleView, mineCollect,
          mineInfo, minePhoto, mineSetting, mineVisit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
