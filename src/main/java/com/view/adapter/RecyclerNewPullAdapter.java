/*
 * Drives a RecyclerView of user cards mixed with native ad slots and one trailing load-more
 * footer, and lets the user follow or unfollow a listed user from a card. The list holds
 * ItemClass, NativeAd, AdClass and CsjSmallAdClass entries; getItemViewType maps each to a view
 * type and every position past the list's end to the footer. setContext must be called before rows
 * are created, because ad, small-ad and footer views are built from that Activity. Follow changes
 * are posted to the server on a background thread, and the main-thread handler writes the outcome
 * back into the matching ItemClass and redraws the list.
 */
package com.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.ChatClient;
import com.meltafen.R;
import com.meltafen.UserActivity;
import com.meltafen.myApp;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.service.SyncHttp;
import com.util.BitmapUtils;
import com.util.CookieUtils;
import com.view.LoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NotifyDataSetChanged")
public class RecyclerNewPullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "RecyclerNewPullAdapter";


    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_AD = 1;
    private static final int ITEM_VIEW_TYPE_AD_CSJ = 2;
    private static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
    private static final int FOOTER_VIEW_COUNT = 1;  // 脚部视图只有一个 "正在刷新"

    private Activity context;

    private ArrayList<Object> objects = new ArrayList<>();

    /**
     * Maps each ad holder to the ad it currently shows, so a newer ad landing in the same holder
     * can destroy the one it replaces.
     */
    private final Map<RecyclerView.ViewHolder, NativeAd> boundAds = new HashMap<>();

    /**
     * setList and setAd append and setObject replaces; all three redraw the whole list.
     */
    public void setList(List<ItemClass> ls){
        objects.addAll(ls);
        this.notifyDataSetChanged();
    }

    public void setContext(Activity c){
        context = c;
    }
    public void setAd(List<NativeAd> ls){
        objects.addAll(ls);
        this.notifyDataSetChanged();
    }
    public void setObject(ArrayList<Object> object){
        objects.clear();
        objects.addAll(object);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Ad and small-ad layouts inflate with the context field while user cards use the parent's
        // context; any unknown type falls back to the user card layout.
        if(viewType == ITEM_VIEW_TYPE_AD){
            return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.user_list_ad, parent, false));
        }else if(viewType == ITEM_VIEW_TYPE_AD_CSJ){
            return new CsjSmallAdViewHolder(LayoutInflater.from(context).inflate(R.layout.user_list_ad_small_pic_csj, parent, false));
        }else if (viewType == ITEM_VIEW_TYPE_NORMAL){
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item_sed, parent, false));
        }else if (viewType == ITEM_VIEW_TYPE_LOAD_MORE){
            // The footer is a LoadMoreView built in code rather than inflated.
            return new LoadMoreViewHolder(new LoadMoreView(context));
        }
        else{
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item_sed, parent, false));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // These branches read the type at getAbsoluteAdapterPosition, which can differ from
        // position while updates are pending; the footer branch below uses position.
        if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_AD) {
            String token = CookieUtils.getCookie("subscription");
            // An ad is requested only when the subscription cookie is missing or equals "0"; any
            // other value leaves the slot unfilled.
            if( token == null || (token != null && token.equals("0"))){ // 如果 token == null 则为 免费用户

                AdViewHolder adv = (AdViewHolder) holder;

                AdLoader adLoader = new AdLoader.Builder(myApp.getInstance(), "ca-app-pub-0000000000000000/0000000000")
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // Show the ad.
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                                adv.template.setVisibility(View.VISIBLE);
                                adv.template.setStyles(styles);
                                adv.template.setNativeAd(nativeAd);
                                // put returns the ad previously stored for this holder; it is
                                // destroyed when different, since the template now shows the new
                                // one. Example: a recycled holder that showed ad A and then
                                // receives B destroys A.
                                NativeAd previous = boundAds.put(adv, nativeAd);
                                if (previous != null && previous != nativeAd) {
                                    previous.destroy();
                                }
                            }
                        })
                        .build();

                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adRequest);
            }

        } else if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_NORMAL) {
            // getItemViewType returns NORMAL for any entry that is not an ad class, so apart from
            // ads the list must hold only ItemClass for this cast to hold.
            ItemClass itemclass = (ItemClass) objects.get(holder.getAbsoluteAdapterPosition());

            ItemViewHolder ivh = (ItemViewHolder) holder;

            ivh.nearbylist_item_name.setText(itemclass.getName());

            ivh.nearbylist_item_tags.setText(itemclass.getGender()+" "+itemclass.getAge()+" "+itemclass.getZodiac() );
            ivh.nearbylist_item_location.setText(itemclass.getLocation());
            ivh.nearbylist_item_about.setText(itemclass.getAbout());

            // The about view is shown only when the about text is not empty, and hidden otherwise.
            if( !TextUtils.isEmpty(itemclass.getAbout())) {
                ivh.nearbylist_item_about.setVisibility(View.VISIBLE);
            } else {
                ivh.nearbylist_item_about.setVisibility(View.GONE);
            }

            new BitmapUtils().disPlay(ivh.roundImage_network, itemclass.getAvatar());


            // Tapping the card opens UserActivity for this user through showDetail.
            ivh.user_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDetail(itemclass);
                }
            });

            // Not-following branch: the label depends on getFollowed, the button gets the bold
            // follow style, and a tap sends an "add" request at once.
            if(itemclass.getFollowing() == Boolean.FALSE){
                if(itemclass.getFollowed()){
                    ivh.follow_btn.setText(R.string.followed_string);
                }else{
                    ivh.follow_btn.setText(R.string.follow_string);
                }
                ivh.follow_btn.setBackground(ResourcesCompat.getDrawable(
                        myApp.getInstance().getResources(),
                        R.drawable.user_list_follow_btn_shape,
                        null
                ));
                ivh.follow_btn.setTextColor(myApp.getInstance().getResources().getColor(R.color.user_list_btn_color));
                ivh.follow_btn.setTypeface(Typeface.DEFAULT_BOLD);
                ivh.follow_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the button is tapped, not when the row is
                        // bound, so it reflects the row's current place.
                        handleFollow("add", itemclass.getUid(), holder.getAbsoluteAdapterPosition());
                    }
                });

            }else{
                // Following branch: the label again depends on getFollowed, and a tap opens the
                // cancel menu instead of unfollowing directly.
                if(itemclass.getFollowed()){
                    ivh.follow_btn.setText(R.string.follow_both_string);
                }else{
                    ivh.follow_btn.setText(R.string.following_string);
                }
                ivh.follow_btn.setBackground(ResourcesCompat.getDrawable(
                        myApp.getInstance().getResources(),
                        R.drawable.user_list_following_btn_shape,
                        null
                ));
                ivh.follow_btn.setTextColor(myApp.getInstance().getResources().getColor(R.color.user_list_btn_following_color));
                ivh.follow_btn.setTypeface(Typeface.DEFAULT);

                ivh.follow_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCancelMenu(view,itemclass.getUid(),holder.getAbsoluteAdapterPosition(), ivh.follow_btn);
                        // The button keeps focus while the menu is open; showCancelMenu clears it
                        // when an item is chosen or the menu is dismissed.
                        ivh.follow_btn.setFocusable(true);
                        ivh.follow_btn.requestFocus();
                    }
                });

            }

        } else if (getItemViewType(position) == ITEM_VIEW_TYPE_LOAD_MORE) {
            LoadMoreViewHolder holderLoadMore = (LoadMoreViewHolder) holder;
            // Colour 0 is fully transparent.
            holderLoadMore.itemView.setBackgroundColor(0);

            Log.d(TAG,"onBindViewHolder: position " + position);
            Log.d(TAG,"onBindViewHolder: getItemCount() " + objects.size());

            // The footer shows only when its position is a multiple of 23, e.g. visible at 46 and
            // invisible at 45; INVISIBLE still keeps its space in the list.
            if(position % 23 != 0) {
               holder.itemView.setVisibility(View.INVISIBLE);
            } else {
               holder.itemView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // One is added for the footer, so an empty list still yields one footer row at position 0,
        // which is shown because 0 % 23 is 0.
        return (objects == null ? 0 : objects.size()) + FOOTER_VIEW_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if(objects == null){
            return super.getItemViewType(position);
        }
        // Positions from objects.size() upward are the footer; with 10 entries, position 10 is
        // LOAD_MORE.
        if(position >= objects.size()){
            return ITEM_VIEW_TYPE_LOAD_MORE;
        }

        // AdClass and NativeAd share the native ad layout, CsjSmallAdClass gets its own, and
        // anything else renders as a user card.
        if( objects.get(position) instanceof AdClass || objects.get(position) instanceof NativeAd) {
            return ITEM_VIEW_TYPE_AD;
        }else if(objects.get(position) instanceof CsjSmallAdClass){
            return ITEM_VIEW_TYPE_AD_CSJ;
        }
        else {
            return ITEM_VIEW_TYPE_NORMAL;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View view) {

        }
    }

    private void showDetail(ItemClass user) {
        Intent intent = new Intent(myApp.getInstance(), UserActivity.class);
        intent.putExtra("pid", user.getUid());
        intent.putExtra("pname", user.getName());
        intent.putExtra("pavaterurl", user.getAvatar());
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(intent);
    }
    private void goChat(ItemClass user) {
        Intent intent = new Intent(myApp.getInstance(), ChatClient.class);
        intent.putExtra("pUSERID", user.getUid());
        intent.putExtra("pUSERNAME", user.getName());
        intent.putExtra("pAVATERURL", user.getAvatar());
        // The current user's id and name come from cookies and are passed along with the other
        // user's details.
        intent.putExtra("myUSERID", CookieUtils.getUserId());
        intent.putExtra("myUSERNAME", CookieUtils.getUserName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(intent);
    }

    private void handleFollow(String type,String userId,int position){

        // The blocking HTTP call runs on a new thread, and its outcome reaches handler as message
        // 55. A type other than "add" or "cancel" leaves result null, which handler ignores.
        new Thread(() -> {
            String result = null;

            Message msg = new Message();
            msg.what = 55;
            Bundle bundle = new Bundle();

            if (type.equals("add")) {
                result = addFollow( userId);

                bundle.putBoolean("follow",true);
            }else if (type.equals("cancel")){
                result = cancelFollow( userId);
                bundle.putBoolean("follow",false);
            }

            bundle.putString("userId",userId);
            bundle.putString("result",result);
            bundle.putInt("position",position);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }).start();

    }

    private String addFollow(String userId) {

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("favorited_user_id", userId));

        SyncHttp httpUtils = new SyncHttp();
        // Returns the response text from SyncHttp; handler treats only "1" as success.
        return httpUtils.httpsPost(myApp.server + "/app/addUsersFavorite", pairs);

    }

    private String cancelFollow(String userId) {

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("favorited_user_id", userId));

        SyncHttp httpUtils = new SyncHttp();
        return httpUtils.httpsPost(myApp.server + "/app/cancelUsersFavorite", pairs);

    }

    /**
     * Runs on the main thread, so the list and notifyDataSetChanged are only touched there. Only a
     * result of exactly "1" updates the row. The row is found by user id, so a refreshed list
     * still updates the matching user.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages with any other what value are ignored.
            if (msg.what == 55) {
                String result = msg.getData().getString("result");
                boolean follow   = msg.getData().getBoolean("follow");

                if (!TextUtils.isEmpty(result) ) {

                    if( result.equals("1") ) {
                        try {
                                String userId = msg.getData().getString("userId");
                                // Every ItemClass with the same uid is updated, so a user listed
                                // twice changes in both rows.
                                for (Object o : objects) {
                                    if (o instanceof ItemClass && TextUtils.equals(((ItemClass) o).getUid(), userId)) {
                                        ((ItemClass) o).setFollowing(follow);
                                    }
                                }
                                notifyDataSetChanged();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    @SuppressLint("NonConstantResourceId")
    private void showCancelMenu(View view, String userId, int position, Button follow_btn ){


        PopupMenu popup = new PopupMenu(  myApp.getInstance(), view);
        popup.getMenuInflater().inflate(R.menu.follow_menu, popup.getMenu());


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                    // Every item of the menu triggers the cancel, since the chosen item is not
                    // checked.
                    handleFollow("cancel", userId, position);
                    follow_btn.clearFocus();
                // Returning false reports the click as unhandled; the cancel request has already
                // started by then.
                return false;
            }
        });

        // Dismissing the menu without a choice also clears focus, so the button does not stay
        // focused.
        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                follow_btn.clearFocus();
            }
        });

        popup.show();
    }

}
