/*
 * Declares public image, text and layout fields for two entries plus an outer layout. The
 * constructor only passes the view to RecyclerView.ViewHolder, so these fields stay null until
 * other code assigns them.
 */
package com.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolderBak2 extends RecyclerView.ViewHolder {
    public ImageView iv_avatar1;
    public TextView tv_name1;
    public RelativeLayout rl_layout1;
    public LinearLayout ll_layout1;
    public ImageView iv_avatar2;
    public TextView tv_name2;
    public RelativeLayout rl_layout2;
    public LinearLayout ll_layout2;

    public LinearLayout ll_layout;


    public ItemViewHolderBak2(View v) {
            super(v);
    }
}
