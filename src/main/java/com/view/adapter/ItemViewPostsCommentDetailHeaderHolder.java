/*
 * Row holder for the header of a comment's detail view. When built, it caches by id the name, time
 * and text, the like and reply labels, the avatar, the follow button, the liker-avatar strip, the
 * reply-all tip and the delete control.
 */
package com.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;

public class ItemViewPostsCommentDetailHeaderHolder extends RecyclerView.ViewHolder {

    public TextView name;
    public TextView time;
    public TextView text;
    public TextView likes;
    public TextView reply;
    public ImageView avatar;
    public RelativeLayout item;
    public Button followBtn;
    public TextView likesNumView;
    public LinearLayout likesUserAvatarLayout;
    public TextView likeString;
    public TextView replyAllTips;
    public Button likeBtn;
    public TextView likesNumView2;
    public TextView deleteBtn;

    public ItemViewPostsCommentDetailHeaderHolder(View v) {
        super(v);

        name = v.findViewById(R.id.name);
        time = v.findViewById(R.id.time);
        text = v.findViewById(R.id.text);
        // Field names and layout ids differ here: likes comes from likesTextView, reply from
        // replyTextView and likeString from likesString. Search by id when tracing a view back to
        // the layout.
        likes = v.findViewById(R.id.likesTextView);
        reply = v.findViewById(R.id.replyTextView);
        avatar = v.findViewById(R.id.avatar);
        item = v.findViewById(R.id.item);
        followBtn = v.findViewById(R.id.followBtn);
        likesNumView = v.findViewById(R.id.likesNumView);
        likeString = v.findViewById(R.id.likesString);
        likesUserAvatarLayout = v.findViewById(R.id.likesUserAvatarLayout);
        replyAllTips = v.findViewById(R.id.replyAllTips);
        deleteBtn = v.findViewById(R.id.deleteBtn);
    }
}
