/*
 * Binds the nearby_item layout. inflate builds the tree from the resource, optionally adds it to a
 * parent, and passes the root to bind. bind resolves eleven views by id, including a TemplateView
 * ad container and an AppCompatButton chat button, then wraps them with the root LinearLayout.
 * Lookups run in a fixed order, and the first absent id ends bind with a NullPointerException that
 * names it. userItem is looked up by its own id instead of being taken from the root, so the
 * layout must contain a user_item view as well as its LinearLayout root.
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
import com.google.android.ads.nativetemplates.TemplateView;

public final class NearbyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemplateView adViewContainer;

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

  private NearbyItemBinding(@NonNull LinearLayout rootView, @NonNull TemplateView adViewContainer,
      @NonNull AppCompatButton chatBtn, @NonNull RelativeLayout nearbylistItem,
      @NonNull TextView nearbylistItemAge, @NonNull TextView nearbylistItemGender,
      @NonNull RelativeLayout nearbylistItemGenderage, @NonNull TextView nearbylistItemIntro,
      @NonNull TextView nearbylistItemLocation, @NonNull TextView nearbylistItemName,
      @NonNull ImageView roundImageNetwork, @NonNull LinearLayout userItem) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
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
  public static NearbyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false; callers who want layout parameters from a
    // container use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here in every case so that inflate returns the inflated root; attaching
    // happens separately afterwards, which keeps bind working on the row rather than on the
    // parent.
    View root = inflater.inflate(R.layout.nearby_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyItemBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the missing view's id for the error message.
    int id;
    // Checks run in the order below: a layout missing both chat_btn and user_item reports only
    // chat_btn, because the break on the first failure skips the rest.
    missingId: {
      id = R.id.ad_view_container;
      // The generic lookup takes its type from the variable, so a view with this id that is not a
      // TemplateView fails with ClassCastException instead of returning null.
      TemplateView adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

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

      id = R.id.roundImage_network;
      ImageView roundImageNetwork = ViewBindings.findChildViewById(rootView, id);
      if (roundImageNetwork == null) {
        break missingId;
      }

      // userItem comes from an id lookup like the other views, not from the root, so a missing
      // user_item entry aborts the bind here.
      id = R.id.user_item;
      LinearLayout userItem = ViewBindings.findChildViewById(rootView, id);
      if (userItem == null) {
        break missingId;
      }

      // Casting the root requires the layout to have a LinearLayout at its top; any other type
      // fails with ClassCastException, even after all lookups succeed.
      return new NearbyItemBinding((LinearLayout) rootView, adViewContainer, chatBtn, nearbylistItem,
          nearbylistItemAge, nearbylistItemGender, nearbylistItemGenderage, nearbylistItemIntro,
          nearbylistItemLocation, nearbylistItemName, roundImageNetwork, userItem);
    }
    // Reached only by a break; getResourceName converts the id into package:id/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
