/*
 * Row holder for a reply in a comment thread. It caches once by id the name, time, a replyTo
 * label, text, the like and reply labels, avatar, like button and delete control.
 */
package com.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;

public class ItemViewPostsReplyHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView time;
        public TextView replyTo;
        public TextView text;
        public TextView likes;
        public TextView reply;
        public ImageView avatar;
        public RelativeLayout item;
        public Button likeBtn;
        public TextView deleteBtn;

        public ItemViewPostsReplyHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            time = v.findViewById(R.id.time);
            replyTo = v.findViewById(R.id.replyTo);
            text = v.findViewById(R.id.text);
            // likes and reply come from ids likesTextView and replyTextView, the same ids the
            // comment-detail header holder reads.
            likes = v.findViewById(R.id.likesTextView);
            reply = v.findViewById(R.id.replyTextView);
            avatar = v.findViewById(R.id.avatar);
            item = v.findViewById(R.id.item);
            likeBtn = v.findViewById(R.id.likeBtn);
            deleteBtn = v.findViewById(R.id.deleteBtn);

        }
}
