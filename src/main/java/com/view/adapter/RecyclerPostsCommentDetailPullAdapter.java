/*
 * Backs a RecyclerView that shows one comment as a header row, then its replies mixed with ad
 * rows, then a single footer row. Rows map onto the objects list with a one-row offset for the
 * header: getItemViewType picks each row's kind from its position and the entry's class, and
 * onBindViewHolder fills the row in. Taps on names or avatars open a profile screen, and taps on
 * reply or delete send app-wide broadcasts. Liking a reply posts to the server on a worker thread
 * and hands the response to a main-thread Handler, which updates the reply's liked state and count
 * and then refreshes the list. setComment must be called before the header binds, or the header is
 * left unfilled.
 */
package com.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.service.SyncHttp;
import com.util.BitmapUtils;
import com.util.CookieUtils;
import com.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerPostsCommentDetailPullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Exactly one header row at position 0 and one footer row after the last entry. This is why
     * adapter positions are list indexes plus one and the count is the list size plus two.
     */
    private final static int HEADER_VIEW_COUNT = 1;
    private final static int FOOTER_VIEW_COUNT = 1;
    /**
     * Holds reply entries and ad entries in display order. Header and footer are not stored here.
     */
    private ArrayList<Object> objects = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder, so it is only set once the first holder has
     * been created.
     */
    private Context context;
    /**
     * Source for the header row. While it is null the header binds nothing.
     */
    private ItemPostsCommentClass itemPostsCommentClass;

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 2;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
    private static final int ITEM_VIEW_TYPE_AD = 1;

    private String TAG = "RecyclerPostsReplyPullAdapter";

    /**
     * Does not notify the adapter, so an already bound header keeps its old text until the next
     * refresh.
     */
    public void setComment(ItemPostsCommentClass i) {
        this.itemPostsCommentClass = i;
    }

    /**
     * Appends to whatever is already held rather than replacing it, so repeated calls page more
     * replies onto the end.
     */
    public void setList(List<ItemPostsReplyClass> students) {
        objects.addAll(students);
        notifyDataSetChanged();
    }

    /**
     * Appends ad entries after the current entries. getItemViewType turns them into ad rows by
     * their class.
     */
    public void setAd(List<NativeAd> nativeAds) {
        objects.addAll(nativeAds);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list, so callers can pass replies and ads already interleaved in the
     * order they should show.
     */
    public void setObject(ArrayList<Object> os) {
        objects.clear();
        objects.addAll(os);
        notifyDataSetChanged();
    }

    /**
     * Inflates a layout per row kind. Any type other than header, normal or ad, which in practice
     * means the footer's -1, gets a LoadMoreView built in code.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_VIEW_TYPE_HEADER){
            holder = new ItemViewPostsCommentDetailHeaderHolder(LayoutInflater.from(context).inflate(R.layout.posts_comments_detail_header, parent, false));
        }
        else if (viewType==ITEM_VIEW_TYPE_NORMAL) {
            holder = new ItemViewPostsReplyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.posts_detail_comments_reply_item, parent, false));
        } else if (viewType==ITEM_VIEW_TYPE_AD){
            View v = LayoutInflater.from(context).inflate(R.layout.user_list_ad, parent, false);
            holder = new AdViewHolder(v);
        }
        else holder = new LoadMoreViewHolder(new LoadMoreView(context));
        return holder;
    }

    /**
     * Branches on the row kind. The header, ad and reply branches look it up from the holder's
     * absolute position, while the footer branch uses the position argument.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_HEADER) {
            ItemViewPostsCommentDetailHeaderHolder itemViewHolder = (ItemViewPostsCommentDetailHeaderHolder) holder;
            // With no comment set, the header views keep whatever the inflated layout shows.
            if (itemPostsCommentClass != null) {
                itemViewHolder.name.setText(itemPostsCommentClass.getUserName());
                itemViewHolder.name.setOnClickListener((view)->{
                    showUserDetail(itemPostsCommentClass.getUserId(),itemPostsCommentClass.getUserName(),itemPostsCommentClass.getAvatar());
                });

                itemViewHolder.time.setText(itemPostsCommentClass.getCreateTime());
                itemViewHolder.text.setText(itemPostsCommentClass.getText());

                BitmapUtils bitmapUtils = new BitmapUtils();
                bitmapUtils.disPlay(itemViewHolder.avatar, itemPostsCommentClass.getAvatar());
                itemViewHolder.avatar.setOnClickListener((view)->{
                    showUserDetail(itemPostsCommentClass.getUserId(),itemPostsCommentClass.getUserName(),itemPostsCommentClass.getAvatar());
                });

                // The like count must be a numeric string, because Integer.valueOf throws on empty
                // or non-numeric text. Zero hides the number and switches to the "none" label, for
                // example "0" hides the count view, while "3" shows it as 3.
                String likeNum = itemPostsCommentClass.getLikeNum();
                String likeString = myApp.getInstance().getString(R.string.posts_like_label_string);
                if (Integer.valueOf(likeNum) == 0) {
                    likeString = myApp.getInstance().getString(R.string.posts_like_none_label_string);
                    itemViewHolder.likesNumView.setVisibility(View.GONE);
                } else {
                    itemViewHolder.likesNumView.setVisibility(View.VISIBLE);
                    itemViewHolder.likesNumView.setText(likeNum);
                }
                itemViewHolder.likeString.setText(likeString);

                // An empty reply count is treated as 0, which hides the reply-all tip. Any
                // positive count shows it.
                int replyNum = 0;
                if (!TextUtils.isEmpty(itemPostsCommentClass.getReply())) {
                    replyNum = Integer.valueOf(itemPostsCommentClass.getReply());
                }
                if (replyNum > 0) {
                    itemViewHolder.replyAllTips.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.replyAllTips.setVisibility(View.GONE);
                }

                // Only the comment's own author gets the delete button, in place of the follow
                // button. For any other user the views keep their current visibility.
                if (itemPostsCommentClass.getUserId().equals(CookieUtils.getUserId())){
                    itemViewHolder.followBtn.setVisibility(View.INVISIBLE);
                    itemViewHolder.deleteBtn.setVisibility(View.VISIBLE);
                    itemViewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d(TAG, "onClick: 删除评论");
                            // Deletion is not done here. The post and comment ids are handed out
                            // in a broadcast for whichever receiver handles that action.
                            Intent intent = new Intent("roster.postsDeleteCommentAction");
                            intent.putExtra("postsId", itemPostsCommentClass.getPostsId());
                            intent.putExtra("commentId",itemPostsCommentClass.getId());
                            myApp.getInstance().sendBroadcast(intent);
                        }
                    });
                }

            }
        }else if (getItemViewType(holder.getAbsoluteAdapterPosition())==ITEM_VIEW_TYPE_AD){
            AdViewHolder adv = (AdViewHolder) holder;
            // A new loader and request are made on every bind of an ad row, and the NativeAd
            // stored in objects is not used for display.
            final AdLoader adLoader = new AdLoader.Builder(myApp.getInstance(), "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().build();

                            // The template is made visible only when an ad has actually loaded, so
                            // a failed load leaves it as the layout defines it.
                            adv.template.setVisibility(View.VISIBLE);
                            adv.template.setStyles(styles);
                            adv.template.setNativeAd(nativeAd);
                        }
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        else if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_NORMAL) {
            //根据position 获取当前item
            final ItemPostsReplyClass itemPostsReplyClass = (ItemPostsReplyClass) objects.get(holder.getAbsoluteAdapterPosition()-1);
            // The reply comes from objects at the row's position minus the header row. For
            // example, row 1 shows objects[0].
            ItemViewPostsReplyHolder itemViewHolder = (ItemViewPostsReplyHolder) holder;

            itemViewHolder.name.setText(itemPostsReplyClass.getUserName());
            itemViewHolder.name.setOnClickListener((view)->{
                showUserDetail(itemPostsReplyClass.getUserId(),itemPostsReplyClass.getUserName(),itemPostsReplyClass.getAvatar());
            });

            // The quoted line shows only when both the quoted text and its author are present, as
            // "@name: text". Otherwise the view is hidden, so a recycled row cannot keep an
            // earlier quote.
            if(!TextUtils.isEmpty(itemPostsReplyClass.getReplyText()) && !TextUtils.isEmpty(itemPostsReplyClass.getReplyUserName())) {
                itemViewHolder.replyTo.setVisibility(View.VISIBLE);
                itemViewHolder.replyTo.setText("@"+itemPostsReplyClass.getReplyUserName()+": "+itemPostsReplyClass.getReplyText());
            }else {
                itemViewHolder.replyTo.setVisibility(View.GONE);
            }
            itemViewHolder.time.setText(itemPostsReplyClass.getCreateTime());
            itemViewHolder.text.setText(itemPostsReplyClass.getText());

            final String likeNum = itemPostsReplyClass.getLikeNum();
            // An empty count or a count of "0" shows as blank rather than "0".
            if (TextUtils.isEmpty(likeNum) || likeNum.equals("0")) itemViewHolder.likes.setText("");
            else itemViewHolder.likes.setText(itemPostsReplyClass.getLikeNum());

            //头像加载处理
            BitmapUtils bitmapUtils = new BitmapUtils();
            bitmapUtils.disPlay(itemViewHolder.avatar, itemPostsReplyClass.getAvatar());
            itemViewHolder.avatar.setOnClickListener((view)->{
                showUserDetail(itemPostsReplyClass.getUserId(),itemPostsReplyClass.getUserName(),itemPostsReplyClass.getAvatar());
            });

            // The heart reflects the reply's current liked flag, filled when liked and gray when
            // not.
            if (itemPostsReplyClass.getLiking()){
                itemViewHolder.likeBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(),R.drawable.heart_fill,null));
            } else {
                itemViewHolder.likeBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(),R.drawable.heart_gray,null));
            }
            itemViewHolder.likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // addReplyLike returns the server response directly, so it runs off the main
                    // thread. The outcome is posted back to the main-looper handler for any view
                    // or list changes.
                    Thread thread = new Thread(()->{
                        String action = "";
                        String result = "";
                        // Holds the state to apply if the request succeeds: true when adding a
                        // like, false when cancelling an existing one.
                        Boolean likingStatus = true;

                        if (itemPostsReplyClass.getLiking()) {
                            likingStatus = false;
                            action = "comments_reply_like_cancel";
                        }
                        else action = "comments_reply_like_add";

                        // The action name alone tells the server whether to add or cancel, based
                        // on the flag read at tap time.
                        result = addReplyLike(action,itemPostsReplyClass);

                        // Code 555 routes this to the like branch of the handler. The reply object
                        // itself travels in obj so the handler updates the right entry.
                        Message msg = new Message();
                        msg.what=555;
                        Bundle b = new Bundle();
                        b.putString("result",result);
                        b.putInt("position",holder.getAbsoluteAdapterPosition());
                        b.putBoolean("likingStatus",likingStatus);
                        msg.setData(b);
                        msg.obj = itemPostsReplyClass;
                        handler.sendMessage(msg);
                    });//thread end
                    thread.start();
                }
            });

            // Replying is also delegated by broadcast, carrying the ids, author and text of the
            // reply being answered.
            itemViewHolder.reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent("roster.postsNewReplyReplyAction");
                    intent.putExtra("postsId",itemPostsReplyClass.getPostsId());
                    intent.putExtra("commentId",itemPostsReplyClass.getCommentId());
                    intent.putExtra("replyId",itemPostsReplyClass.getId());
                    intent.putExtra("replyUserName",itemPostsReplyClass.getUserName());
                    intent.putExtra("replyUserId",itemPostsReplyClass.getUserId());
                    intent.putExtra("replyUserAvatar",itemPostsReplyClass.getAvatar());
                    intent.putExtra("replyText",itemPostsReplyClass.getText());
                    myApp.getInstance().sendBroadcast(intent);
                }
            });

            // Delete shows only on the current user's own replies and is hidden otherwise. Both
            // cases are set because holders are recycled between rows.
            if (itemPostsReplyClass.getUserId().equals(CookieUtils.getUserId())) {
                itemViewHolder.deleteBtn.setVisibility(View.VISIBLE);
                itemViewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent("roster.postsDeleteReplyAction");
                        intent.putExtra("postsId", itemPostsReplyClass.getPostsId());
                        intent.putExtra("commentId",itemPostsReplyClass.getCommentId());
                        intent.putExtra("replyId", itemPostsReplyClass.getId());
                        myApp.getInstance().sendBroadcast(intent);
                    }
                });
            } else {
                itemViewHolder.deleteBtn.setVisibility(View.GONE);
            }
        }
        else if (getItemViewType(position) == ITEM_VIEW_TYPE_LOAD_MORE) {
            // The footer gets a transparent background. It is visible only when its position is a
            // multiple of 23: with 22 entries it sits at 23 and shows, and with 10 entries it sits
            // at 11 and is invisible.
            LoadMoreViewHolder lm = (LoadMoreViewHolder) holder;
            holder.itemView.setBackgroundColor(0);
            if (position % 23 != 0) {
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 entries give 7 rows: header at 0, entries at 1 to 5, footer at 6.
        int contentItem = objects == null ? 0 : objects.size();
        return contentItem + HEADER_VIEW_COUNT + FOOTER_VIEW_COUNT;
    }

    /**
     * Any position beyond objects.size() is the footer; an entry that is an AdClass or a NativeAd
     * becomes an ad row.
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so the header never indexes objects. Positions from 1 to
        // size index objects at position minus 1.
        if (objects != null) {
            if (position == 0)
                return ITEM_VIEW_TYPE_HEADER;
            else if (position > objects.size())
                return ITEM_VIEW_TYPE_LOAD_MORE;
            else if (objects.get(position-HEADER_VIEW_COUNT) instanceof AdClass
                    || objects.get(position-HEADER_VIEW_COUNT) instanceof NativeAd)
                return ITEM_VIEW_TYPE_AD;
            else return ITEM_VIEW_TYPE_NORMAL;
        }
        // Only reached when objects is null, which then defers to the base class type.
        return super.getItemViewType(position);
    }

    /**
     * Opens the user's profile screen with the id, name and avatar URL as extras. The new-task
     * flag is needed because it starts from the application context, not an activity.
     */
    private void showUserDetail(String pid, String pname, String pavaterurl) {
        Intent i = new Intent(myApp.getInstance(), UserActivity.class);
        i.putExtra("pid", pid);
        i.putExtra("pname", pname);
        i.putExtra("pavaterurl", pavaterurl);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(i);
    }

    /**
     * Opens the comment-detail screen with the whole reply passed as an extra under the key
     * "ItemPostsReplyClass".
     */
    private void showReplyDetail(ItemPostsReplyClass i) {
        Intent intent = new Intent(myApp.getInstance(), PostsCommentDetailActivity.class);
        intent.putExtra("ItemPostsReplyClass", i);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(intent);
    }

    /**
     * Posts a JSON body naming the action and the comment, post and reply ids to the server's
     * /posts endpoint, and returns the raw response text for the handler to parse.
     */
    private String addReplyLike(String action, ItemPostsReplyClass itemPostsReplyClass) {
        String a;

        String url = myApp.server + "/posts";
        // The body is assembled by string concatenation, with each id sent as a JSON string value.
        String data = "{\"action\":\""+action+"\",\"comment_id\":\""+itemPostsReplyClass.getCommentId()+"\",\"posts_id\":\""+itemPostsReplyClass.getPostsId()+"\",\"reply_id\":\""+itemPostsReplyClass.getId()+"\"}";

        a = SyncHttp.httpsPostJson(url,data);

        return a;
    }

    /**
     * Bound to the main looper, so the list is changed and the adapter notified only on the UI
     * thread, whichever thread sent the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Code 55 expects result, follow and position in the bundle. On a result of "1" it
            // sets the follow state of the entry at that position and refreshes.
            if (msg.what == 55) {
                String result = msg.getData().getString("result");
                boolean follow = msg.getData().getBoolean("follow");
                int position = msg.getData().getInt("position");
                if (!TextUtils.isEmpty(result)) {
                    if(result.equals("1")) {
                        ((ItemClass)objects.get(position)).setFollowing(follow);
                        notifyDataSetChanged();
                    }

                }
            } else if(msg.what ==555) {
                String result = msg.getData().getString("result");
                Boolean status = msg.getData().getBoolean("likingStatus");
                try {
                    // A response that is not valid JSON, or has no errcode, throws JSONException
                    // and is only logged, leaving the reply unchanged.
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    // Only errcode 0 counts as success. On any other code the heart and count stay
                    // as they were before the tap.
                    if (errcode==0) {
                        // The message carries the tapped reply itself, so a recycled or moved row
                        // does not matter.
                        ItemPostsReplyClass replyClass = (ItemPostsReplyClass) msg.obj;

                        replyClass.setLiking(status);
                        // The count moves by one in the direction of the new state. For example,
                        // liking "4" gives "5", and unliking "1" gives "0" through the string
                        // check.
                        if (status){
                            if (replyClass.getLikeNum().equals("0")){
                                replyClass.setLikeNum("1");
                            }else replyClass.setLikeNum(String.valueOf(Integer.valueOf(replyClass.getLikeNum())+1));
                        }else{
                            if (replyClass.getLikeNum().equals("1")){
                                replyClass.setLikeNum("0");
                            }else replyClass.setLikeNum(String.valueOf(Integer.valueOf(replyClass.getLikeNum())-1));
                        }
                        Log.d(TAG, "handleMessage: getLikeNum "+replyClass.getLikeNum());
                        // A full refresh rebinds every row, so the tapped reply's heart and count
                        // are redrawn from the updated object.
                        notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
