/*
 * Gives typed access to the sendmessage_dialoglayout layout, a LinearLayout root containing one
 * EditText, sendmessageEdtInput. inflate builds the layout and hands its root to bind. bind finds
 * the EditText by id and throws a NullPointerException naming sendmessage_edtInput if it is
 * absent.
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

public final class SendmessageDialoglayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText sendmessageEdtInput;

  private SendmessageDialoglayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText sendmessageEdtInput) {
    this.rootView = rootView;
    this.sendmessageEdtInput = sendmessageEdtInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendmessageDialoglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendmessageDialoglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind gets the inflated root rather than parent.
    View root = inflater.inflate(R.layout.sendmessage_dialoglayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendmessageDialoglayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view if it is missing.
    int id;
    missingId: {
      id = R.id.sendmessage_edtInput;
      // The search covers only the root's descendants, so the EditText cannot itself be the root.
      EditText sendmessageEdtInput = ViewBindings.findChildViewById(rootView, id);
      if (sendmessageEdtInput == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new SendmessageDialoglayoutBinding((LinearLayout) rootView, sendmessageEdtInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
