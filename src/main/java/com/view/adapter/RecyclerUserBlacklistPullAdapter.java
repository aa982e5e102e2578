/*
 * Shows the user's blacklist as rows with an avatar, a name and a remove button, plus ad
 * placeholders and one trailing footer row. setList and setAd append to the object list and
 * setObject replaces it; each call refreshes every row. The remove button does not change the list
 * itself. It broadcasts the user id under the action "roster.userBlacklistRemoveAction", so the
 * list changes only when a caller later passes new data through setObject. A tap on the avatar or
 * the name opens that user's profile screen.
 */
package com.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;
import com.meltafen.UserActivity;
import com.meltafen.myApp;
import com.google.android.gms.ads.nativead.NativeAd;
import com.util.BitmapUtils;
import com.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerUserBlacklistPullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Blacklist entries and ads in display order; any position at or past size() is the footer.
     */
    private ArrayList<Object> objects = new ArrayList<Object>();
    private Context context;
    private String TAG = "RecyclerUserBlacklistPullAdapter";
    private static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_AD = 1;
    private static final int FOOTER_VIEW_COUNT = 1;
    private int layoutWidth;
    private String activityString;
    /**
     * Only stores the width.
     */
    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public void setActivityString(String activityString) {
        this.activityString = activityString;
    }
    /**
     * Appends a page of entries; repeated calls accumulate rather than replace.
     */
    public void setList(List<ItemUserBlacklistClass> dataList) {
        objects.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setAd(List<NativeAd> ad) {
        objects.addAll(ad);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills from obj, which is the way to show a list after an entry is removed.
     */
    public void setObject(ArrayList<Object> obj) {
        objects.clear();
        objects.addAll(obj);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        switch (viewType) {
            case ITEM_VIEW_TYPE_LOAD_MORE:
                return new LoadMoreViewHolder(new LoadMoreView(context));
            case ITEM_VIEW_TYPE_AD:
                // Ad rows use the posts ad layout, but nothing is bound into it.
                View adView = LayoutInflater.from(context).inflate(R.layout.posts_list_ad, parent, false);
                return new AdViewHolder(adView);
            case ITEM_VIEW_TYPE_NORMAL:
            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_black_list_item, parent, false);
                return new ItemViewUserBlacklistHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_AD) {
            // Ad slots are not filled in this list.
            return;
        } else if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_NORMAL) {
            // The entry is read at the holder's absolute adapter position, which is the same index
            // that chose this branch.
            final ItemUserBlacklistClass itemUserBlacklistClass = (ItemUserBlacklistClass) objects.get(holder.getAbsoluteAdapterPosition());
            ItemViewUserBlacklistHolder ivh = (ItemViewUserBlacklistHolder) holder;
            new BitmapUtils().disPlay(ivh.avatar, itemUserBlacklistClass.getAvatar());
            ivh.name.setText(itemUserBlacklistClass.getUserName());

            // Sends an app-wide broadcast carrying only the user id; whatever receives it must do
            // the removal and refresh the adapter.
            ivh.removeBlacklistBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: removeBlacklistBtn");
                    Intent intent = new Intent("roster.userBlacklistRemoveAction");
                    intent.putExtra("userId", itemUserBlacklistClass.getUserId());
                    myApp.getInstance().sendBroadcast(intent);
                }
            });
            // One listener serves both the avatar and the name, so either tap opens the same
            // profile with the id, name and avatar as extras.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(myApp.getInstance(), UserActivity.class);
                    intent.putExtra("pid", itemUserBlacklistClass.getUserId());
                    intent.putExtra("pname", itemUserBlacklistClass.getUserName());
                    intent.putExtra("pavaterurl", itemUserBlacklistClass.getAvatar());
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    myApp.getInstance().startActivity(intent);
                }
            };
            ivh.avatar.setOnClickListener(onClickListener);
            ivh.name.setOnClickListener(onClickListener);
        } else if (getItemViewType(position) == ITEM_VIEW_TYPE_LOAD_MORE) {
            final LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            holder.itemView.setBackgroundColor(0);
            // The footer shows only at multiples of 23. Twenty-three entries put it at 23 and it
            // is visible; seven entries put it at 7 and it is invisible but keeps its space.
            if (position % 23 != 0)
                holder.itemView.setVisibility(View.INVISIBLE);
            else
                holder.itemView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Entry count plus the one footer row.
        return (objects == null ? 0 : objects.size()) + FOOTER_VIEW_COUNT;
    }


    @Override
    public int getItemViewType(int position) {
        if (objects != null) {
            // The footer takes every position past the data; AdClass and NativeAd elements become
            // ad rows and the rest become blacklist rows.
            if (position >= objects.size())
                return ITEM_VIEW_TYPE_LOAD_MORE;
            else if (objects.get(position) instanceof AdClass || objects.get(position) instanceof NativeAd)
                return ITEM_VIEW_TYPE_AD;
            else
                return ITEM_VIEW_TYPE_NORMAL;
        }
        return super.getItemViewType(position);
    }
}
