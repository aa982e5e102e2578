/*
 * Shows one post and its comment list in a single RecyclerView: adapter position 0 is a header
 * built from itemPostsClass, positions 1..objects.size() map to objects index position-1 (comments
 * or native-ad placeholders), and one load-more footer follows. setPosts must be called before the
 * header binds, or it stays empty; setList and setAd append to objects and setObject replaces it,
 * and each of them rebinds everything. Like and follow clicks run blocking HTTP calls on new
 * threads and hand the raw response to handler as a Message (what 222 for likes, 55 for follows).
 * On the main thread, handler updates the model and calls notifyDataSetChanged.
 */
package com.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.ChatImageShower;
import com.meltafen.PostsCommentDetailActivity;
import com.meltafen.PostsDetailActivity;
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
import com.util.CustomRoundImageView;
import com.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerPostsDetailPullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: -1 for the footer, 0 for a comment, 1 for an ad row, 2 for the header.
     */
    private static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_AD = 1;
    private static final int ITEM_VIEW_TYPE_HEADER = 2;
    /**
     * Each count adds one row around objects. With three entries getItemCount is 5: position 0 is
     * the header, 1-3 are entries, and 4 is the footer.
     */
    private static final int HEADER_VIEW_COUNT = 1;
    private static final int FOOTER_VIEW_COUNT = 1;
    /**
     * Mixed list of ItemPostsCommentClass, NativeAd and AdClass entries; the entry at index i is
     * shown at adapter position i + 1.
     */
    private ArrayList<Object> objects = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created.
     */
    private Context context;
    private String TAG = "RecyclerPostsDetailPullAdapter";
    /**
     * Source for the header row and for the follow result in handler; while null, the header binds
     * nothing.
     */
    private ItemPostsClass itemPostsClass;

    public void setPosts(ItemPostsClass itemPostsClass) {
        this.itemPostsClass = itemPostsClass;
    }

    /**
     * Appends after existing entries rather than replacing them, so successive pages of comments
     * accumulate.
     */
    public void setList(List<ItemPostsCommentClass> list) {
        objects.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Ad entries go after whatever is already listed; getItemViewType turns each NativeAd into an
     * ad row.
     */
    public void setAd(List<NativeAd> list) {
        objects.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears before copying so the list becomes exactly the given entries.
     */
    public void setObject(ArrayList<Object> list) {
        this.objects.clear();
        this.objects.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reassigned on every holder creation; the inflaters below all use the parent's context.
        context = parent.getContext();
        if (viewType == ITEM_VIEW_TYPE_LOAD_MORE) {
            return new LoadMoreViewHolder(new LoadMoreView(context));
        }else if (viewType == ITEM_VIEW_TYPE_AD) {
            return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.user_list_ad, parent, false));
        }else if (viewType == ITEM_VIEW_TYPE_HEADER)
            return new ItemViewPostsDetailHeaderHolder(LayoutInflater.from(context).inflate(R.layout.posts_detail_header, parent, false));
        else{
            // Reached for ITEM_VIEW_TYPE_NORMAL and any type not matched above.
            return new ItemViewPostsCommentHolder((LayoutInflater.from(parent.getContext())).inflate(R.layout.posts_detail_comments_item, parent, false));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row type is recomputed from the holder's current absolute position rather than from
        // the position argument; every branch below reads that same position.
        if(getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_HEADER){
            ItemViewPostsDetailHeaderHolder ivh = (ItemViewPostsDetailHeaderHolder) holder;
            // With no post set, the header views keep whatever the layout or a previous bind left
            // in them.
            if(itemPostsClass != null) {
                ivh.name.setText(itemPostsClass.getUserName());
                ivh.name.setOnClickListener(v -> showUserDetail(itemPostsClass.getUserId(), itemPostsClass.getUserName(), itemPostsClass.getAvatar()));
                ivh.time.setText(itemPostsClass.getCreateTime());

                ivh.text.setAutoLinkMask(Linkify.ALL);
                ivh.text.setText(itemPostsClass.getText());

                // An empty or null post text collapses the text view so it takes no space.
                if(TextUtils.isEmpty(itemPostsClass.getText()))
                    ivh.text.setVisibility(View.GONE);
                else
                    ivh.text.setVisibility(View.VISIBLE);

                BitmapUtils bitmapUtils = new BitmapUtils();
                bitmapUtils.disPlay(ivh.avatar, itemPostsClass.getAvatar());
                ivh.avatar.setOnClickListener(v -> showUserDetail(itemPostsClass.getUserId(), itemPostsClass.getUserName(), itemPostsClass.getAvatar()));

                // An empty resource list "[]" hides the image area. Each element must be an object
                // with "resource_id" and "type", or the JSONException stops the loop there. Only
                // type "1" produces an image. A rebind first drops the images of the last bind.
                ivh.imageLayout.removeAllViews();
                // The literal string "[]" is the only value treated as having no resources; any
                // other value is parsed as a JSON array.
                if(!itemPostsClass.getResourceList().equals("[]")) {
                    try {
                        JSONArray jsonArray = new JSONArray(itemPostsClass.getResourceList());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // The index i counts every resource, including non-image ones, so an
                            // image's grid cell follows its place in the whole array.
                            JSONObject jsonObject = ((JSONObject) jsonArray.opt(i));
                            String resourceId = jsonObject.getString("resource_id");
                            String type = jsonObject.getString("type");
                            if(type.equals("1")) {
                                // Each image is a rounded view with radius value 20, cropped to
                                // fill its cell.
                                CustomRoundImageView imageView = new CustomRoundImageView(ivh.imageLayout.getContext());
                                imageView.SetRoundValue(20);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ivh.imageLayout.addView(imageView);
                                BitmapUtils bitmapUtils1 = new BitmapUtils();
                                // The same server URL is used for the thumbnail and for the
                                // full-screen viewer opened on click.
                                bitmapUtils1.disPlay(imageView, myApp.server + "/posts/image/" + resourceId);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // FLAG_ACTIVITY_NEW_TASK is required because the activity
                                        // is started from the application context, not an
                                        // activity.
                                        Intent shower = new Intent(myApp.getInstance(), ChatImageShower.class);
                                        shower.putExtra("imagePath", myApp.server + "/posts/image/" + resourceId);
                                        shower.putExtra("imageType", 2);
                                        shower.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        myApp.getInstance().startActivity(shower);
                                    }
                                });
                                // Copies the params the RelativeLayout gave the view in addView,
                                // so only width, height and margins are changed here.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
                                // grid cell size: two columns, or three when there are more than four images
                                int width = (ivh.imageLayout.getWidth() - 20) / 2;
                                if (jsonArray.length() > 4) {
                                    width = (ivh.imageLayout.getWidth() - 40) / 3;
                                }
                                // A single resource keeps the default params from addView and is
                                // not resized or moved.
                                if (jsonArray.length() > 1) {
                                    layoutParams.width = width;
                                    layoutParams.height = width;
                                    // Margins place cell i in the grid, with 10 px gaps. With two
                                    // to four resources it is a 2x2 grid: i=1 is top right, i=2
                                    // bottom left and i=3 bottom right. With more than four it is
                                    // 3 columns by 3 rows. For example, at width 193, i=5 gets
                                    // left margin 2 * 203 = 406 and top margin 203. Index 0 and
                                    // indices above 8 get no margin, so they sit at the top left.
                                    if (i == 1) {
                                        layoutParams.setMargins(width + 10, 0, 0, 0);
                                    } else if (i == 2) {
                                        if (jsonArray.length() > 4) {
                                            layoutParams.setMargins(2 * (width + 10), 0, 0, 0);
                                        } else {
                                            layoutParams.setMargins(0, width + 10, 0, 0);
                                        }
                                    } else if (i == 3) {
                                        if (jsonArray.length() > 4) {
                                            layoutParams.setMargins(0, width + 10, 0, 0);
                                        } else {
                                            layoutParams.setMargins(width + 10, width + 10, 0, 0);
                                        }
                                    } else if (i == 4) {
                                        layoutParams.setMargins(width + 10, width + 10, 0, 0);
                                    } else if (i == 5) {
                                        layoutParams.setMargins(2 * (width + 10), width + 10, 0, 0);
                                    } else if (i == 6) {
                                        layoutParams.setMargins(0, 2 * (width + 10), 0, 0);
                                    } else if (i == 7) {
                                        layoutParams.setMargins(width + 10, 2 * (width + 10), 0, 0);
                                    } else if (i == 8) {
                                        layoutParams.setMargins(2 * (width + 10), 2 * (width + 10), 0, 0);
                                    }
                                    imageView.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure is only logged; images added before the failure stay in
                        // the layout.
                        e.printStackTrace();
                    }
                }else {
                    ivh.imageLayout.setVisibility(View.GONE);
                }

                ivh.likesNumView.setText(itemPostsClass.getLikeNum());

                // The comment count must be a decimal integer string for Integer.valueOf. A
                // positive count is shown; zero shows the empty-comments prompt instead.
                if(Integer.valueOf(itemPostsClass.getComments()) > 0){
                    ivh.commentNumView.setText(itemPostsClass.getComments());
                    ivh.noCommentsView.setVisibility(View.GONE);
                }else{
                    ivh.commentNumView.setText("");
                    ivh.noCommentsView.setVisibility(View.VISIBLE);
                }

                //点击抢沙发
                ivh.noCommentsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: \u70b9\u51fb\u62a2\u6c99\u53d1");
                        // Sends this action string as a broadcast; whichever receiver handles it,
                        // the adapter itself does nothing more.
                        Intent intent = new Intent("roster.postsClickWriteCommentAction");
                        myApp.getInstance().sendBroadcast(intent);
                    }
                });

                Log.d(TAG, "onBindViewHolder: itemPostsClass " + itemPostsClass);
                Log.d(TAG, "onBindViewHolder: itemPostsClass.getUserId " + itemPostsClass.getUserId());

                if(itemPostsClass.getUserId().equals(CookieUtils.getUserId()))  //用户自己的帖子，无关注按钮
                    ivh.followBtn.setVisibility(View.INVISIBLE);
                Boolean following = itemPostsClass.getFollowing();
                Log.d(TAG, "onBindViewHolder: itemPostsClass " + itemPostsClass);
                Log.d(TAG, "onBindViewHolder: itemPostsClass.getUserId " + itemPostsClass.getUserId());
                Log.d(TAG, "onBindViewHolder: itemPostsClass getFollowing " + itemPostsClass.getFollowing());
                Log.d(TAG, "onBindViewHolder: itemPostsClass getFollowed " + itemPostsClass.getFollowed());
                // The button shows one of four labels. Not following but followed gives
                // followed_string; neither gives follow_string; both gives follow_both_string;
                // following only gives following_string. Only the not-following branch offers
                // "add" on click.
                if(!itemPostsClass.getFollowing()) {
                    Log.d(TAG, "onBindViewHolder: false");
                    if(itemPostsClass.getFollowed()) {
                        ivh.followBtn.setText(R.string.followed_string);
                    }else{
                        ivh.followBtn.setText(R.string.follow_string);
                    }
                    Resources resources = myApp.getInstance().getResources();
                    ivh.followBtn.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.user_list_follow_btn_shape, null));
                    ivh.followBtn.setTextColor(myApp.getInstance().getResources().getColor(R.color.user_list_btn_color));
                    ivh.followBtn.setTypeface(Typeface.DEFAULT_BOLD);
                    ivh.followBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the click happens, not when the row was
                            // bound.
                            handleFollow("add", itemPostsClass.getUserId(), holder.getAbsoluteAdapterPosition());
                        }
                    });
                }else {
                    if(itemPostsClass.getFollowed()) {
                        ivh.followBtn.setText(R.string.follow_both_string);
                    }else{
                        ivh.followBtn.setText(R.string.following_string);
                    }
                    Resources resources = myApp.getInstance().getResources();
                    ivh.followBtn.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.user_list_following_btn_shape, null));
                    ivh.followBtn.setTextColor(myApp.getInstance().getResources().getColor(R.color.user_list_btn_following_color));
                    ivh.followBtn.setTypeface(Typeface.DEFAULT);
                    ivh.followBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When already following, a click opens a popup menu instead of
                            // unfollowing directly; the actual cancel happens in showCancelMenu.
                            showCancelMenu(v, itemPostsClass.getUserId(), holder.getAbsoluteAdapterPosition(), ivh.followBtn);
                            ivh.followBtn.setFocusable(true);
                            ivh.followBtn.requestFocus();
                        }
                    });
                }

            }
        }else if(getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_AD){
            AdViewHolder adv = (AdViewHolder) holder;
            // The list entry at this position only decides that the row is an ad. The shown ad is
            // requested again on every bind by this loader, and the template stays in its layout
            // state until onNativeAdLoaded makes it visible.
            AdLoader adLoader = new AdLoader.Builder(myApp.getInstance(), "YOUR_AD_UNIT_ID")
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().build();
                            adv.template.setVisibility(View.VISIBLE);
                            adv.template.setStyles(styles);
                            adv.template.setNativeAd(nativeAd);
                        }
                    }).build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        }
        else if(getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_NORMAL){
            // Subtracts the one header row to turn the adapter position into an index into
            // objects.
            final ItemPostsCommentClass itemPostsCommentClass = (ItemPostsCommentClass) objects.get(holder.getAbsoluteAdapterPosition() - 1);
            ItemViewPostsCommentHolder holder1 = (ItemViewPostsCommentHolder)holder;
            holder1.name.setText(itemPostsCommentClass.getUserName());
            holder1.name.setOnClickListener(v -> showUserDetail(itemPostsCommentClass.getUserId(), itemPostsCommentClass.getUserName(), itemPostsCommentClass.getAvatar()));
            holder1.time.setText(itemPostsCommentClass.getCreateTime());
            holder1.text.setText(itemPostsCommentClass.getText());
            holder1.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentsDetail(itemPostsCommentClass);
                }
            });
            // A reply count of "3" shows "3 " followed by the reply label, and "0" shows only the
            // label. An empty or null count leaves the text unchanged.
            String reply = itemPostsCommentClass.getReply();
            if(!TextUtils.isEmpty(reply))
                if(!reply.equals("0"))
                    holder1.reply.setText(reply + " " + myApp.getInstance().getString(R.string.posts_reply_btn_string));
                else
                    holder1.reply.setText(myApp.getInstance().getString(R.string.posts_reply_btn_string));
            // A like count of "0" shows nothing next to the heart; an empty or null count leaves
            // the text unchanged.
            String likeNum = itemPostsCommentClass.getLikeNum();
            if(!TextUtils.isEmpty(likeNum))
                if(!likeNum.equals("0"))
                    holder1.likes.setText(itemPostsCommentClass.getLikeNum());
                else
                    holder1.likes.setText("");

            BitmapUtils bitmapUtils = new BitmapUtils();
            bitmapUtils.disPlay(holder1.avatar, itemPostsCommentClass.getAvatar());
            holder1.avatar.setOnClickListener(v -> showUserDetail(itemPostsCommentClass.getUserId(), itemPostsCommentClass.getUserName(), itemPostsCommentClass.getAvatar()));

            // The heart drawable reflects only the model's liking flag; handler flips that flag
            // after the server confirms.
            if(itemPostsCommentClass.getLiking()){
                Resources resources=myApp.getInstance().getResources();/*需要写上下文，在activity里可以用getResources()或者getBaseContext().getResources()*/
                holder1.likeBtn.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.heart_fill, null));
            }else{
                Resources resources=myApp.getInstance().getResources();/*需要写上下文，在activity里可以用getResources()或者getBaseContext().getResources()*/
                holder1.likeBtn.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.heart_gray, null));
            }
            holder1.likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request direction comes from the current liking flag. likingStatus
                    // carries the state to apply if the server reports success: false after a
                    // cancel, true after an add.
                    new Thread(() -> {
                        String data;
                        Boolean likingStatus = true;
                        if(itemPostsCommentClass.getLiking()){
                            likingStatus = false;
                            data = addCommentsLike("comments_like_cancel", itemPostsCommentClass);
                        }else{
                            data = addCommentsLike("comments_like_add", itemPostsCommentClass);
                        }
                        Message hayMsg = new Message();
                        // 222 is the code handler switches on for like results.
                        hayMsg.what = 222;
                        Bundle bundle = new Bundle();
                        bundle.putString("result", data);
                        // The position is read after the request returns, so it is -1 if the row
                        // is no longer bound by then.
                        bundle.putInt("position", holder.getAbsoluteAdapterPosition());
                        bundle.putBoolean("likingStatus", likingStatus);
                        hayMsg.setData(bundle);
                        handler.sendMessage(hayMsg);
                    }).start();
                }
            });

            holder1.reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentsDetail(itemPostsCommentClass);
                }
            });
        }else if(getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_LOAD_MORE){
            LoadMoreViewHolder loadmoreViewHolder = (LoadMoreViewHolder)holder;
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            // The position argument is replaced by the holder's absolute position before the check
            // below.
            position = holder.getAbsoluteAdapterPosition();
            Log.d(TAG, "onBindViewHolder: position " + position);
            // The footer sits at position size + 1, so it is visible only when the list holds a
            // positive multiple of 20 entries. For example, 20 entries give position 21 and
            // visible, 25 give 26 and invisible, and 0 entries give position 1, which is excluded.
            if((position - 1) % 20 == 0 && position != 1){
                holder.itemView.setVisibility(View.VISIBLE);
            }else{
                Log.d(TAG, "onBindViewHolder: invisible position " + position);
                holder.itemView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the entries plus the one header and one footer row.
        int i;
        if(objects == null){
            i = 0;
        }
        else{
            i = objects.size();
        }
        return i + HEADER_VIEW_COUNT + FOOTER_VIEW_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if(objects != null) {
            // Position 0 is always the header, and any position past the last entry is the footer;
            // the footer is at size + 1.
            if(position == 0){
                return ITEM_VIEW_TYPE_HEADER;
            }else if(position > objects.size()){
                return ITEM_VIEW_TYPE_LOAD_MORE;
            }
            else{
                Object object = objects.get(position - 1);
                // Only AdClass and NativeAd entries become ad rows. Every other object is bound as
                // a comment and cast to ItemPostsCommentClass.
                if (object instanceof AdClass || object instanceof NativeAd) {
                    return ITEM_VIEW_TYPE_AD;
                }else{
                    return ITEM_VIEW_TYPE_NORMAL;
                }
            }
        }else{
            return super.getItemViewType(position);
        }
    }

    private void showDetail(ItemPostsCommentClass ipcc) {
        Intent intent = new Intent(myApp.getInstance(), PostsDetailActivity.class);
        intent.putExtra("postsId", ipcc.getPostsId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(intent);
    }

    /**
     * Opens the user screen with the id, name and avatar URL as extras; the new-task flag is
     * needed because it starts from the application context.
     */
    private void showUserDetail(String userId, String name, String avaterUrl) {
        Intent intent = new Intent(myApp.getInstance(), UserActivity.class);
        intent.putExtra("pid", userId);
        intent.putExtra("pname", name);
        intent.putExtra("pavaterurl", avaterUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(intent);
    }

    /**
     * Passes the whole comment as an extra, which requires ItemPostsCommentClass to be
     * Serializable or Parcelable for this putExtra overload.
     */
    private void showCommentsDetail(ItemPostsCommentClass ipcc) {
        Intent intent = new Intent(myApp.getInstance(), PostsCommentDetailActivity.class);
        intent.putExtra("itemPostsCommentClass", ipcc);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(intent);
    }

    /**
     * Builds a JSON body with action, comment_id and posts_id by string concatenation and posts it
     * synchronously. It runs only on the worker thread from the like click, and handler reads
     * errcode from the returned string.
     */
    private String addCommentsLike(String action, ItemPostsCommentClass itemPostsCommentClass){
        String url = myApp.server + "/posts";
        String paras = "{\"action\":\"" + action + "\","
                + "\"comment_id\":\"" + itemPostsCommentClass.getId() + "\","
                + "\"posts_id\":\"" + itemPostsCommentClass.getPostsId() + "\"}";
        return SyncHttp.httpsPostJson(url, paras);
    }

    @SuppressLint("NonConstantResourceId")
    private void showCancelMenu(View v, String userId, int position, Button button) {
        PopupMenu popupMenu = new PopupMenu(myApp.getInstance(), v);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.follow_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handleFollow("cancel", userId, position);
                button.clearFocus();
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                button.clearFocus();
            }
        });
        popupMenu.show();
    }

    /**
     * Only "add" and "cancel" make a request. Any other action posts a message with a null result,
     * which handler ignores. The position is captured at click time and passed through unchanged.
     */
    private void handleFollow(String action, String userId, int position){
        Thread thread = new Thread(() -> {
            Message msg = new Message();
            msg.what = 55;
            Bundle bundle = new Bundle();
            String data = null;
            if(action.equals("add")) {
                data = addFollow(userId);
                bundle.putBoolean("follow", true);
            }else if(action.equals("cancel")){
                data = cancelFollow(userId);
                bundle.putBoolean("follow", false);
            }
            bundle.putString("userId", userId);
            bundle.putString("result", data);
            bundle.putInt("position", position);
            msg.setData(bundle);
            handler.sendMessage(msg);
        });
        thread.start();
    }

    /**
     * Form-encoded POST with favorited_user_id; handler treats a response body of exactly "1" as
     * success.
     */
    private String addFollow(String userId){
        List<NameValuePair> paras = new ArrayList<>();
        paras.add( new BasicNameValuePair("favorited_user_id", userId));
        SyncHttp syncHttp = new SyncHttp();
        return syncHttp.httpsPost(myApp.server + "/app/addUsersFavorite", paras);
    }

    /**
     * Same request shape as addFollow against the cancel endpoint, with the same "1" success rule.
     */
    private String cancelFollow(String userId){
        List<NameValuePair> paras = new ArrayList<>();
        paras.add( new BasicNameValuePair("favorited_user_id", userId));
        SyncHttp syncHttp = new SyncHttp();
        return syncHttp.httpsPost(myApp.server + "/app/cancelUsersFavorite", paras);
    }

    /**
     * Bound to the main looper, so the model updates and notifyDataSetChanged below run on the UI
     * thread even though the messages come from worker threads.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Log.d(TAG, "handleMessage: msg.what " + msg.what);
            switch (msg.what){
                case 55:
                    // Only a result of exactly "1" changes state. It sets the post's following
                    // flag, rebinds every row, and broadcasts postsFollowAction with postsId,
                    // following and userId for receivers elsewhere.
                    String result = msg.getData().getString("result");
                    boolean follow = msg.getData().getBoolean("follow");
                    int position = msg.getData().getInt("position");
                    Log.d(TAG, "handleMessage: follow down");
                    if(!TextUtils.isEmpty(result)) {
                        if(result.equals("1")) {
                            itemPostsClass.setFollowing(follow);
                            notifyDataSetChanged();
                            Intent intent = new Intent("roster.postsFollowAction");
                            intent.putExtra("postsId", itemPostsClass.getPostsId());
                            intent.putExtra("following", follow);
                            intent.putExtra("userId", itemPostsClass.getUserId());
                            myApp.getInstance().sendBroadcast(intent);
                        }
                    }
                    break;
                case 222:
                    // The like response must be JSON with errcode 0 before the comment at
                    // hayPosition - 1 is updated. A null or malformed result, or a position of -1
                    // (which indexes -2), ends in one of the catch blocks and is only logged.
                    String data = msg.getData().getString("result");
                    int hayPosition = msg.getData().getInt("position");
                    Boolean likingStatus = msg.getData().getBoolean("likingStatus");
                    try {
                        JSONObject json = new JSONObject(data);
                        if (json.getInt("errcode") == 0) {
                            ItemPostsCommentClass itemPostsCommentClass = (ItemPostsCommentClass) objects.get(hayPosition - 1);
                            itemPostsCommentClass.setLiking(likingStatus);
                            // Like counts are kept as strings. An add turns "7" into "8" and a
                            // cancel turns "1" into "0"; other values go through Integer.valueOf
                            // and must be decimal.
                            if(likingStatus){
                                //set like add one
                                if(itemPostsCommentClass.getLikeNum().equals("0")){
                                    itemPostsCommentClass.setLikeNum("1");
                                }else{
                                    int ln = Integer.valueOf(itemPostsCommentClass.getLikeNum());
                                    ln = ++ln;
                                    itemPostsCommentClass.setLikeNum(String.valueOf(ln));
                                }
                            }else{
                                //set like minus one
                                if(itemPostsCommentClass.getLikeNum().equals("1")){
                                    itemPostsCommentClass.setLikeNum("0");
                                }else{
                                    int ln = Integer.valueOf(itemPostsCommentClass.getLikeNum());
                                    ln = --ln;
                                    itemPostsCommentClass.setLikeNum(String.valueOf(ln));
                                }
                            }
                            Log.d(TAG, "handleMessage: getLikeNum " + itemPostsCommentClass.getLikeNum());
                            notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        Log.d(TAG, "handleMessage: " + e);
                    }
                    break;
                default:break;
            }
        }
    };
}
