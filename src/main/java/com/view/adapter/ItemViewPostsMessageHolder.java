/*
 * Row holder for a post message. It caches the row's name, time, text and avatar, plus a
 * layoutPosts block with the post's text and image, each found once by id when the holder is
 * created.
 */
package com.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;

public class ItemViewPostsMessageHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView time;
        public TextView text;
        public TextView postsTextView;
        public ImageView avatar;
        public ImageView postsImageView;
        public RelativeLayout layoutPosts;
        public RelativeLayout item;

        public ItemViewPostsMessageHolder(View v) {
            super(v);
            // Each lookup runs against v, the row view passed to the constructor, so every id must
            // belong to that row's layout.
            name = v.findViewById(R.id.name);
            time = v.findViewById(R.id.time);
            text = v.findViewById(R.id.text);
            avatar = v.findViewById(R.id.avatar);
            layoutPosts = v.findViewById(R.id.layoutPosts);
            postsTextView = v.findViewById(R.id.postsTextView);
            postsImageView = v.findViewById(R.id.postsImageView);
            item = v.findViewById(R.id.item);
        }
}
