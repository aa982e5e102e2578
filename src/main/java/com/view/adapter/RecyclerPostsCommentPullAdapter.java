/*
 * Feeds a RecyclerView with post comments mixed with ad entries, framed by one header slot at
 * position 0 and one load-more footer at the end, so an adapter position n maps to objects[n-1].
 * setList and setAd append to the shared objects list, setObject replaces it, and each refreshes
 * the whole list. Binding a comment row wires taps on name, avatar, text and reply to activity
 * launches. A like tap sends a like or unlike request on a worker thread, whose result comes back
 * as a what 222 message to a main-looper Handler that updates that comment's like flag and count
 * and refreshes the list.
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

public class RecyclerPostsCommentPullAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Holds comment entries and ad entries in display order. getItemViewType tells them apart only
     * by whether an entry is an AdClass or a NativeAd.
     */
    private ArrayList<Object> objects = new ArrayList<Object>();

    /**
     * Replaced with the parent's context each time a view holder is created; used to build the
     * load-more view and inflate the ad layout.
     */
    private Context context;
    private static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_AD = 1;

    /**
     * One slot before and one after the objects, used in getItemCount and to shift positions in
     * getItemViewType, onBindViewHolder and the like result handler.
     */
    private static final int HEADER_VIEW_COUNT = 1;
    private static final int FOOTER_VIEW_COUNT = 1;

    /**
     * Returned for position 0 only. onCreateViewHolder has no case for it, so it gets the comment
     * layout from the default branch, and onBindViewHolder matches none of its branches for it.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 2;

    private String TAG = "RecyclerPostsCommentPullAdapter";

    /**
     * Appends after whatever the list already holds, so repeated calls grow it; nothing is cleared
     * or deduplicated.
     */
    public void setList(List<ItemPostsCommentClass> data) {

        objects.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Appended ads go after all current entries, and getItemViewType shows each as an ad row.
     */
    public void setAd(List<NativeAd> data) {

        objects.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Any entry that is neither AdClass nor NativeAd is cast to ItemPostsCommentClass when bound,
     * so the list may hold only those three kinds.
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
        // ITEM_VIEW_TYPE_NORMAL and ITEM_VIEW_TYPE_HEADER both reach the default branch and get
        // the comment item layout.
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

        // The type is read from the holder's current absolute position. An ad row builds a new
        // AdLoader on every bind and requests one native ad; the NativeAd or AdClass entry in
        // objects only selects the view type and is not what gets shown.
        if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_AD) {

            // Loading Advertising
            AdViewHolder adHolder = (AdViewHolder) holder;
            AdLoader adLoader = new AdLoader.Builder(myApp.getInstance(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().build();

                            // The template becomes visible only once an ad has loaded; if no ad
                            // arrives, this code leaves its visibility unchanged.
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

                // Minus HEADER_VIEW_COUNT because position 0 is the header: adapter position 1
                // reads objects[0], position 3 reads objects[2].
                final ItemPostsCommentClass itemPostsCommentClass = (ItemPostsCommentClass) objects.get(holder.getAbsoluteAdapterPosition()-HEADER_VIEW_COUNT);

                ItemViewPostsCommentHolder itemViewHolder = (ItemViewPostsCommentHolder) holder;

                itemViewHolder.name.setText(itemPostsCommentClass.getUserName());

                // Name and avatar taps both open the user page with the same id, name and avatar
                // values.
                itemViewHolder.name.setOnClickListener(view -> showUserDetail(itemPostsCommentClass.getUserId(),
                        itemPostsCommentClass.getUserName(),
                        itemPostsCommentClass.getAvatar()));

                itemViewHolder.time.setText(itemPostsCommentClass.getCreateTime());

                // part2 item
                itemViewHolder.text.setText(itemPostsCommentClass.getText());

                // Tapping the comment text or the reply button opens the detail screen for this
                // same comment.
                itemViewHolder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCommentsDetail(itemPostsCommentClass);
                    }
                });

                // part 4 reply

                String reply = itemPostsCommentClass.getReply();

                // Reply text is set only for a non-empty count other than "0". In every other case
                // the view shows the plain reply label.
                itemViewHolder.reply.setText(myApp.getInstance().getString(R.string.posts_reply_btn_string));
                if (!TextUtils.isEmpty(reply)) {
                    if (!reply.equals("0")) {
                        // For example, a reply count of "3" shows "3 " followed by the label
                        // string.
                        itemViewHolder.reply.setText(reply + " " + myApp.getInstance().getString(R.string.posts_reply_btn_string));
                    }
                }

                // part3 like
                String likeNum = itemPostsCommentClass.getLikeNum();

                // With a null or empty count the likes view is not touched, so a recycled holder
                // keeps the text of the row it showed before; "0" shows as blank.
                if (!TextUtils.isEmpty(likeNum)) {
                    if (!likeNum.equals("0")) {
                        itemViewHolder.likes.setText(itemPostsCommentClass.getLikeNum());
                    } else {
                        itemViewHolder.likes.setText("");
                    }
                }

                // part1 avatar

                BitmapUtils tools = new BitmapUtils();

                // A new BitmapUtils is made on each bind to load the avatar URL into the image
                // view.
                tools.disPlay(itemViewHolder.avatar, itemPostsCommentClass.getAvatar());

                itemViewHolder.avatar.setOnClickListener(view -> showUserDetail(itemPostsCommentClass.getUserId(),
                        itemPostsCommentClass.getUserName(),
                        itemPostsCommentClass.getAvatar()));

                // part 5 like button

                if ( itemPostsCommentClass.getLiking() ) {
                    // Filled heart when the comment is liked, gray heart otherwise; the background
                    // is set on every bind, so a recycled holder never keeps the previous row's
                    // heart.
                    itemViewHolder.likeBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(),
                            R.drawable.heart_fill, null));
                } else {
                    itemViewHolder.likeBtn.setBackground(ResourcesCompat.getDrawable(myApp.getInstance().getResources(),
                            R.drawable.heart_gray, null));
                }

                itemViewHolder.likeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int clickPosition = holder.getAbsoluteAdapterPosition();
                        // One new thread per tap does the blocking request, then hands the result
                        // to the main-looper handler, since views and the list may only be changed
                        // on the UI thread.
                        Thread addlikeThread = new Thread(() -> {
                            String action;
                            Boolean liking;

                            // The action is chosen from the liked flag when the thread runs: a
                            // liked comment sends comments_like_cancel with new state false,
                            // otherwise comments_like_add with true. The flag itself changes only
                            // later, in the handler, once the server answers with errcode 0.
                            if (itemPostsCommentClass.getLiking()) {
                                action = "comments_like_cancel";
                                liking = false;
                            } else {
                                action = "comments_like_add";
                                liking = true;
                            }

                            String result = addCommentsLike(action, itemPostsCommentClass);

                            Message message = new Message();

                            // 222 is the handleMessage case that applies a like result.
                            message.what = 222;

                            Bundle bundle = new Bundle();

                            bundle.putString("result", result);
                            // Read at the moment of the click, so this is the clicked row's
                            // position, header included.
                            bundle.putInt("position", clickPosition);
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
                // The footer is visible only at a position that is a multiple of 23, such as 23 or
                // 46; with three entries it sits at 4 and stays invisible.
                if (position % 23 == 0) {
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Bound to the main looper so handleMessage, with its changes to objects and its
     * notifyDataSetChanged calls, runs on the UI thread even though messages are sent from worker
     * threads.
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

                    // The following flag on the ItemClass at the given index is set only when
                    // result is exactly "1".
                    if (!TextUtils.isEmpty(message)) {
                        if (message.equals("1")) {
                            ((ItemClass)objects.get(index)).setFollowing(follow);
                            notifyDataSetChanged();
                        }
                    }

                case 222:
                    String result = msg.getData().getString("result");

                    int post = msg.getData().getInt("position");
                    Boolean liking = msg.getData().getBoolean("liking_status");

                    // The result must be a JSON object with an integer errcode; a parse failure or
                    // missing errcode throws JSONException, which is printed and leaves the
                    // comment unchanged. Only errcode 0 applies the change.
                    try {
                        JSONObject js = new JSONObject(result);

                        int errcode = js.getInt("errcode");

                        if (errcode == 0) {
                            // the position includes the header row
                            ItemPostsCommentClass ipcc = (ItemPostsCommentClass)objects.get(post - HEADER_VIEW_COUNT);

                            ipcc.setLiking(liking);

                            // The stored count must be a decimal string. Liking adds one and
                            // unliking subtracts one, so "5" becomes "6" or "4"; "0" to "1" and
                            // "1" to "0" are set directly.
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

                            // Refreshes every row so the new heart and count show.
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

        // Activities are started from the application object rather than an Activity, which
        // Android permits only with FLAG_ACTIVITY_NEW_TASK, hence the flag set below.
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

    private void showCommentsDetail(ItemPostsCommentClass ipcc) {

        Intent intent = new Intent(myApp.getInstance(), PostsCommentDetailActivity.class);

        // The whole comment is passed as an extra, so ItemPostsCommentClass must be Serializable
        // or Parcelable for this putExtra overload to apply.
        intent.putExtra("itemPostsCommentClass", ipcc);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        myApp.getInstance().startActivity(intent);
    }

    private String addCommentsLike(String action, ItemPostsCommentClass ipcc) {

        // The body is built by concatenation; for action comments_like_add, comment id 7 and post
        // id 3 it reads {"action":"comments_like_add","comment_id":"7","posts_id":"3"}. The raw
        // reply string is returned for the handler to parse, and this method is called only from
        // the like thread.
        String str = "{\"action\":\"" + action + "\"," +
                "\"comment_id\":\"" + ipcc.getId() + "\"," +
                "\"posts_id\":\"" + ipcc.getPostsId() + "\"}";

        String url = myApp.server + "/posts";

        return SyncHttp.httpsPostJson(url, str);

    }

    @Override
    public int getItemCount() {
        // Objects plus header and footer: three entries give a count of 5.
        int dataCount = 0;
        if (objects == null) {
            dataCount = 0;
        } else {
            dataCount = objects.size();
        }
        return dataCount + HEADER_VIEW_COUNT + FOOTER_VIEW_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if (objects != null) {
            // Position 0 is the header, position objects.size()+1 is the footer, and those in
            // between map to objects[position-1]. With three entries: 0 header, 1 to 3 items, 4
            // load-more.
            if (position == 0) {
                return ITEM_VIEW_TYPE_HEADER;
            } else if (position > objects.size()) {
                return ITEM_VIEW_TYPE_LOAD_MORE;
            } else {
                return (objects.get(position - HEADER_VIEW_COUNT) instanceof AdClass
                        || objects.get(position - HEADER_VIEW_COUNT) instanceof NativeAd) ? ITEM_VIEW_TYPE_AD : ITEM_VIEW_TYPE_NORMAL;
            }
        }
        // Reached only when objects is null, returning the base adapter's default type 0, which is
        // ITEM_VIEW_TYPE_NORMAL.
        return super.getItemViewType(position);
    }
}
