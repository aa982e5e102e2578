/*
 * Row holder for a post in a feed. The constructor resolves the author, time, text, avatar, image
 * container, menu button, and like and comment areas once by id. It keeps them in public fields
 * for the adapter to bind.
 */
package com.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;

public class ItemViewPostsHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView time;
        public TextView text;
        public ImageView avatar;
        public RelativeLayout item;
        public RelativeLayout imageLayout;
        public ImageView menuBtn;
        public RelativeLayout likeLayout;
        public ImageView likeImageView;
        public TextView likeNumView;
        public RelativeLayout commentLayout;
        public TextView commentNumView;

        public ItemViewPostsHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            time = v.findViewById(R.id.time);
            text = v.findViewById(R.id.text);
            avatar = v.findViewById(R.id.avatar);
            item = v.findViewById(R.id.item);
            imageLayout = v.findViewById(R.id.imageLayout);
            menuBtn = v.findViewById(R.id.menuBtn);
            likeLayout = v.findViewById(R.id.likeLayout);
            // likeImageView is read from id likeImage, the one place in this holder where the
            // field and id names differ.
            likeImageView = v.findViewById(R.id.likeImage);
            likeNumView = v.findViewById(R.id.likeNumView);
            commentLayout = v.findViewById(R.id.commentLayout);
            commentNumView = v.findViewById(R.id.commentNumView);
        }
}
