/*
 * Binds the my_ad_card_view layout, a LinearLayout root holding a TemplateView from the native ad
 * templates library, so callers reach the template through a typed field. Both inflate overloads
 * inflate the layout and hand its root to bind. bind also accepts a view inflated elsewhere and
 * fails with a NullPointerException naming id_ad_template_view if that child is absent.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.ads.nativetemplates.TemplateView;

public final class MyAdCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemplateView idAdTemplateView;

  private MyAdCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull TemplateView idAdTemplateView) {
    this.rootView = rootView;
    this.idAdTemplateView = idAdTemplateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root, not parent, is what reaches bind. Attaching
    // happens afterwards, and only when parent is non-null.
    View root = inflater.inflate(R.layout.my_ad_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_ad_template_view;
      TemplateView idAdTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (idAdTemplateView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new MyAdCardViewBinding((LinearLayout) rootView, idAdTemplateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
