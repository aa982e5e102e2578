/*
 * Wraps the user_list_item_2 layout: a LinearLayout root with a chat button, two RelativeLayouts,
 * five TextViews, an ImageView and an inner LinearLayout. The two inflate overloads create the
 * root and pass it to bind. bind looks up the ten child views by id, in declaration order, and
 * hands them to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming that id, so no partly filled binding is ever built.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

/**
 * Holds final references to views under one inflated row, so reading a field costs no further view
 * lookups.
 */
public final class UserListItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton chatBtn;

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
  public final ImageView roundImageNetwork;

  @NonNull
  public final LinearLayout userItem;

  private UserListItem2Binding(@NonNull LinearLayout rootView, @NonNull AppCompatButton chatBtn,
      @NonNull RelativeLayout nearbylistItem, @NonNull TextView nearbylistItemAge,
      @NonNull TextView nearbylistItemGender, @NonNull RelativeLayout nearbylistItemGenderage,
      @NonNull TextView nearbylistItemIntro, @NonNull TextView nearbylistItemLocation,
      @NonNull TextView nearbylistItemName, @NonNull ImageView roundImageNetwork,
      @NonNull LinearLayout userItem) {
    this.rootView = rootView;
    this.chatBtn = chatBtn;
    this.nearbylistItem = nearbylistItem;
    this.nearbylistItemAge = nearbylistItemAge;
    this.nearbylistItemGender = nearbylistItemGender;
    this.nearbylistItemGenderage = nearbylistItemGenderage;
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
  public static UserListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using parent for layout
    // parameters. The manual addView below then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.user_list_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItem2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a check breaks out of this block it still holds
    // the id that was not found.
    missingId: {
      // Lookups run in this order, and only the first missing view is reported. If both the age
      // and gender TextViews are absent, the error names nearbylist_item_age.
      id = R.id.chat_btn;
      AppCompatButton chatBtn = ViewBindings.findChildViewById(rootView, id);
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

      // Here the roundImage_network view is typed only as ImageView, so any ImageView subclass
      // under that id satisfies the lookup.
      id = R.id.roundImage_network;
      ImageView roundImageNetwork = ViewBindings.findChildViewById(rootView, id);
      if (roundImageNetwork == null) {
        break missingId;
      }

      id = R.id.user_item;
      LinearLayout userItem = ViewBindings.findChildViewById(rootView, id);
      if (userItem == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast then requires the root itself to be
      // a LinearLayout, or a ClassCastException is thrown.
      return new UserListItem2Binding((LinearLayout) rootView, chatBtn, nearbylistItem,
          nearbylistItemAge, nearbylistItemGender, nearbylistItemGenderage, nearbylistItemIntro,
          nearbylistItemLocation, nearbylistItemName, roundImageNetwork, userItem);
    }
    // The numeric id is turned into its resource name so the exception text reads like "Missing
    // required view with ID: " followed by package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
