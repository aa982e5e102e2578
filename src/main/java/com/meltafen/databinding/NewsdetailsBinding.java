/*
 * Binds the newsdetails layout, whose root RelativeLayout contains a ViewFlipper and a reply
 * frame. bind finds the reply frame view and hands it to ReplyFrameBinding.bind, storing that
 * nested binding rather than the raw view, and then finds the flipper. newsdetailsLayout is the
 * root itself, so it and getRoot return the same instance.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class NewsdetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding built in bind from the child with id comments_reply_frame; its own fields
     * come from ReplyFrameBinding.
     */
    @NonNull
    public final ReplyFrameBinding commentsReplyFrame;

    @NonNull
    public final ViewFlipper newsBodyFlipper;

    @NonNull
    public final RelativeLayout newsdetailsLayout;

    private NewsdetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull ReplyFrameBinding commentsReplyFrame, @NonNull ViewFlipper newsBodyFlipper,
            @NonNull RelativeLayout newsdetailsLayout) {
        this.rootView = rootView;
        this.commentsReplyFrame = commentsReplyFrame;
        this.newsBodyFlipper = newsBodyFlipper;
        this.newsdetailsLayout = newsdetailsLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsdetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsdetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.newsdetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsdetailsBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.comments_reply_frame;
            View commentsReplyFrame = ViewBindings.findChildViewById(rootView, id);
            if (commentsReplyFrame == null) {
                break missingId;
            }
            // The nested bind runs before the flipper lookup. If it throws, news_body_flipper is
            // never checked.
            ReplyFrameBinding binding_commentsReplyFrame = ReplyFrameBinding.bind(commentsReplyFrame);

            id = R.id.news_body_flipper;
            ViewFlipper newsBodyFlipper = ViewBindings.findChildViewById(rootView, id);
            if (newsBodyFlipper == null) {
                break missingId;
            }

            // The root is reused by cast rather than looked up, so no id check guards this field.
            RelativeLayout newsdetailsLayout = (RelativeLayout) rootView;

            return new NewsdetailsBinding((RelativeLayout) rootView, binding_commentsReplyFrame,
                    newsBodyFlipper, newsdetailsLayout);
        }
        // Reached only when one of the two lookups returned null, and id names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
