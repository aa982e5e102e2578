/*
 * Holds a list row's native-ad TemplateView. It is looked up once by id when the holder is built,
 * so binding code can fill it directly.
 */
package com.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;
import com.google.android.ads.nativetemplates.TemplateView;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public TemplateView template;

    public AdViewHolder(View itemView) {
        super(itemView);
        template = itemView.findViewById(R.id.ad_view_container);

    }
}
