/*
 * Feeds a RecyclerView from one list that mixes user entries and ad entries, choosing a layout per
 * position by each entry's class. setList and setAd append to that list while setObject replaces
 * it, and each then redraws everything with notifyDataSetChanged. Ad rows start a fresh native ad
 * request on every bind and fill the template only when the ad arrives.
 */
package com.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;
import com.meltafen.myApp;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class MyPullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "MyPullAdapter";
    private static final int IS_AD = 0;
    private static final int NOT_AD = 1;

    /**
     * Holds ItemClass, NativeAd and AdClass entries side by side; their order is the on-screen
     * order.
     */
    private final ArrayList<Object> objects = new ArrayList<>();

    public void setList(List<ItemClass> ls){
        this.objects.addAll(ls);

        notifyDataSetChanged();
    }

    public void setAd(List<NativeAd> ls){
        this.objects.addAll(ls);
        notifyDataSetChanged();
    }
    public void setObject(ArrayList<Object> object){
        this.objects.clear();
        this.objects.addAll(object);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so an IS_AD row gets an AdViewHolder and any other
        // row an ItemViewHolder, which keeps the casts in onBindViewHolder valid.
        if (viewType == IS_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_ad, parent, false);
            return new AdViewHolder(view);

        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == IS_AD) {

            AdViewHolder adv = (AdViewHolder) holder;

            // A new loader and request are built on each bind, so scrolling an ad row back into
            // view starts another load; the template is made visible only inside the loaded
            // callback.
            AdLoader adLoader = new AdLoader.Builder(myApp.getInstance(), "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Show the ad.
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            adv.template.setVisibility(View.VISIBLE);
                            adv.template.setStyles(styles);
                            adv.template.setNativeAd(nativeAd);
                        }
                    })
                    .build();

            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        } else if (getItemViewType(position) == NOT_AD) {
            ItemClass user = (ItemClass) objects.get(position);

            ItemViewHolder ivh = (ItemViewHolder) holder;

            String location_distance =  user.getLocation() +" " + user.getTime();
            String uid = user.getUid();
            // uid must have at least four characters or substring throws. Example: uid "abcd123"
            // gives "abcd/abcd123", so the avatar URL ends in "/static/photo/abcd/abcd123/"
            // followed by the avatar name and ".jpg".
            String subuid = uid.substring(0,4);
            String photo_uid = subuid + "/" + uid;
            String avater_url = myApp.server + "/static/photo/" + photo_uid +"/" + user.getAvatar()+".jpg";


        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry that is not an AdClass or NativeAd, including null, is treated as an item.
        Object entry = objects.get(position);
        return entry instanceof AdClass || entry instanceof NativeAd ? IS_AD : NOT_AD;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
