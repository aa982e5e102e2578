/*
 * Looks up every view of one comment row once, when the holder is created, so an adapter binding a
 * comment reuses these references instead of searching the row's view tree on each bind.
 */
package com.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;

/**
 * Views for one comment row of a post.
 */
public class ItemViewPostsCommentHolder extends RecyclerView.ViewHolder {

    public TextView name;
    public TextView time;
    public TextView text;
    public TextView likes;
    public TextView reply;
    public ImageView avatar;
    public Button likeBtn;

    public ItemViewPostsCommentHolder(View v) {
        super(v);
        name = v.findViewById(R.id.name);
        time = v.findViewById(R.id.time);
        text = v.findViewById(R.id.text);
        // The like and reply counts are found by their own layout ids, which differ from these
        // field names.
        likes = v.findViewById(R.id.likesTextView);
        reply = v.findViewById(R.id.replyTextView);
        avatar = v.findViewById(R.id.avatar);
        likeBtn = v.findViewById(R.id.likeBtn);
    }
}
