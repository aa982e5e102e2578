/*
 * Binds item_birth_year, a LinearLayout row with one TextView, tempValue. inflate builds the row
 * and bind locates the text view, throwing if it is absent.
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

public final class ItemBirthYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding exposes; bind makes sure it is non-null.
   */
  @NonNull
  public final TextView tempValue;

  private ItemBirthYearBinding(@NonNull LinearLayout rootView, @NonNull TextView tempValue) {
    this.rootView = rootView;
    this.tempValue = tempValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBirthYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the row take layout params from the parent
   * without being added to it.
   */
  @NonNull
  public static ItemBirthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_birth_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBirthYearBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tempValue;
      TextView tempValue = ViewBindings.findChildViewById(rootView, id);
      if (tempValue == null) {
        break missingId;
      }

      return new ItemBirthYearBinding((LinearLayout) rootView, tempValue);
    }
    // Reached only when tempValue is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
