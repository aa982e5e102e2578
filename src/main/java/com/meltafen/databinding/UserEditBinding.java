/*
 * Binds the user_edit layout, with a LinearLayout root, to final references for its app bar,
 * toolbar, editable EditText fields and text views. inflate creates the tree, optionally attaches
 * it to a parent, and hands the root to bind. bind requires every listed ID and throws on the
 * first absent one. The private constructor is reached only through bind, and rootLayout is the
 * root itself rather than a looked-up child.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class UserEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppbar;

  @NonNull
  public final EditText heightView;

  @NonNull
  public final Toolbar idToolbar;

  /**
   * R.id.locationView is the same ID constant used by the detail bindings. Here the view must
   * resolve to an EditText in the user_edit tree, or the typed assignment in bind fails.
   */
  @NonNull
  public final EditText locationView;

  @NonNull
  public final EditText mytopicAge;

  @NonNull
  public final EditText mytopicGender;

  @NonNull
  public final EditText mytopicIntro;

  @NonNull
  public final EditText mytopicUsername;

  @NonNull
  public final TextView mytopicUsernameTextview;

  /**
   * Identical to rootView: bind fills it by casting the root, not by searching for an ID.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleNext;

  @NonNull
  public final EditText weightView;

  /**
   * Private, so instances exist only after bind has found every view. Arguments are stored without
   * further checks.
   */
  private UserEditBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aboutAppbar,
      @NonNull EditText heightView, @NonNull Toolbar idToolbar, @NonNull EditText locationView,
      @NonNull EditText mytopicAge, @NonNull EditText mytopicGender, @NonNull EditText mytopicIntro,
      @NonNull EditText mytopicUsername, @NonNull TextView mytopicUsernameTextview,
      @NonNull LinearLayout rootLayout, @NonNull TextView titleNext, @NonNull EditText weightView) {
    this.rootView = rootView;
    this.aboutAppbar = aboutAppbar;
    this.heightView = heightView;
    this.idToolbar = idToolbar;
    this.locationView = locationView;
    this.mytopicAge = mytopicAge;
    this.mytopicGender = mytopicGender;
    this.mytopicIntro = mytopicIntro;
    this.mytopicUsername = mytopicUsername;
    this.mytopicUsernameTextview = mytopicUsernameTextview;
    this.rootLayout = rootLayout;
    this.titleNext = titleNext;
    this.weightView = weightView;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so parent only supplies layout
   * params. Attaching is done separately by addView, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static UserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root. Any other view class makes the casts before
   * the constructor throw ClassCastException.
   */
  @NonNull
  public static UserEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id first. For example, if mytopic_age is missing, the break leaves id at
    // R.id.mytopic_age, and that name reaches the message.
    missingId: {
      id = R.id.about_appbar;
      AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppbar == null) {
        break missingId;
      }

      id = R.id.heightView;
      EditText heightView = ViewBindings.findChildViewById(rootView, id);
      if (heightView == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.locationView;
      EditText locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.mytopic_age;
      EditText mytopicAge = ViewBindings.findChildViewById(rootView, id);
      if (mytopicAge == null) {
        break missingId;
      }

      id = R.id.mytopic_gender;
      EditText mytopicGender = ViewBindings.findChildViewById(rootView, id);
      if (mytopicGender == null) {
        break missingId;
      }

      id = R.id.mytopic_intro;
      EditText mytopicIntro = ViewBindings.findChildViewById(rootView, id);
      if (mytopicIntro == null) {
        break missingId;
      }

      id = R.id.mytopic_username;
      EditText mytopicUsername = ViewBindings.findChildViewById(rootView, id);
      if (mytopicUsername == null) {
        break missingId;
      }

      id = R.id.mytopic_username_textview;
      TextView mytopicUsernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (mytopicUsernameTextview == null) {
        break missingId;
      }

      // Cast directly from the root, with no lookup and no null check. Its position follows the
      // constructor's parameter order.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.titleNext;
      TextView titleNext = ViewBindings.findChildViewById(rootView, id);
      if (titleNext == null) {
        break missingId;
      }

      id = R.id.weightView;
      EditText weightView = ViewBindings.findChildViewById(rootView, id);
      if (weightView == null) {
        break missingId;
      }

      // Reached only when all 11 lookups found a view of the expected type.
      return new UserEditBinding((LinearLayout) rootView, aboutAppbar, heightView, idToolbar,
          locationView, mytopicAge, mytopicGender, mytopicIntro, mytopicUsername,
          mytopicUsernameTextview, rootLayout, titleNext, weightView);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, or throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
