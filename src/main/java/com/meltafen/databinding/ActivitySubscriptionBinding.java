/*
 * Ties the subscription layout's views to typed fields under a ConstraintLayout root. inflate
 * builds the tree from R.layout.activity_subscription and passes it to bind. bind resolves seven
 * required children (two LinearLayouts, two ImageViews and three TextViews) in a fixed order. The
 * first lookup that fails ends binding with a NullPointerException naming that id, so a returned
 * instance always has every field non-null.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnPremium;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final TextView trialTips;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind after all seven lookups have succeeded.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnPremium, @NonNull ImageView ivClose, @NonNull ImageView ivVip,
      @NonNull LinearLayout llDesc, @NonNull TextView trialTips, @NonNull TextView tvPremium,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnPremium = btnPremium;
    this.ivClose = ivClose;
    this.ivVip = ivVip;
    this.llDesc = llDesc;
    this.trialTips = trialTips;
    this.tvPremium = tvPremium;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater create layout params that match parent; the
    // explicit addView below does the attaching. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // For example, if iv_vip is missing, btn_premium and iv_close were already found, and id still
    // holds R.id.iv_vip when the break runs. getResourceName returns the full package:type/entry
    // form, which follows "Missing required view with ID: " in the message.
    missingId: {
      id = R.id.btn_premium;
      // The generic lookup casts to the declared type, so a view of another class under this id
      // throws ClassCastException instead of returning null.
      LinearLayout btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.trial_tips;
      TextView trialTips = ViewBindings.findChildViewById(rootView, id);
      if (trialTips == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, btnPremium, ivClose, ivVip,
          llDesc, trialTips, tvPremium, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
