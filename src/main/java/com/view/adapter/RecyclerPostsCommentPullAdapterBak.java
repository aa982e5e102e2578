/*
 * Feeds a RecyclerView with post comments and ad entries followed by one load-more footer, with no
 * header, so adapter position n shows objects[n]. setList and setAd append to the shared objects
 * list, setObject replaces it, and each refreshes everything. Comment rows open the user page or
 * comment detail on tap, and a like tap posts a like or unlike request on a worker thread. The
 * reply is passed, together with the comment object itself, to a main-looper Handler that updates
 * that comment's like flag and count and refreshes the list.
 */
package com.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerPostsCommentPullAdapterBak  extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private ArrayList<Object> objects = new ArrayList<Object>();

    /**
     * Set from the parent each time a view holder is created, then used to build the load-more
     * view and inflate the ad layout.
     */
    private Context context;
    private static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_AD = 1;
    /**
     * A single footer row after the objects; getItemCount adds it and getItemViewType gives it the
     * load-more type.
     */
    private static final int FOOTER_VIEW_COUNT = 1;

    private String TAG = "RecyclerPostsCommentPullAdapter";

    /**
     * Adds to the end of the current entries without clearing, so each call grows the list.
     */
    public void setList(List<ItemPostsCommentClass> data) {

        objects.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Native ads go after everything already present and are shown as ad rows.
     */
    public void setAd(List<NativeAd> data) {

        objects.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Clears and refills; each entry must be an AdClass, a NativeAd or an ItemPostsCommentClass,
     * because any other object is cast to the last when bound.
     */
    public void setObject(ArrayList<Object> data) {

        objects.clear();

        objects.addAll(data);

        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The normal type has no case of its own and falls to the default branch, which inflates
        // the comment layout.
        switch (viewType) {
            case ITEM_VIEW_TYPE_LOAD_MORE:
                return new LoadMoreViewHolder(new LoadMoreView(context));
            case ITEM_VIEW_TYPE_AD:
                return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.user_list_ad,
                        parent, false));
            default:
                return new ItemViewPostsCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.posts_detail_comments_item, parent, false));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every bind of an ad row starts a fresh single native ad request; the entry stored in
        // objects decides only that this row is an ad.
        if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_AD) {

            // Loading Advertising
            AdViewHolder adHolder = (AdViewHolder) holder;
            AdLoader adLoader = new AdLoader.Builder(myApp.getInstance(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().build();

                            // Visibility is switched on only inside the load callback, once an ad
                            // exists to show.
                            adHolder.template.setVisibility(View.VISIBLE);

                            adHolder.template.setStyles(styles);
                            adHolder.template.setNativeAd(nativeAd);

                        }
                    })
                    .build();

            AdRequest request = new AdRequest.Builder().build();
            adLoader.loadAd(request);

        } else {
            if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_NORMAL) {

                // With no header, the holder's absolute position indexes objects directly:
                // position 0 reads objects[0].
                final ItemPostsCommentClass itemPostsCommentClass = (ItemPostsCommentClass) objects.get(holder.getAbsoluteAdapterPosition());

                ItemViewPostsCommentHolder itemViewHolder = (ItemViewPostsCommentHolder) holder;

                itemViewHolder.name.setText(itemPostsCommentClass.getUserName());

                // Name and avatar both open the user page with this comment's user id, name and
                // avatar.
                itemViewHolder.name.setOnClickListener(view -> showUserDetail(itemPostsCommentClass.getUserId(),
                        itemPostsCommentClass.getUserName(),
                        itemPostsCommentClass.getAvatar()));

                itemViewHolder.time.setText(itemPostsCommentClass.getCreateTime());

                // part2 item
                itemViewHolder.text.setText(itemPostsCommentClass.getText());

                // Text and reply taps lead to the same comment detail screen.
                itemViewHolder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCommentsDetail(itemPostsCommentClass);
                    }
                });

                // part 4 reply

                String reply = itemPostsCommentClass.getReply();

                // The count is shown only when it is non-empty and not "0". Otherwise the view
                // shows the plain reply label.
                if (!TextUtils.isEmpty(reply) && !reply.equals("0")) {
                    // For example, a count of "12" reads "12 " followed by the label string.
                    itemViewHolder.reply.setText(reply + " " + myApp.getInstance().getString(R.string.posts_reply_btn_string));
                } else {
                    itemViewHolder.reply.setText(myApp.getInstance().getString(R.string.posts_reply_btn_string));
                }

                // part3 like
                String likeNum = itemPostsCommentClass.getLikeNum();

                // A null or empty count skips this block, so the view keeps any text left from its
                // previous row; "0" clears it.
                if (!TextUtils.isEmpty(likeNum)) {
                    if (!likeNum.equals("0")) {
                        itemViewHolder.likes.setText(itemPostsCommentClass.getLikeNum());
                    } else {
                        itemViewHolder.likes.setText("");
                    }
                }

                // part1 avatar

                BitmapUtils tools = new BitmapUtils();

                // Loads the avatar URL into the image view with a new BitmapUtils per bind.
                tools.disPlay(itemViewHolder.avatar, itemPostsCommentClass.getAvatar());

                itemViewHolder.avatar.setOnClickListener(view -> showUserDetail(itemPostsCommentClass.getUserId(),
                        itemPostsCommentClass.getUserName(),
                        itemPostsCommentClass.getAvatar()));

                // part 5 like button

                if ( itemPostsCommentClass.getLiking() ) {
                    // The heart is reset on every bind from the liked flag, so recycled holders
                    // show the right state.
                    itemViewHolder.likeBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(),
                            R.drawable.heart_fill, null));
                } else {
                    itemViewHolder.likeBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(),
                            R.drawable.heart_gray, null));
                }

                itemViewHolder.likeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request blocks, so it runs on a new thread per tap and only posts
                        // its outcome back through the handler.
                        Thread addlikeThread = new Thread(() -> {
                            String action;
                            Boolean liking;

                            // Decided from the flag at the moment the thread runs: liked sends
                            // comments_like_cancel and new state false, not liked sends
                            // comments_like_add and true. The flag is changed only in the handler,
                            // once the server reports errcode 0.
                            if (itemPostsCommentClass.getLiking()) {
                                action = "comments_like_cancel";
                                liking = false;
                            } else {
                                action = "comments_like_add";
                                liking = true;
                            }

                            // Waits for the server's reply on this worker thread.
                            String result = addCommentsLike(action, itemPostsCommentClass);

                            Message message = new Message();

                            message.what = 222;

                            Bundle bundle = new Bundle();

                            bundle.putString("result", result);
                            // The comment itself is carried, so the result applies to it whatever
                            // its position is by then.
                            message.obj = itemPostsCommentClass;
                            bundle.putBoolean("liking_status", liking);

                            message.setData(bundle);

                            handler.sendMessage(message);
                        });

                        addlikeThread.start();
                    }
                });

                // part 6 reply button

                itemViewHolder.reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCommentsDetail(itemPostsCommentClass);
                    }
                });

            } else if (getItemViewType(position) == ITEM_VIEW_TYPE_LOAD_MORE){
                final LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                // The footer shows only when its position is a multiple of 23, such as 0 for an
                // empty list or 23; with three entries it is at 3 and stays invisible.
                if (position % 23 == 0) {
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Runs on the main looper, so list changes and notifyDataSetChanged happen on the UI thread
     * while the like threads only send messages.
     */
    private Handler handler=new Handler(Looper.getMainLooper()){
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what) {

                case 55 :

                    String message = msg.getData().getString("result");

                    boolean follow = msg.getData().getBoolean("follow");
                    int index = msg.getData().getInt("position");

                    // Marks the ItemClass at the given index as followed or not only when result
                    // is exactly "1".
                    if (!TextUtils.isEmpty(message)) {
                        if (message.equals("1")) {
                            ((ItemClass)objects.get(index)).setFollowing(follow);
                            notifyDataSetChanged();
                        }
                    }

                case 222:
                    String result = msg.getData().getString("result");

                    Boolean liking = msg.getData().getBoolean("liking_status");

                    // result must parse as a JSON object with an integer errcode; any
                    // JSONException is printed and nothing changes. Only errcode 0 updates the
                    // comment.
                    try {
                        JSONObject js = new JSONObject(result);

                        int errcode = js.getInt("errcode");

                        if (errcode == 0) {
                            // The comment the request was made for.
                            ItemPostsCommentClass ipcc = (ItemPostsCommentClass) msg.obj;

                            ipcc.setLiking(liking);

                            // The count must be a decimal string: liking turns "8" into "9" and
                            // unliking turns it into "7", with "0" to "1" and "1" to "0" set
                            // directly.
                            if (liking) {

                                if ( ipcc.getLikeNum().equals("0")) {
                                    ipcc.setLikeNum("1");
                                } else {
                                    ipcc.setLikeNum(String.valueOf(Integer.valueOf(ipcc.getLikeNum()) + 1));
                                }
                            } else {
                                if ( ipcc.getLikeNum().equals("1")) {
                                    ipcc.setLikeNum("0");
                                } else {
                                    ipcc.setLikeNum(String.valueOf(Integer.valueOf(ipcc.getLikeNum()) - 1));
                                }
                            }
                            Log.d(TAG, "handleMessage: getLikeNum " + ipcc.getLikeNum());

                            // Redraws all rows so the new heart and count appear.
                            notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }
    };

    // part 1 avatar click;

    private void showUserDetail(String pid, String pname, String pavaterurl) {

        // The application object is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // for this launch.
        Intent intent = new Intent(myApp.getInstance(), UserActivity.class);

        intent.putExtra("pid", pid);
        intent.putExtra("pname", pname);
        intent.putExtra("pavaterurl", pavaterurl);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        myApp.getInstance().startActivity(intent);
    }

    /**
     * part 2 show detail;
     * @param ipcc posts comments Class
     */
    private void showDetail(ItemPostsCommentClass ipcc) {
        // Opens the post detail screen with only the post id, while showCommentsDetail passes the
        // whole comment.
        Intent intent = new Intent(myApp.getInstance(), PostsDetailActivity.class);

        intent.putExtra("postsId", ipcc.getPostsId());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        myApp.getInstance().startActivity(intent);
    }

    private void showCommentsDetail(ItemPostsCommentClass ipcc) {

        Intent intent = new Intent(myApp.getInstance(), PostsCommentDetailActivity.class);

        // Sends the full comment object, which works only because ItemPostsCommentClass is
        // Serializable or Parcelable.
        intent.putExtra("itemPostsCommentClass", ipcc);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        myApp.getInstance().startActivity(intent);
    }

    private String addCommentsLike(String action, ItemPostsCommentClass ipcc) {

        // Concatenates action, comment id and post id into the body, for example
        // {"action":"comments_like_cancel","comment_id":"4","posts_id":"9"}, posts it to the
        // server's /posts path and returns the reply text unparsed.
        String str = "{\"action\":\"" + action + "\"," +
                "\"comment_id\":\"" + ipcc.getId() + "\"," +
                "\"posts_id\":\"" + ipcc.getPostsId() + "\"}";

        String url = myApp.server + "/posts";

        return SyncHttp.httpsPostJson(url, str);

    }

    @Override
    public int getItemCount() {
        // Entries plus one footer: three entries give 4.
        return (objects == null ? 0 : objects.size()) + FOOTER_VIEW_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if (objects != null) {
            // With three entries, positions 0 to 2 are items and 3 is the load-more footer.
            if (position >= objects.size()) {
                return ITEM_VIEW_TYPE_LOAD_MORE;
            } else {
                return (objects.get(position) instanceof AdClass || objects.get(position) instanceof NativeAd)
                        ? ITEM_VIEW_TYPE_AD : ITEM_VIEW_TYPE_NORMAL;
            }
        }
        // Only when objects is null; the base adapter then returns 0, the normal type.
        return super.getItemViewType(position);
    }
}
