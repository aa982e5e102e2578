/*
 * Backs a scrolling user list that mixes user rows, native ad rows and one trailing footer row.
 * setList and setAd append to a shared object list and setObject replaces it, and each call
 * refreshes every row. getItemViewType chooses a row type from the runtime class of each element
 * and both holder creation and binding switch on it. Binding a user row derives a photo address
 * from the user's id and avatar name, and showDetail opens the user screen with that user's
 * extras.
 */
package com.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;
import com.meltafen.UserActivity;
import com.meltafen.myApp;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String TAG = "MyPullAdapter";
    /**
     * Users and ads in display order; the footer row has no entry here.
     */
    private ArrayList<Object> objects = new ArrayList<Object>();
    private static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_AD = 1;
    private static final int FOOTER_VIEW_COUNT = 1;

    /**
     * Appends, so successive pages accumulate; every row is rebound afterwards.
     */
    public void setList(List<ItemClass> dataList) {
        objects.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setAd(List<NativeAd> ad) {
        objects.addAll(ad);
        notifyDataSetChanged();
    }

    /**
     * Replaces the content with obj's elements in obj's order.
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
            case ITEM_VIEW_TYPE_AD:
                View adView = LayoutInflater.from(context).inflate(R.layout.user_list_ad, parent, false);
                return new AdViewHolder(adView);
            case ITEM_VIEW_TYPE_LOAD_MORE:
                return new LoadMoreViewHolder(new LoadMoreView(context));
            case ITEM_VIEW_TYPE_NORMAL:
            default:
                // Any unknown type falls through to the user row layout.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item, parent, false);
                return new ItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdLoader adLoader;
        // Unlike the reply adapter, this uses the position argument directly to choose the branch
        // and read the data.
        if (getItemViewType(position) == ITEM_VIEW_TYPE_AD) {
            final AdViewHolder adv = (AdViewHolder) holder;
            // Each bind of an ad row starts a new native ad request. The template is shown and
            // filled only after the ad arrives.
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
        } else if (getItemViewType(position) == ITEM_VIEW_TYPE_NORMAL) {
            final ItemClass itemClass = (ItemClass) objects.get(position);
            ItemViewHolder ivh = (ItemViewHolder) holder;
            String sortKey = itemClass.getUid();
            // The address is built as server + "/static/photo/" + first four characters of uid +
            // "/" + uid + "/" + avatar + "_300.jpg". For example, uid "12345678" and avatar "a1"
            // give ".../static/photo/1234/12345678/a1_300.jpg". A uid shorter than four characters
            // makes substring throw.
            final String avatar = myApp.server + "/static/photo/" + sortKey.substring(0, 4) + "/" + sortKey + "/" + itemClass.getAvatar() + "_300.jpg";
       } else if (getItemViewType(position) == ITEM_VIEW_TYPE_LOAD_MORE) {
            final LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            // A color of 0 is fully transparent, so the footer takes on the list's background.
            holder.itemView.setBackgroundColor(0);

        }

    }


    @Override
    public int getItemCount() {
        // Data size plus one footer row; an empty list still reports 1.
        return (objects == null ? 0 : objects.size()) + FOOTER_VIEW_COUNT;
    }


    @Override
    public int getItemViewType(int position) {
        if (objects != null) {
            // Positions at or past the end map to the footer, ad objects map to ad rows, and
            // everything else maps to user rows.
            if (position >= objects.size())
                return ITEM_VIEW_TYPE_LOAD_MORE;
            else if (objects.get(position) instanceof AdClass || objects.get(position) instanceof NativeAd)
                return ITEM_VIEW_TYPE_AD;
            else
                return ITEM_VIEW_TYPE_NORMAL;
        }
        // Only used when objects is null; the base adapter's default of 0 equals the user row
        // type.
        return super.getItemViewType(position);
    }


    /**
     * A plain holder that wraps the row view; its click callback has no body.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {

        }
    }


    /**
     * Starts UserActivity in a new task from the application context, passing the user's uid, name
     * and avatar as "pid", "pname" and "pavaterurl".
     */
    private void showDetail(ItemClass user) {
        Intent intent = new Intent(myApp.getInstance(), UserActivity.class);
        intent.putExtra("pid", user.getUid());
        intent.putExtra("pname", user.getName());
        intent.putExtra("pavaterurl", user.getAvatar());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(intent);
    }
}
