/*
 * Binds the user_visit_item layout: a round image, name, location and intro text views, and a
 * nested block with gender and age text views, all under a LinearLayout root. The inflate
 * overloads create the tree and call bind. bind finds each of the eight children by id in a fixed
 * order. It builds the immutable holder only when every child is present; otherwise it throws an
 * exception naming the first missing id. Callers populate the views through the public fields and
 * place getRoot into a list.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.meltafen.RoundImageView;

public final class UserVisitItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting its argument, not by id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout nearbylistItem;

  @NonNull
  public final TextView nearbylistItemAge;

  @NonNull
  public final TextView nearbylistItemGender;

  @NonNull
  public final RelativeLayout nearbylistItemGenderage;

  @NonNull
  public final TextView nearbylistItemIntro;

  @NonNull
  public final TextView nearbylistItemLocation;

  @NonNull
  public final TextView nearbylistItemName;

  @NonNull
  public final RoundImageView roundImageNetwork;

  /**
   * Private, so instances exist only after bind has found every view. All fields are final.
   */
  private UserVisitItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout nearbylistItem, @NonNull TextView nearbylistItemAge,
      @NonNull TextView nearbylistItemGender, @NonNull RelativeLayout nearbylistItemGenderage,
      @NonNull TextView nearbylistItemIntro, @NonNull TextView nearbylistItemLocation,
      @NonNull TextView nearbylistItemName, @NonNull RoundImageView roundImageNetwork) {
    this.rootView = rootView;
    this.nearbylistItem = nearbylistItem;
    this.nearbylistItemAge = nearbylistItemAge;
    this.nearbylistItemGender = nearbylistItemGender;
    this.nearbylistItemGenderage = nearbylistItemGenderage;
    this.nearbylistItemIntro = nearbylistItemIntro;
    this.nearbylistItemLocation = nearbylistItemLocation;
    this.nearbylistItemName = nearbylistItemName;
    this.roundImageNetwork = roundImageNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVisitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVisitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root instead of parent, which
    // bind needs. Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.user_visit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVisitItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a null result breaks out with id naming the
    // first absent view. Example: if nearbylist_item_gender is missing, the search stops there,
    // the genderage, intro, location, name and image lookups are skipped, and the message names
    // nearbylist_item_gender.
    missingId: {
      id = R.id.nearbylist_item;
      RelativeLayout nearbylistItem = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItem == null) {
        break missingId;
      }

      id = R.id.nearbylist_item_age;
      TextView nearbylistItemAge = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemAge == null) {
        break missingId;
      }

      id = R.id.nearbylist_item_gender;
      TextView nearbylistItemGender = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemGender == null) {
        break missingId;
      }

      // Found by searching from the root, like every other child, not from inside nearbylistItem.
      // Any matching descendant of the root therefore satisfies it.
      id = R.id.nearbylist_item_genderage;
      RelativeLayout nearbylistItemGenderage = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemGenderage == null) {
        break missingId;
      }

      id = R.id.nearbylist_item_intro;
      TextView nearbylistItemIntro = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemIntro == null) {
        break missingId;
      }

      id = R.id.nearbylist_item_location;
      TextView nearbylistItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemLocation == null) {
        break missingId;
      }

      id = R.id.nearbylist_item_name;
      TextView nearbylistItemName = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemName == null) {
        break missingId;
      }

      id = R.id.roundImage_network;
      RoundImageView roundImageNetwork = ViewBindings.findChildViewById(rootView, id);
      if (roundImageNetwork == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new UserVisitItemBinding((LinearLayout) rootView, nearbylistItem, nearbylistItemAge,
          nearbylistItemGender, nearbylistItemGenderage, nearbylistItemIntro, nearbylistItemLocation,
          nearbylistItemName, roundImageNetwork);
    }
    // getResourceName gives the full package, type and entry name of the missing id for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
