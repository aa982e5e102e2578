/*
 * Binds the newslist_item layout: a RelativeLayout row with title, digest, source and publish-time
 * text views and two RelativeLayout groups. bind finds six children by id, takes
 * newslistItemLayout as the root itself, and fails on the first absent child with a
 * NullPointerException that names it. inflate either returns a detached row or also adds it to the
 * given parent.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class NewslistItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView newslistItemDigest;

    /**
     * A RelativeLayout container found by id. The text views are searched from rootView directly,
     * not through this group.
     */
    @NonNull
    public final RelativeLayout newslistItemInfoLayout;

    /**
     * Equal to rootView; bind sets it by casting the root.
     */
    @NonNull
    public final RelativeLayout newslistItemLayout;

    @NonNull
    public final TextView newslistItemPtime;

    @NonNull
    public final TextView newslistItemSource;

    @NonNull
    public final RelativeLayout newslistItemSourcePtime;

    @NonNull
    public final TextView newslistItemTitle;

    private NewslistItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView newslistItemDigest,
            @NonNull RelativeLayout newslistItemInfoLayout,
            @NonNull RelativeLayout newslistItemLayout, @NonNull TextView newslistItemPtime,
            @NonNull TextView newslistItemSource,
            @NonNull RelativeLayout newslistItemSourcePtime,
            @NonNull TextView newslistItemTitle) {
        this.rootView = rootView;
        this.newslistItemDigest = newslistItemDigest;
        this.newslistItemInfoLayout = newslistItemInfoLayout;
        this.newslistItemLayout = newslistItemLayout;
        this.newslistItemPtime = newslistItemPtime;
        this.newslistItemSource = newslistItemSource;
        this.newslistItemSourcePtime = newslistItemSourcePtime;
        this.newslistItemTitle = newslistItemTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewslistItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewslistItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent reaches addView on null; the one-argument inflate
        // always passes false.
        View root = inflater.inflate(R.layout.newslist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewslistItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.newslist_item_digest;
            TextView newslistItemDigest = ViewBindings.findChildViewById(rootView, id);
            if (newslistItemDigest == null) {
                break missingId;
            }

            id = R.id.newslist_item_info_layout;
            // Containers are searched the same way as text views. A view under this id that is not
            // a RelativeLayout throws ClassCastException at this assignment.
            RelativeLayout newslistItemInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (newslistItemInfoLayout == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, before the
            // remaining four lookups run.
            RelativeLayout newslistItemLayout = (RelativeLayout) rootView;

            id = R.id.newslist_item_ptime;
            TextView newslistItemPtime = ViewBindings.findChildViewById(rootView, id);
            if (newslistItemPtime == null) {
                break missingId;
            }

            id = R.id.newslist_item_source;
            TextView newslistItemSource = ViewBindings.findChildViewById(rootView, id);
            if (newslistItemSource == null) {
                break missingId;
            }

            id = R.id.newslist_item_source_ptime;
            // The group is checked after the source and ptime text views. A row missing both
            // newslist_item_source and this group therefore reports newslist_item_source.
            RelativeLayout newslistItemSourcePtime = ViewBindings.findChildViewById(rootView, id);
            if (newslistItemSourcePtime == null) {
                break missingId;
            }

            id = R.id.newslist_item_title;
            TextView newslistItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (newslistItemTitle == null) {
                break missingId;
            }

            return new NewslistItemBinding((RelativeLayout) rootView, newslistItemDigest,
                    newslistItemInfoLayout, newslistItemLayout, newslistItemPtime,
                    newslistItemSource, newslistItemSourcePtime, newslistItemTitle);
        }
        // id holds the first failed lookup, so the message ends in that view's id entry, for
        // example id/newslist_item_digest.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
