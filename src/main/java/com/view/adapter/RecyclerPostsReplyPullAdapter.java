/*
 * Shows the replies under a post as a scrolling list that mixes reply rows, native ad rows and one
 * trailing footer row. Callers add replies with setList or ads with setAd, or replace everything
 * with setObject, and each call rebinds the whole list. getItemViewType picks a row type from the
 * runtime class of the element in objects, and onCreateViewHolder and onBindViewHolder switch on
 * that type, so each cast in a bind branch depends on that same element. Taps on a name, avatar or
 * reply text start an activity from the application context, and a main-thread handler updates a
 * follow flag when it receives message 55.
 */
package com.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.PostsCommentDetailActivity;
import com.meltafen.R;
import com.meltafen.UserActivity;
import com.meltafen.myApp;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.util.BitmapUtils;
import com.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPostsReplyPullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reply items and ads in display order. The footer has no entry here, so any position at or
     * past size() is the footer.
     */
    private ArrayList<Object> objects = new ArrayList<Object>();
    private Context context;
    private String TAG = "RecyclerPostsReplyPullAdapter";
    private static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_AD = 1;
    /**
     * One extra row is always counted after the data, so an empty list still has one row.
     */
    private static final int FOOTER_VIEW_COUNT = 1;

    /**
     * Appends rather than replaces, so successive pages build up in order; notifyDataSetChanged
     * rebinds every row, not only the new ones.
     */
    public void setList(List<ItemPostsReplyClass> dataList) {
        objects.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setAd(List<NativeAd> ad) {
        objects.addAll(ad);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so after this call the list holds exactly obj's elements in obj's order.
     */
    public void setObject(ArrayList<Object> obj) {
        objects.clear();
        objects.addAll(obj);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept so LoadMoreView and the ad layout can be built from it.
        context = parent.getContext();
        switch (viewType) {
            case ITEM_VIEW_TYPE_LOAD_MORE:
                return new LoadMoreViewHolder(new LoadMoreView(context));
            case ITEM_VIEW_TYPE_AD:
                View adView = LayoutInflater.from(context).inflate(R.layout.user_list_ad, parent, false);
                return new AdViewHolder(adView);
            case ITEM_VIEW_TYPE_NORMAL:
            // Any unrecognised type falls through to a reply row.
            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.posts_detail_comments_reply_item, parent, false);
                return new ItemViewPostsReplyHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdLoader adLoader;
        // For ad and reply rows the type and the data are taken from getAbsoluteAdapterPosition,
        // not from the position argument.
        if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_AD) {
            final AdViewHolder adv = (AdViewHolder) holder;
            // Each bind of an ad row builds a new AdLoader and requests a fresh ad with a fixed
            // unit id. The template is made visible and filled only when onNativeAdLoaded runs, so
            // the row keeps its current look until then.
            AdLoader.Builder builder = new AdLoader.Builder(myApp.getInstance(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    adv.template.setVisibility(View.VISIBLE);
                    adv.template.setStyles(styles);
                    adv.template.setNativeAd(nativeAd);
                }

            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
            return;
        } else if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_NORMAL) {
            final ItemPostsReplyClass itemPostsReplyClass = (ItemPostsReplyClass) objects.get(holder.getAbsoluteAdapterPosition());
            ItemViewPostsReplyHolder ivh = (ItemViewPostsReplyHolder) holder;
            ivh.name.setText(itemPostsReplyClass.getUserName());
            ivh.name.setOnClickListener(v -> showUserDetail(itemPostsReplyClass.getUserId(), itemPostsReplyClass.getUserName(), itemPostsReplyClass.getAvatar()));

            // The "@name: text" line needs both the reply user name and the reply text. If either
            // is null or empty the line is hidden; for example, name "ann" and text "hi" give
            // "@ann: hi".
            if (TextUtils.isEmpty(itemPostsReplyClass.getReplyText()) || TextUtils.isEmpty(itemPostsReplyClass.getReplyUserName())) {
                ivh.replyTo.setVisibility(View.GONE);
            } else {
                ivh.replyTo.setVisibility(View.VISIBLE);
                ivh.replyTo.setText("@" + itemPostsReplyClass.getReplyUserName() + ": " + itemPostsReplyClass.getReplyText());
            }
            ivh.time.setText(itemPostsReplyClass.getCreateTime());
            ivh.text.setText(itemPostsReplyClass.getText());
            ivh.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReplyDetail(itemPostsReplyClass);
                }
            });
            String likeNum = itemPostsReplyClass.getLikeNum();
            // A null, empty or "0" like count leaves the likes text empty.
            if (!TextUtils.isEmpty(likeNum) && !likeNum.equals("0")) {
                ivh.likes.setText(itemPostsReplyClass.getLikeNum());
            } else {
                ivh.likes.setText("");
            }
            new BitmapUtils().disPlay(ivh.avatar, itemPostsReplyClass.getAvatar());
            ivh.avatar.setOnClickListener(v -> showUserDetail(itemPostsReplyClass.getUserId(), itemPostsReplyClass.getUserName(), itemPostsReplyClass.getAvatar()));
            // A tap only swaps this button's background to the filled heart drawable; the item's
            // like count is not changed here.
            ivh.likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivh.likeBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(), R.drawable.heart_fill, null));
                }
            });
        } else if (getItemViewType(position) == ITEM_VIEW_TYPE_LOAD_MORE) {
            final LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            holder.itemView.setBackgroundColor(0);
            // The footer is visible only when its position is a multiple of 23. With 23 items the
            // footer sits at 23 and shows; with 10 items it sits at 10 and is invisible but still
            // takes up space. An empty list puts it at 0, so it shows.
            if (position % 23 != 0)
                holder.itemView.setVisibility(View.INVISIBLE);
            else
                holder.itemView.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public int getItemCount() {
        // Returns the data size plus the footer; 5 items give 6 rows.
        return (objects == null ? 0 : objects.size()) + FOOTER_VIEW_COUNT;
    }


    @Override
    public int getItemViewType(int position) {
        if (objects != null) {
            // Positions at or past the end are the footer, AdClass or NativeAd elements are ad
            // rows, and anything else is treated as a reply.
            if (position >= objects.size())
                return ITEM_VIEW_TYPE_LOAD_MORE;
            else if (objects.get(position) instanceof AdClass || objects.get(position) instanceof NativeAd)
                return ITEM_VIEW_TYPE_AD;
            else
                return ITEM_VIEW_TYPE_NORMAL;
        }
        // Reached only when objects is null; the base adapter then returns 0, which is the reply
        // type.
        return super.getItemViewType(position);
    }

    /**
     * Opens the user screen with the extras "pid", "pname" and "pavaterurl".
     * FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
     * rather than from an activity.
     */
    private void showUserDetail(String xmppId, String name, String avatar) {
        Intent intent = new Intent(myApp.getInstance(), UserActivity.class);
        intent.putExtra("pid", xmppId);
        intent.putExtra("pname", name);
        intent.putExtra("pavaterurl", avatar);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(intent);
    }

    /**
     * Passes the whole item as one extra, so ItemPostsReplyClass must be a type that putExtra
     * accepts.
     */
    private void showReplyDetail(ItemPostsReplyClass itemPostsReplyClass) {
        Log.d(TAG, "showReplyDetail: " + itemPostsReplyClass);
        Intent intent = new Intent(myApp.getInstance(), PostsCommentDetailActivity.class);
        intent.putExtra("ItemPostsReplyClass", itemPostsReplyClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(intent);
    }


    /**
     * Runs on the main looper so it can touch the adapter. For message 55 it reads "result",
     * "follow" and "position", ignores anything whose result is not exactly "1", and otherwise
     * sets the following flag on the element at that position and refreshes.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 55) {
                String result = msg.getData().getString("result");
                boolean bFollowing = msg.getData().getBoolean("follow");
                int nPos = msg.getData().getInt("position");
                if (TextUtils.isEmpty(result) || !result.equals("1")) {
                    return;
                }
                // The element at nPos is cast to ItemClass before its flag is set.
                ItemClass item = (ItemClass) objects.get(nPos);
                item.setFollowing(bFollowing);
                notifyDataSetChanged();
            }
        }
    };
}
