/*
 * Ties the confirm-dialog layout R.layout.bdp_update_activity_confirm_dialog to typed fields under
 * a LinearLayout root. bind resolves seven required children (one Button, one LinearLayout and
 * five TextViews) in a fixed order and builds an immutable instance only once all are found. The
 * first failed lookup ends binding with a NullPointerException naming that id. inflate creates the
 * tree and hands its root to bind.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class BdpUpdateActivityConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction1;

  @NonNull
  public final LinearLayout linOtherBtns;

  @NonNull
  public final TextView txtAction2;

  @NonNull
  public final TextView txtAction3;

  @NonNull
  public final TextView txtMainTip;

  @NonNull
  public final TextView txtMinorTip;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind after all seven lookups have succeeded.
   */
  private BdpUpdateActivityConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAction1, @NonNull LinearLayout linOtherBtns, @NonNull TextView txtAction2,
      @NonNull TextView txtAction3, @NonNull TextView txtMainTip, @NonNull TextView txtMinorTip,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.linOtherBtns = linOtherBtns;
    this.txtAction2 = txtAction2;
    this.txtAction3 = txtAction3;
    this.txtMainTip = txtMainTip;
    this.txtMinorTip = txtMinorTip;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BdpUpdateActivityConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BdpUpdateActivityConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater derive layout params from it without attaching;
    // attaching is done by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.bdp_update_activity_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BdpUpdateActivityConfirmDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each step stores the id before searching, so a break leaves the failing id behind. For
    // example, if txt_action_3 is missing, btn_action_1, lin_other_btns and txt_action_2 were
    // found, and the message names txt_action_3 in package:type/entry form.
    missingId: {
      id = R.id.btn_action_1;
      // This must be a Button; a view of another class under this id throws ClassCastException
      // from the generic lookup rather than returning null.
      Button btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.lin_other_btns;
      LinearLayout linOtherBtns = ViewBindings.findChildViewById(rootView, id);
      if (linOtherBtns == null) {
        break missingId;
      }

      id = R.id.txt_action_2;
      TextView txtAction2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAction2 == null) {
        break missingId;
      }

      id = R.id.txt_action_3;
      TextView txtAction3 = ViewBindings.findChildViewById(rootView, id);
      if (txtAction3 == null) {
        break missingId;
      }

      id = R.id.txt_main_tip;
      TextView txtMainTip = ViewBindings.findChildViewById(rootView, id);
      if (txtMainTip == null) {
        break missingId;
      }

      id = R.id.txt_minor_tip;
      TextView txtMinorTip = ViewBindings.findChildViewById(rootView, id);
      if (txtMinorTip == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BdpUpdateActivityConfirmDialogBinding((LinearLayout) rootView, btnAction1,
          linOtherBtns, txtAction2, txtAction3, txtMainTip, txtMinorTip, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
