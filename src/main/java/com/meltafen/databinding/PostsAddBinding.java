/*
 * Binds the posts_add layout, a RelativeLayout screen with an app bar, a toolbar, a scroll view,
 * an editable text field, image and video containers, a VideoView, a bottom bar and two image
 * icons. bind resolves thirteen children by id in field-name order and reuses the root as
 * rootLayout. It then passes the root plus fourteen views to the private constructor. The first
 * absent child stops binding with a NullPointerException carrying its resource name.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class PostsAddBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final RelativeLayout bottomToolBar;

    @NonNull
    public final ImageView choosePicBtn;

    @NonNull
    public final ImageView chooseVideoBtn;

    @NonNull
    public final TextView done;

    /**
     * Found by id id_toolbar and typed as the AndroidX appcompat Toolbar. A platform
     * android.widget.Toolbar under that id fails the cast.
     */
    @NonNull
    public final Toolbar idToolbar;

    @NonNull
    public final RelativeLayout imageLayout;

    /**
     * Found among the root's descendants by id layout, so it is a separate view from rootLayout.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final ScrollView myScrollView;

    /**
     * The root itself under a second name: rootView and rootLayout are the same object.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView text;

    @NonNull
    public final EditText textEditText;

    @NonNull
    public final RelativeLayout videoLayout;

    @NonNull
    public final VideoView videoView;

    private PostsAddBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull RelativeLayout bottomToolBar, @NonNull ImageView choosePicBtn,
            @NonNull ImageView chooseVideoBtn, @NonNull TextView done, @NonNull Toolbar idToolbar,
            @NonNull RelativeLayout imageLayout, @NonNull RelativeLayout layout,
            @NonNull ScrollView myScrollView, @NonNull RelativeLayout rootLayout,
            @NonNull TextView text, @NonNull EditText textEditText,
            @NonNull RelativeLayout videoLayout, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bottomToolBar = bottomToolBar;
        this.choosePicBtn = choosePicBtn;
        this.chooseVideoBtn = chooseVideoBtn;
        this.done = done;
        this.idToolbar = idToolbar;
        this.imageLayout = imageLayout;
        this.layout = layout;
        this.myScrollView = myScrollView;
        this.rootLayout = rootLayout;
        this.text = text;
        this.textEditText = textEditText;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostsAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostsAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params during inflation; attaching happens only through addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.posts_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostsAddBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.bottomToolBar;
            RelativeLayout bottomToolBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomToolBar == null) {
                break missingId;
            }

            id = R.id.choosePicBtn;
            ImageView choosePicBtn = ViewBindings.findChildViewById(rootView, id);
            if (choosePicBtn == null) {
                break missingId;
            }

            id = R.id.chooseVideoBtn;
            ImageView chooseVideoBtn = ViewBindings.findChildViewById(rootView, id);
            if (chooseVideoBtn == null) {
                break missingId;
            }

            id = R.id.done;
            // done is declared as a TextView, so a TextView subclass such as a Button under this
            // id also binds. Other view types throw ClassCastException here.
            TextView done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.id_toolbar;
            Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
            if (idToolbar == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.layout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.myScrollView;
            ScrollView myScrollView = ViewBindings.findChildViewById(rootView, id);
            if (myScrollView == null) {
                break missingId;
            }

            // A cast of the root, placed in field-name order between myScrollView and text. It
            // runs no lookup and cannot reach the missing-view exit.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.textEditText;
            EditText textEditText = ViewBindings.findChildViewById(rootView, id);
            if (textEditText == null) {
                break missingId;
            }

            id = R.id.videoLayout;
            RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.videoView;
            // videoView is the last check. A layout lacking both appbar and videoView reports only
            // appbar.
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // rootView is cast again for the first constructor argument, and the same instance
            // also fills rootLayout.
            return new PostsAddBinding((RelativeLayout) rootView, appbar, bottomToolBar, choosePicBtn,
                    chooseVideoBtn, done, idToolbar, imageLayout, layout, myScrollView, rootLayout,
                    text, textEditText, videoLayout, videoView);
        }
        // Reached only after a lookup returned null; id holds that view's id, for example the one
        // ending id/chooseVideoBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
