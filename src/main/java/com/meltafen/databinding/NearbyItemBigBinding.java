/*
 * Binds the nearby_item_big layout, which has a chat button, name, age, gender, intro and location
 * text views, two relative layouts and two images. inflate builds the tree and passes its root to
 * bind, which resolves ten children by id in field order and stops at the first absent one. The
 * root LinearLayout is reused as userItem without a lookup, so getRoot and userItem return the
 * same object. Every field is final and must be non-null, so a layout lacking any of these views
 * cannot produce a binding at all.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class NearbyItemBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chatBtn;

  @NonNull
  public final RelativeLayout nearbylistItem;

  @NonNull
  public final TextView nearbylistItemAge;

  @NonNull
  public final TextView nearbylistItemGender;

  @NonNull
  public final RelativeLayout nearbylistItemGenderage;

  @NonNull
  public final ImageView nearbylistItemImg;

  @NonNull
  public final TextView nearbylistItemIntro;

  @NonNull
  public final TextView nearbylistItemLocation;

  @NonNull
  public final TextView nearbylistItemName;

  @NonNull
  public final ImageView roundImageNetwork;

  @NonNull
  public final LinearLayout userItem;

  private NearbyItemBigBinding(@NonNull LinearLayout rootView, @NonNull Button chatBtn,
      @NonNull RelativeLayout nearbylistItem, @NonNull TextView nearbylistItemAge,
      @NonNull TextView nearbylistItemGender, @NonNull RelativeLayout nearbylistItemGenderage,
      @NonNull ImageView nearbylistItemImg, @NonNull TextView nearbylistItemIntro,
      @NonNull TextView nearbylistItemLocation, @NonNull TextView nearbylistItemName,
      @NonNull ImageView roundImageNetwork, @NonNull LinearLayout userItem) {
    this.rootView = rootView;
    this.chatBtn = chatBtn;
    this.nearbylistItem = nearbylistItem;
    this.nearbylistItemAge = nearbylistItemAge;
    this.nearbylistItemGender = nearbylistItemGender;
    this.nearbylistItemGenderage = nearbylistItemGenderage;
    this.nearbylistItemImg = nearbylistItemImg;
    this.nearbylistItemIntro = nearbylistItemIntro;
    this.nearbylistItemLocation = nearbylistItemLocation;
    this.nearbylistItemName = nearbylistItemName;
    this.roundImageNetwork = roundImageNetwork;
    this.userItem = userItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the only combination in which parent may be
    // null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflated view as the return value; a non-null parent still
    // decides the root's layout parameters.
    View root = inflater.inflate(R.layout.nearby_item_big, parent, false);
    // The caller must pass a non-null parent on this path, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyItemBigBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the missing view's id for the error message.
    int id;
    // The labeled block lets each failed lookup break to a single error path; the return inside is
    // reached only if all ten lookups succeed.
    missingId: {
      id = R.id.chat_btn;
      Button chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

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

      // Example: if nearbylist_item_age exists but nearbylist_item_gender is missing, id still
      // holds the gender id when the break happens, so the message names that view and the later
      // lookups never run.
      id = R.id.nearbylist_item_gender;
      TextView nearbylistItemGender = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemGender == null) {
        break missingId;
      }

      id = R.id.nearbylist_item_genderage;
      RelativeLayout nearbylistItemGenderage = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemGenderage == null) {
        break missingId;
      }

      id = R.id.nearbylist_item_img;
      ImageView nearbylistItemImg = ViewBindings.findChildViewById(rootView, id);
      if (nearbylistItemImg == null) {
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
      ImageView roundImageNetwork = ViewBindings.findChildViewById(rootView, id);
      if (roundImageNetwork == null) {
        break missingId;
      }

      // No lookup for userItem: the root stands in for it, and the cast requires that root to be a
      // LinearLayout, failing with ClassCastException otherwise.
      LinearLayout userItem = (LinearLayout) rootView;

      return new NearbyItemBigBinding((LinearLayout) rootView, chatBtn, nearbylistItem,
          nearbylistItemAge, nearbylistItemGender, nearbylistItemGenderage, nearbylistItemImg,
          nearbylistItemIntro, nearbylistItemLocation, nearbylistItemName, roundImageNetwork,
          userItem);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the exception shows
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
