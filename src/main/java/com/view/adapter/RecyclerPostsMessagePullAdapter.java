/*
 * Backs a RecyclerView list of post notifications that mixes message entries with ad entries and
 * ends with one load-more footer. All entries share one list of objects. getItemViewType picks the
 * row kind from each entry's runtime class, or picks the footer for any position past the list
 * end. onCreateViewHolder and onBindViewHolder both branch on that kind. Tapping a message row
 * opens the post detail screen through showDetail, passing the post's ids and like state.
 */
package com.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.PostsDetailActivity;
import com.meltafen.R;
import com.meltafen.myApp;
import com.google.android.gms.ads.nativead.NativeAd;
import com.util.BitmapUtils;
import com.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPostsMessagePullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String activityString;
    private int layoutWidth;
    private String TAG = "RecyclerPostsMessagePullAdapter";

    /**
     * Holds message items and ads in display order; the footer is not stored here but added by
     * getItemCount.
     */
    private ArrayList<Object> objects = new ArrayList<>();

    /**
     * View type of the footer row, returned for every position at or past the end of objects.
     */
    private static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_AD = 1;
    private static final int FOOTER_VIEW_COUNT = 1;

    public RecyclerPostsMessagePullAdapter() {

    }

    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public void setActivityString(String activityString) {
        this.activityString = activityString;
    }

    /**
     * Appends rather than replaces, so repeated calls grow the list and the same item can appear
     * twice; setObject replaces the whole contents.
     */
    public void setList(List<ItemPostsMessageClass> nuptialClassList) {
        objects.addAll(nuptialClassList);
        notifyDataSetChanged();
    }

    /**
     * Ads go after whatever is already stored, so they show at the end unless setObject supplies a
     * different order.
     */
    public void setAd(List<NativeAd> adList) {
        objects.addAll(adList);
        notifyDataSetChanged();
    }


    public void setObject(ArrayList<Object> objects) {
        this.objects.clear();
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Kept so that inflation uses the context of the RecyclerView that hosts the rows.
        context = parent.getContext();

        if (viewType == ITEM_VIEW_TYPE_LOAD_MORE) {
            return new LoadMoreViewHolder(new LoadMoreView(context));
        } else if (viewType == ITEM_VIEW_TYPE_AD) {
            View view = LayoutInflater.from(context).inflate(R.layout.posts_list_ad, parent, false);
            return new AdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.posts_message_list_item, parent, false);
            return new ItemViewPostsMessageHolder(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_AD) {
            // ad items need no binding here
        } else if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_NORMAL) {
            // Any entry that is not an AdClass or NativeAd is cast to ItemPostsMessageClass, so only
            // those kinds may be stored.
            ItemPostsMessageClass itemPostsMessageClass = (ItemPostsMessageClass) objects.get(holder.getAbsoluteAdapterPosition());

            ItemViewPostsMessageHolder itemHolder = (ItemViewPostsMessageHolder) holder;
            new BitmapUtils().disPlay(itemHolder.avatar, itemPostsMessageClass.getAvatar());
            itemHolder.name.setText(itemPostsMessageClass.getUserName());

            itemHolder.time.setText(itemPostsMessageClass.getTime());

            // Type "1" shows the fixed like text and "2" shows the message body; any other type
            // leaves the text view untouched.
            if (itemPostsMessageClass.getMessageType().equals("1")) {
                itemHolder.text.setText(myApp.getInstance().getString(R.string.like_string));
            } else if (itemPostsMessageClass.getMessageType().equals("2")) {
                itemHolder.text.setText(itemPostsMessageClass.getMessageContent());
            }

            itemHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The last argument is false here, so the detail screen is opened without its
                    // openComment extra set.
                    showDetail(itemPostsMessageClass.getPostsId(), itemPostsMessageClass.getPostsUserId(), itemPostsMessageClass.getLiking(), false);
                }
            });

            itemHolder.postsTextView.setText(itemPostsMessageClass.getText());
        } else if (getItemViewType(position) == ITEM_VIEW_TYPE_LOAD_MORE) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            // The footer is visible only when its position is a multiple of 23: with 23 stored
            // entries it sits at 23 and shows, with 24 it sits at 24 and hides, and with an empty
            // list it sits at 0 and shows.
            if (position % 23 != 0) {
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = objects == null ? 0 : objects.size();
        // Adds one row for the footer, so 5 stored entries give a count of 6 with the footer at
        // position 5.
        itemCount = itemCount + FOOTER_VIEW_COUNT;
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (objects != null) {
            if (position >= objects.size()) {
                return ITEM_VIEW_TYPE_LOAD_MORE;
            } else {
                // AdClass and NativeAd entries both map to the ad row; every other entry maps to a
                // message row.
                return (objects.get(position) instanceof AdClass || objects.get(position) instanceof NativeAd) ? ITEM_VIEW_TYPE_AD : ITEM_VIEW_TYPE_NORMAL;
            }
        }

        // Reached only when objects is null; the base adapter then returns 0, which equals the
        // normal type.
        return super.getItemViewType(position);
    }

    private void showDetail(String postsId, String postsUserId, Boolean liking, Boolean openComment) {
        Intent intent = new Intent(myApp.getInstance(), PostsDetailActivity.class);
        intent.putExtra("postsId", postsId);
        intent.putExtra("liking", liking);
        intent.putExtra("postsUserId", postsUserId);
        intent.putExtra("openComment", openComment);
        // The activity is started from the application context rather than from an Activity, and
        // Android requires the new-task flag for that.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(intent);
    }
}
