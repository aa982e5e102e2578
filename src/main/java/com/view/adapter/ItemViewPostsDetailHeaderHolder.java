/*
 * Row holder for a post detail header. It caches, once by id, the author name, time, text and
 * avatar, the follow button, the comment and like counts, an empty-comments label and the image
 * container.
 */
package com.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;

public class ItemViewPostsDetailHeaderHolder extends RecyclerView.ViewHolder {

    public TextView name;
    public TextView time;
    public TextView text;
    public ImageView avatar;
    public RelativeLayout item;
    public Button followBtn;
    public TextView commentNumView;
    public TextView likesNumView;
    public TextView noCommentsView;
    public RelativeLayout imageLayout;

    public ItemViewPostsDetailHeaderHolder(View v) {
        super(v);

        name = v.findViewById(R.id.name);
        time = v.findViewById(R.id.time);
        text = v.findViewById(R.id.text);
        avatar = v.findViewById(R.id.avatar);
        item = v.findViewById(R.id.item);
        followBtn = v.findViewById(R.id.followBtn);
        commentNumView = v.findViewById(R.id.commentNumView);
        likesNumView = v.findViewById(R.id.likesNumView);
        // noCommentsView and imageLayout are resolved here too, so binding code can show or hide
        // them without further lookups.
        noCommentsView = v.findViewById(R.id.noCommentsView);
        imageLayout = v.findViewById(R.id.imageLayout);
    }

}
