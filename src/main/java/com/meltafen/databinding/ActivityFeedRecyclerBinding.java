/*
 * Binds the activity_feed_recycler layout: a LinearLayout root with two RadioGroups and five
 * RadioButtons. inflate builds the tree and calls bind, which looks up the seven views in a fixed
 * order. bind stops at the first view that is absent and throws a NullPointerException naming its
 * id. When every lookup succeeds, the views are stored in final fields, so a binding never holds a
 * missing view.
 */
package com.meltafen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

/**
 * Only bind can construct this class, so every public field holds a view that bind found non-null.
 */
public final class ActivityFeedRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbFraGrid;

  @NonNull
  public final RadioButton rbFraLinear;

  @NonNull
  public final RadioButton rbFraOrientationH;

  @NonNull
  public final RadioButton rbFraOrientationV;

  @NonNull
  public final RadioButton rbFraStaggered;

  @NonNull
  public final RadioGroup rgFraGroup;

  @NonNull
  public final RadioGroup rgFraGroupOrientation;

  private ActivityFeedRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbFraGrid, @NonNull RadioButton rbFraLinear,
      @NonNull RadioButton rbFraOrientationH, @NonNull RadioButton rbFraOrientationV,
      @NonNull RadioButton rbFraStaggered, @NonNull RadioGroup rgFraGroup,
      @NonNull RadioGroup rgFraGroupOrientation) {
    this.rootView = rootView;
    this.rbFraGrid = rbFraGrid;
    this.rbFraLinear = rbFraLinear;
    this.rbFraOrientationH = rbFraOrientationH;
    this.rbFraOrientationV = rbFraOrientationV;
    this.rbFraStaggered = rbFraStaggered;
    this.rgFraGroup = rgFraGroup;
    this.rgFraGroupOrientation = rgFraGroupOrientation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"InflateParams"})
  @NonNull
  public static ActivityFeedRecyclerBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The addView call below does the attaching, so
    // attachToParent true needs a non-null parent.
    View view = inflater.inflate(R.layout.activity_feed_recycler, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityFeedRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RadioButton rbFraGrid;
      RadioButton rbFraLinear;
      RadioButton rbFraOrientationH;
      RadioButton rbFraOrientationV;
      RadioButton rbFraStaggered;
      RadioGroup rgFraGroup;
      RadioGroup rgFraGroupOrientation;
      // Buttons are looked up before groups. For example, if rb_fra_linear and rg_fra_group are
      // both absent, rb_fra_grid is found, then rb_fra_linear fails, id is set to
      // R.id.rb_fra_linear, and the groups are never searched.
      rbFraGrid = ViewBindings.findChildViewById(rootView, R.id.rb_fra_grid);
      if (rbFraGrid == null) {
        id = R.id.rb_fra_grid;
        break missingId;
      }

      rbFraLinear = ViewBindings.findChildViewById(rootView, R.id.rb_fra_linear);
      if (rbFraLinear == null) {
        id = R.id.rb_fra_linear;
        break missingId;
      }

      rbFraOrientationH = ViewBindings.findChildViewById(rootView, R.id.rb_fra_orientation_h);
      if (rbFraOrientationH == null) {
        id = R.id.rb_fra_orientation_h;
        break missingId;
      }

      rbFraOrientationV = ViewBindings.findChildViewById(rootView, R.id.rb_fra_orientation_v);
      if (rbFraOrientationV == null) {
        id = R.id.rb_fra_orientation_v;
        break missingId;
      }

      rbFraStaggered = ViewBindings.findChildViewById(rootView, R.id.rb_fra_staggered);
      if (rbFraStaggered == null) {
        id = R.id.rb_fra_staggered;
        break missingId;
      }

      rgFraGroup = ViewBindings.findChildViewById(rootView, R.id.rg_fra_group);
      if (rgFraGroup == null) {
        id = R.id.rg_fra_group;
        break missingId;
      }

      // The orientation group is checked last, so it is reported missing only when the six views
      // before it were all found.
      rgFraGroupOrientation = ViewBindings.findChildViewById(rootView,
          R.id.rg_fra_group_orientation);
      if (rgFraGroupOrientation == null) {
        id = R.id.rg_fra_group_orientation;
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The five RadioButtons share one
      // type and the two RadioGroups share another, so a swap would still compile but bind the
      // wrong views.
      return new ActivityFeedRecyclerBinding((LinearLayout) rootView, rbFraGrid, rbFraLinear,
          rbFraOrientationH, rbFraOrientationV, rbFraStaggered, rgFraGroup,
          rgFraGroupOrientation);
    }
    // Reached only after a break. id then holds the first missing view's id, which is converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
