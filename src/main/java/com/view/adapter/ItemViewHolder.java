/*
 * Row holder for a user list item. The constructor finds each TextView, ImageView, layout and
 * button once by id and stores it in a public field. Binding code then reuses these references
 * instead of searching the view tree on every bind.
 */
package com.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nearbylist_item_name,nearbylist_item_location,nearbylist_item_gender;
        public TextView nearbylist_item_age,nearbylist_item_tags,nearbylist_item_about;
        public ImageView roundImage_network,nearbylist_item_img;
        public LinearLayout user_item;
        public Button chat_btn,follow_btn;

        public ItemViewHolder(View v) {
            super(v);
            // findViewById returns null for an id missing from the inflated layout. Every id here
            // must exist in the row layout, or the matching field stays null.
            nearbylist_item_name = v.findViewById(R.id.nearbylist_item_name);
            nearbylist_item_location = v.findViewById(R.id.nearbylist_item_location);
            nearbylist_item_tags = v.findViewById(R.id.nearbylist_item_tags);
            nearbylist_item_about = v.findViewById(R.id.nearbylist_item_about);

            nearbylist_item_gender = v.findViewById(R.id.nearbylist_item_gender);
            nearbylist_item_age = v.findViewById(R.id.nearbylist_item_age);
            roundImage_network = v.findViewById(R.id.roundImage_network);
            nearbylist_item_img = v.findViewById(R.id.nearbylist_item_img);
            user_item = v.findViewById(R.id.user_item);
            chat_btn = v.findViewById(R.id.chat_btn);
            follow_btn = v.findViewById(R.id.follow_btn);
        }
}
