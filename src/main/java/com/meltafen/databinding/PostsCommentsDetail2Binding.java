/*
 * Binds the posts_comments_detail_2 layout, rooted at a ConstraintLayout. It holds an app bar, a
 * toolbar, a LoadMoreRecyclerView list, a like icon, a comment EditText with a send Button, tip
 * text, and the views under the hideCommentInput ids. bind resolves eleven children by id in
 * field-name order and reuses the root as rootLayout. It throws a NullPointerException naming the
 * first child it cannot find.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.view.LoadMoreRecyclerView;

public final class PostsCommentsDetail2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout aboutAppbar;

    @NonNull
    public final LinearLayout bottomContainer;

    /**
     * Uses the same id name, bottomToolBar, as the posts_add binding, but here the view must be a
     * LinearLayout. Each binding casts according to its own layout.
     */
    @NonNull
    public final LinearLayout bottomToolBar;

    @NonNull
    public final EditText commentEditView;

    @NonNull
    public final Button commentSendBtn;

    /**
     * LoadMoreRecyclerView comes from com.view. The lookup only requires that the view with id
     * detailListView has that type.
     */
    @NonNull
    public final LoadMoreRecyclerView detailListView;

    @NonNull
    public final LinearLayout hideCommentInputLayout;

    @NonNull
    public final TextView hideCommentInputView;

    @NonNull
    public final Toolbar idToolbar;

    @NonNull
    public final TextView inputTips;

    @NonNull
    public final ImageView likeBtn;

    /**
     * Same instance as rootView, obtained by casting the root rather than by a lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    private PostsCommentsDetail2Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout aboutAppbar, @NonNull LinearLayout bottomContainer,
            @NonNull LinearLayout bottomToolBar, @NonNull EditText commentEditView,
            @NonNull Button commentSendBtn, @NonNull LoadMoreRecyclerView detailListView,
            @NonNull LinearLayout hideCommentInputLayout, @NonNull TextView hideCommentInputView,
            @NonNull Toolbar idToolbar, @NonNull TextView inputTips, @NonNull ImageView likeBtn,
            @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.aboutAppbar = aboutAppbar;
        this.bottomContainer = bottomContainer;
        this.bottomToolBar = bottomToolBar;
        this.commentEditView = commentEditView;
        this.commentSendBtn = commentSendBtn;
        this.detailListView = detailListView;
        this.hideCommentInputLayout = hideCommentInputLayout;
        this.hideCommentInputView = hideCommentInputView;
        this.idToolbar = idToolbar;
        this.inputTips = inputTips;
        this.likeBtn = likeBtn;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostsCommentsDetail2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostsCommentsDetail2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it; the
        // one-argument inflate always passes null and false.
        View root = inflater.inflate(R.layout.posts_comments_detail_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostsCommentsDetail2Binding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.about_appbar;
            AppBarLayout aboutAppbar = ViewBindings.findChildViewById(rootView, id);
            if (aboutAppbar == null) {
                break missingId;
            }

            id = R.id.bottomContainer;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.bottomToolBar;
            LinearLayout bottomToolBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomToolBar == null) {
                break missingId;
            }

            id = R.id.commentEditView;
            EditText commentEditView = ViewBindings.findChildViewById(rootView, id);
            if (commentEditView == null) {
                break missingId;
            }

            id = R.id.commentSendBtn;
            // A view under commentSendBtn that is not a Button throws ClassCastException at this
            // assignment rather than reaching the missing-view message.
            Button commentSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (commentSendBtn == null) {
                break missingId;
            }

            id = R.id.detailListView;
            LoadMoreRecyclerView detailListView = ViewBindings.findChildViewById(rootView, id);
            if (detailListView == null) {
                break missingId;
            }

            id = R.id.hideCommentInputLayout;
            LinearLayout hideCommentInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (hideCommentInputLayout == null) {
                break missingId;
            }

            id = R.id.hideCommentInputView;
            TextView hideCommentInputView = ViewBindings.findChildViewById(rootView, id);
            if (hideCommentInputView == null) {
                break missingId;
            }

            id = R.id.id_toolbar;
            // id_toolbar is the same id looked up in posts_add, and both bindings type it as the
            // AndroidX appcompat Toolbar.
            Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
            if (idToolbar == null) {
                break missingId;
            }

            id = R.id.inputTips;
            TextView inputTips = ViewBindings.findChildViewById(rootView, id);
            if (inputTips == null) {
                break missingId;
            }

            id = R.id.likeBtn;
            ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
            if (likeBtn == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException only after all
            // eleven lookups have passed.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The root is cast once more for the first argument and also passed as rootLayout, so
            // both point to one view.
            return new PostsCommentsDetail2Binding((ConstraintLayout) rootView, aboutAppbar,
                    bottomContainer, bottomToolBar, commentEditView, commentSendBtn, detailListView,
                    hideCommentInputLayout, hideCommentInputView, idToolbar, inputTips, likeBtn,
                    rootLayout);
        }
        // For example, if likeBtn alone is absent, every earlier lookup passes and the message
        // ends in id/likeBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
