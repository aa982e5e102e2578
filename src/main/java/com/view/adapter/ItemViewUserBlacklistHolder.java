/*
 * Caches the avatar, name and remove button of one block-list row at creation, so binding a
 * recycled row only sets content and listeners on these views.
 */
package com.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;

/**
 * Views for one row of the block list.
 */
public class ItemViewUserBlacklistHolder extends RecyclerView.ViewHolder {

    public ImageView avatar;
    public TextView name;
    public Button removeBlacklistBtn;

    public ItemViewUserBlacklistHolder(View v) {
        super(v);
        avatar = v.findViewById(R.id.avatar);
        name = v.findViewById(R.id.name);
        removeBlacklistBtn = v.findViewById(R.id.removeBlacklistBtn);
    }
}
