/*
 * Footer row for a list's load-more state. It holds a progress bar and a tip text, found by id
 * after the row's layout params are set.
 */
package com.view.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    ProgressBar mProgressBar;

    TextView mTextView;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        // 设置布局参数，使其宽度与 RecyclerView 相同
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        ));
        mTextView = itemView.findViewById(R.id.tv_load_more_tip);
        mProgressBar = itemView.findViewById(R.id.pb_load_more_progress);
    }
}
