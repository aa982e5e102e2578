/*
 * Wraps the views of the dialog_myinfo_changebirth layout in one object: a cancel and a confirm
 * text view, a title, an inner container and three WheelView pickers for day, month and year.
 * Callers get an instance from inflate, which inflates the layout and passes it to bind, or from
 * bind on a view that is already inflated. bind checks each required child in a fixed order and
 * throws if any is missing, so a binding it returns holds a non-null view for every field. The
 * root LinearLayout also serves as the lyMyinfoChangebirth field.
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
import com.wpd.address.wheel.widget.views.WheelView;

public final class DialogMyinfoChangebirthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMyinfoCancel;

  @NonNull
  public final TextView btnMyinfoSure;

  @NonNull
  public final LinearLayout lyMyinfoChangebirth;

  @NonNull
  public final LinearLayout lyMyinfoChangebirthChild;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final WheelView wvBirthDay;

  @NonNull
  public final WheelView wvBirthMonth;

  @NonNull
  public final WheelView wvBirthYear;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private DialogMyinfoChangebirthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMyinfoCancel, @NonNull TextView btnMyinfoSure,
      @NonNull LinearLayout lyMyinfoChangebirth, @NonNull LinearLayout lyMyinfoChangebirthChild,
      @NonNull TextView tvShareTitle, @NonNull WheelView wvBirthDay,
      @NonNull WheelView wvBirthMonth, @NonNull WheelView wvBirthYear) {
    this.rootView = rootView;
    this.btnMyinfoCancel = btnMyinfoCancel;
    this.btnMyinfoSure = btnMyinfoSure;
    this.lyMyinfoChangebirth = lyMyinfoChangebirth;
    this.lyMyinfoChangebirthChild = lyMyinfoChangebirthChild;
    this.tvShareTitle = tvShareTitle;
    this.wvBirthDay = wvBirthDay;
    this.wvBirthMonth = wvBirthMonth;
    this.wvBirthYear = wvBirthYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyinfoChangebirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when attaching, so the parent only
   * supplies layout params and the root is added by hand below. When attachToParent is true,
   * parent must not be null, or parent.addView throws.
   */
  @NonNull
  public static DialogMyinfoChangebirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_myinfo_changebirth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyinfoChangebirthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so breaking out of this block lets the code after it name
    // exactly the view that was not found. For example, if wv_birth_month is absent, the message
    // names that id and the year wheel is never looked up.
    missingId: {
      id = R.id.btn_myinfo_cancel;
      TextView btnMyinfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnMyinfoCancel == null) {
        break missingId;
      }

      id = R.id.btn_myinfo_sure;
      TextView btnMyinfoSure = ViewBindings.findChildViewById(rootView, id);
      if (btnMyinfoSure == null) {
        break missingId;
      }

      // No lookup happens here, because this container is the root itself. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout lyMyinfoChangebirth = (LinearLayout) rootView;

      id = R.id.ly_myinfo_changebirth_child;
      LinearLayout lyMyinfoChangebirthChild = ViewBindings.findChildViewById(rootView, id);
      if (lyMyinfoChangebirthChild == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.wv_birth_day;
      WheelView wvBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (wvBirthDay == null) {
        break missingId;
      }

      id = R.id.wv_birth_month;
      WheelView wvBirthMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvBirthMonth == null) {
        break missingId;
      }

      id = R.id.wv_birth_year;
      WheelView wvBirthYear = ViewBindings.findChildViewById(rootView, id);
      if (wvBirthYear == null) {
        break missingId;
      }

      return new DialogMyinfoChangebirthBinding((LinearLayout) rootView, btnMyinfoCancel,
          btnMyinfoSure, lyMyinfoChangebirth, lyMyinfoChangebirthChild, tvShareTitle, wvBirthDay,
          wvBirthMonth, wvBirthYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
