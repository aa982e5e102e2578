/*
 * Caches the row's FrameLayout, found once by id at construction. The field is package-private, so
 * only code in this package can put content into it.
 */
package com.view.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;

public class CsjSmallAdViewHolder extends RecyclerView.ViewHolder {

    FrameLayout videoView;

    public CsjSmallAdViewHolder(View itemView) {
        super(itemView);
        videoView = itemView.findViewById(R.id.iv_listitem_express);
    }
}
