/*
 * Binds the news_body layout: inflate builds it, and bind checks nine children by id in a fixed
 * order. The resulting object holds the root LinearLayout, a ListView for comments, several text
 * views, a progress bar, a scroll view and two image separators. newsBodyLayout is not looked up;
 * it is the root itself, so that field and getRoot return the same object. The first absent child
 * ends binding with a NullPointerException that carries its resource name.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class NewsBodyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView commentsList;

    @NonNull
    public final TextView newsBodyCommentnum;

    @NonNull
    public final ProgressBar newsBodyCommentsLoading;

    @NonNull
    public final TextView newsBodyDetails;

    /**
     * Same object as rootView. No separate lookup or null check backs this field.
     */
    @NonNull
    public final LinearLayout newsBodyLayout;

    @NonNull
    public final TextView newsBodyPtimeSource;

    @NonNull
    public final ScrollView newsBodyScrollview;

    @NonNull
    public final ImageView newsBodySeparatorLine;

    @NonNull
    public final ImageView newsBodySeparatorLine2;

    @NonNull
    public final TextView newsBodyTitle;

    private NewsBodyBinding(@NonNull LinearLayout rootView, @NonNull ListView commentsList,
            @NonNull TextView newsBodyCommentnum, @NonNull ProgressBar newsBodyCommentsLoading,
            @NonNull TextView newsBodyDetails, @NonNull LinearLayout newsBodyLayout,
            @NonNull TextView newsBodyPtimeSource, @NonNull ScrollView newsBodyScrollview,
            @NonNull ImageView newsBodySeparatorLine, @NonNull ImageView newsBodySeparatorLine2,
            @NonNull TextView newsBodyTitle) {
        this.rootView = rootView;
        this.commentsList = commentsList;
        this.newsBodyCommentnum = newsBodyCommentnum;
        this.newsBodyCommentsLoading = newsBodyCommentsLoading;
        this.newsBodyDetails = newsBodyDetails;
        this.newsBodyLayout = newsBodyLayout;
        this.newsBodyPtimeSource = newsBodyPtimeSource;
        this.newsBodyScrollview = newsBodyScrollview;
        this.newsBodySeparatorLine = newsBodySeparatorLine;
        this.newsBodySeparatorLine2 = newsBodySeparatorLine2;
        this.newsBodyTitle = newsBodyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, while attaching is left to the
        // addView below. attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.news_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsBodyBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.comments_list;
            // Each lookup sets id before it searches, so when one returns null the exit from the
            // labelled block leaves id naming that view. The checks run in the same order as the
            // fields.
            ListView commentsList = ViewBindings.findChildViewById(rootView, id);
            if (commentsList == null) {
                break missingId;
            }

            id = R.id.news_body_commentnum;
            TextView newsBodyCommentnum = ViewBindings.findChildViewById(rootView, id);
            if (newsBodyCommentnum == null) {
                break missingId;
            }

            id = R.id.news_body_comments_loading;
            ProgressBar newsBodyCommentsLoading = ViewBindings.findChildViewById(rootView, id);
            if (newsBodyCommentsLoading == null) {
                break missingId;
            }

            id = R.id.news_body_details;
            TextView newsBodyDetails = ViewBindings.findChildViewById(rootView, id);
            if (newsBodyDetails == null) {
                break missingId;
            }

            // Taken from rootView by cast rather than searched for. It sits between lookups but
            // does not change id, so a failure after this point still reports the child that was
            // being searched.
            LinearLayout newsBodyLayout = (LinearLayout) rootView;

            id = R.id.news_body_ptime_source;
            TextView newsBodyPtimeSource = ViewBindings.findChildViewById(rootView, id);
            if (newsBodyPtimeSource == null) {
                break missingId;
            }

            id = R.id.news_body_scrollview;
            ScrollView newsBodyScrollview = ViewBindings.findChildViewById(rootView, id);
            // Like every other lookup, this fails with ClassCastException, not the missing-view
            // error, when the id exists on a view of another type.
            if (newsBodyScrollview == null) {
                break missingId;
            }

            id = R.id.news_body_separator_line;
            ImageView newsBodySeparatorLine = ViewBindings.findChildViewById(rootView, id);
            if (newsBodySeparatorLine == null) {
                break missingId;
            }

            id = R.id.news_body_separator_line_2;
            ImageView newsBodySeparatorLine2 = ViewBindings.findChildViewById(rootView, id);
            if (newsBodySeparatorLine2 == null) {
                break missingId;
            }

            id = R.id.news_body_title;
            // The title is checked last. If comments_list and news_body_title are both absent,
            // only comments_list appears in the error.
            TextView newsBodyTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsBodyTitle == null) {
                break missingId;
            }

            return new NewsBodyBinding((LinearLayout) rootView, commentsList, newsBodyCommentnum,
                    newsBodyCommentsLoading, newsBodyDetails, newsBodyLayout, newsBodyPtimeSource,
                    newsBodyScrollview, newsBodySeparatorLine, newsBodySeparatorLine2, newsBodyTitle);
        }
        // getResourceName turns the failing id into a package:type/entry string, which is appended
        // to the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
