/*
 * Displays a feed of posts mixed with native ads in a RecyclerView, with one footer row after the
 * last entry. The objects list holds post items and ad objects side by side, and getItemViewType
 * picks the row type from each entry's class. onBindViewHolder fills post rows with text, an image
 * grid, counts and click handlers, and starts a fresh ad request for each ad row. Like and follow
 * actions run their network calls on a worker thread and post the result to a main-thread Handler.
 * On success that Handler sends app-wide broadcasts; the adapter never changes its own items after
 * a like or follow.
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
import com.meltafen.PostsDetailActivity;
import com.meltafen.R;
import com.meltafen.myApp;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.service.SyncHttp;
import com.service.httpsUtil;
import com.util.BitmapUtils;
import com.util.CookieUtils;
import com.util.CustomRoundImageView;
import com.view.LoadMoreView;
import com.welvelix.client.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerPostsPullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter positions map one-to-one onto this list, and the footer sits at index
     * objects.size(). Entries may be ItemPostsClass, AdClass or NativeAd instances, in any order.
     */
    private ArrayList<Object> objects = new ArrayList<>();
    private String activityString;
    private String TAG = "RecyclerNewPullAdapter";

    /**
     * The footer uses -1, which the switch in onCreateViewHolder matches on its own case.
     */
    private static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_AD = 1;

    /**
     * getItemCount adds this to the list size, so the adapter always reports at least one row,
     * even when the list is empty.
     */
    private static final int FOOTER_VIEW_COUNT = 1;
    /**
     * Available width in pixels for the image grid. It must be set before rows with images are
     * bound: left at 0, a two-column cell comes out as (0 - 20) / 2 = -10.
     */
    private int layoutWidth;

    /**
     * Captured from the parent in onCreateViewHolder and used only there, to inflate layouts and
     * build the footer view.
     */
    private Context context;

    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public void setActivityString(String str) {
        this.activityString = str;
    }

    /**
     * Appends rather than replaces, so calling it again with a later page adds those posts after
     * what is already shown. Duplicates are kept.
     */
    public void setList(List<ItemPostsClass> itemNewsClassList) {
        objects.addAll(itemNewsClassList);
        notifyDataSetChanged();
    }

    /**
     * Ads are appended after the current entries, so they appear at the point in the feed where
     * they were added, not spread between posts.
     */
    public void setAd(List<NativeAd> ads) {
        objects.addAll(ads);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list, then redraws every row.
     */
    public void setObject(ArrayList<Object> list) {
        objects.clear();
        objects.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            default:
                holder = new ItemViewPostsHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.posts_list_item, parent, false));
                break;
            case ITEM_VIEW_TYPE_AD:
                holder = new AdViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.posts_list_ad, parent, false));
                break;
            case ITEM_VIEW_TYPE_LOAD_MORE:
                LoadMoreView loadMoreView = new LoadMoreView(context);
                holder = new LoadMoreViewHolder(loadMoreView);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The ad and normal branches look up the type by the holder's current absolute position.
        // The footer branch below uses the position argument.
        if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_AD) {
            AdViewHolder adHolder = (AdViewHolder) holder;

            // The entry stored at this position is never read. Every bind builds a new loader, so
            // scrolling an ad row out of view and back starts another request.
            AdLoader adLoader = new AdLoader.Builder(myApp.getInstance(), "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            // The template is made visible only once an ad has arrived, so the
                            // slot stays in its inflated state until then.
                            adHolder.template.setVisibility(View.VISIBLE);
                            adHolder.template.setStyles(styles);
                            adHolder.template.setNativeAd(nativeAd);
                        }
                    }).build();

            adLoader.loadAd(new AdRequest.Builder().build());

        } else if (getItemViewType(holder.getAbsoluteAdapterPosition()) == ITEM_VIEW_TYPE_NORMAL) {
            // A NORMAL row is any entry that is not an AdClass or NativeAd, and it is cast to ItemPostsClass.
            final ItemPostsClass itemPostsClass = (ItemPostsClass)objects.get(holder.getAbsoluteAdapterPosition());
            final ItemViewPostsHolder itemPostsHolder = (ItemViewPostsHolder) holder;

            itemPostsHolder.name.setText(itemPostsClass.getUserName());

            itemPostsHolder.time.setText(itemPostsClass.getCreateTime());

            itemPostsHolder.text.setText(itemPostsClass.getText());

            // A post without text hides the text view, so a recycled holder does not keep space
            // for empty text.
            if (TextUtils.isEmpty(itemPostsClass.getText())) {
                itemPostsHolder.text.setVisibility(View.GONE);
            } else {
                itemPostsHolder.text.setVisibility(View.VISIBLE);
            }

            new BitmapUtils().disPlay(itemPostsHolder.avatar, itemPostsClass.getAvatar());

            // Tapping the row opens the detail screen without opening comments.
            itemPostsHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(itemPostsClass, false);
                }
            });

            // The position is read when the menu is tapped, not at bind time, so it reflects any
            // moves in between.
            itemPostsHolder.menuBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItemMenu(v, itemPostsClass, holder.getAbsoluteAdapterPosition());
                }
            });

            // Holders are recycled, so images added for an earlier post must be removed first.
            // Without this, the grid would keep adding views.
            itemPostsHolder.imageLayout.removeAllViews();
            // The literal "[]" is the no-resources case and hides the grid. A string that does not
            // parse as a JSON array throws JSONException, which is printed, and leaves the grid
            // visible but empty.
            if (!itemPostsClass.getResourceList().equals("[]")) {
                itemPostsHolder.imageLayout.setVisibility(View.VISIBLE);
                try {
                    JSONArray postsJsonArray = new JSONArray(itemPostsClass.getResourceList());
                    for (int f=0; f<postsJsonArray.length(); f++) {
                        JSONObject postsJsonObject = (JSONObject)postsJsonArray.opt(f);
                        final String resourceId = postsJsonObject.getString("resource_id");
                        // Only entries of type "1" become images. Other entries are skipped, but
                        // they still count toward the array length and the index f that place each
                        // cell.
                        if (postsJsonObject.getString("type").equals("1")) {

                            CustomRoundImageView iv = new CustomRoundImageView(itemPostsHolder.imageLayout.getContext());
                            iv.SetRoundValue(20);
                            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // grid layout: two columns for up to four images, three columns above that
                            int width = (layoutWidth - 20)/2;
                            // Worked numbers for layoutWidth 1000 with 3 or 4 entries: each cell
                            // is (1000 - 20) / 2 = 490, and the second column and the second row
                            // both start at offset 500. With 5 to 9 entries, each cell is (1000 -
                            // 40) / 3 = 320, and the columns and rows start at 0, 330 and 660.
                            if (postsJsonArray.length() > 4) {
                                width = (layoutWidth - 40)/3;
                            }
                            // A single entry keeps WRAP_CONTENT with no margins. Index 0, and any
                            // index above 8, keeps zero margins and so sits in the top-left cell.
                            if (postsJsonArray.length() > 1) {
                                lParams.width = width;
                                lParams.height = width;
                                if (f == 1) {
                                    lParams.setMargins(width + 10, 0, 0, 0);
                                } else if (f == 2) {
                                    if (postsJsonArray.length() > 4) {
                                        lParams.setMargins((width + 10) * 2, 0, 0, 0);
                                    } else {
                                        lParams.setMargins(0, width + 10, 0, 0);
                                    }
                                } else if (f == 3) {
                                    if (postsJsonArray.length() > 4) {
                                        lParams.setMargins(0, width + 10, 0, 0);
                                    } else {
                                        lParams.setMargins(width + 10, width + 10, 0, 0);
                                    }
                                } else if (f == 4) {
                                    lParams.setMargins(width + 10, width + 10, 0, 0);
                                } else if (f == 5) {
                                    lParams.setMargins((width + 10) * 2, width + 10, 0, 0);
                                } else if (f == 6) {
                                    lParams.setMargins(0, (width + 10) * 2, 0, 0);
                                } else if (f == 7) {
                                    lParams.setMargins(width + 10, (width + 10) * 2, 0, 0);
                                } else if (f == 8) {
                                    lParams.setMargins((width + 10) * 2, (width + 10) * 2, 0, 0);
                                }
                            }
                            // Cells are placed by their left and top margins inside the
                            // RelativeLayout, not by rules relative to each other.
                            iv.setLayoutParams(lParams);
                            itemPostsHolder.imageLayout.addView(iv);

                            BitmapUtils bu = new BitmapUtils();
                            // The image URL is built from the server base plus the resource id.
                            // The click handler below builds the same URL.
                            bu.disPlay(iv, myApp.server + "/posts/image/" + resourceId);

                            // Starts the viewer from the application context, which is why
                            // FLAG_ACTIVITY_NEW_TASK is set.
                            iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(myApp.getInstance(), ChatImageShower.class);
                                    intent.putExtra("imagePath", myApp.server + "/posts/image/" + resourceId);
                                    intent.putExtra("imageType", 2);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    myApp.getInstance().startActivity(intent);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                itemPostsHolder.imageLayout.setVisibility(View.GONE);
            }

            // openComment is true only when the count parses to zero or less. For example, "0"
            // shows the comment label and opens comments directly, while "3" shows "3". An empty
            // count shows the label but leaves openComment false. A non-numeric count makes
            // parseInt throw NumberFormatException out of the bind.
            Boolean openComment = false;
            String commentNumStr = itemPostsClass.getComments();
            if (!TextUtils.isEmpty(commentNumStr)) {
                int commentNum = Integer.parseInt(commentNumStr);
                if (commentNum > 0) {
                    openComment = false;
                    itemPostsHolder.commentNumView.setText(String.valueOf(commentNum));
                } else {
                    openComment = true;
                    itemPostsHolder.commentNumView.setText(R.string.comment_string);
                }
            } else {
                itemPostsHolder.commentNumView.setText(R.string.comment_string);
            }
            // The lambda needs an effectively final copy, so the value is fixed at bind time.
            Boolean finalOpenComment = openComment;
            itemPostsHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(itemPostsClass, finalOpenComment);
                }
            });

            // The count follows the same rules as comments: a positive number is shown as is, and
            // zero or empty shows the like label.
            String likeNumStr = itemPostsClass.getLikeNum();
            if (!TextUtils.isEmpty(likeNumStr)) {
                int likeNum = Integer.parseInt(likeNumStr);
                if (likeNum > 0) {
                    itemPostsHolder.likeNumView.setText(String.valueOf(likeNum));
                } else {
                    itemPostsHolder.likeNumView.setText(R.string.like_string);
                }
            } else {
                itemPostsHolder.likeNumView.setText(R.string.like_string);
            }
            // The icon reflects the liked state at bind time. The click handler below decides
            // whether to like or cancel from this bound state, not from the icon.
            Boolean liking = false;
            if (itemPostsClass.getLiking()) {
                liking = true;
                itemPostsHolder.likeImageView.setImageDrawable(
                        ResourcesCompat.getDrawable(myApp.getInstance().getResources(), R.drawable.heart_fill, null));
            } else {
                liking = false;
                itemPostsHolder.likeImageView.setImageDrawable(
                        ResourcesCompat.getDrawable(myApp.getInstance().getResources(), R.drawable.like_1, null));
            }
            // Fixed at bind time, so every tap on this row sends the same action until the row is
            // bound again.
            Boolean finalLiking = liking;
            itemPostsHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: ");
                    Log.d(TAG, "onClick: userId " + itemPostsClass.getUserId());
                    Log.d(TAG, "onClick: userName " + itemPostsClass.getUserName());
                    Boolean likingStatus = false;
                    String likeAction = "";
                    int likeDelta = 0;
                    // The bound state is toggled: a liked post sends "like_cancel" with -1, and an
                    // unliked post sends "like" with +1.
                    if (finalLiking) {
                        likingStatus = false;
                        likeAction = "like_cancel";
                        likeDelta = -1;
                    } else {
                        likingStatus = true;
                        likeAction = "like";
                        likeDelta = 1;
                    }
                    // The new count is worked out before the request from the bound count: "5"
                    // becomes "6" on like and "4" on cancel. An empty count is taken as zero, as
                    // above.
                    String likeNum = String.valueOf((TextUtils.isEmpty(itemPostsClass.getLikeNum()) ? 0 : Integer.parseInt(itemPostsClass.getLikeNum())) + likeDelta);
                    String finalLikeAction = likeAction;
                    Boolean finalLikingStatus = likingStatus;
                    // The network call runs off the main thread. All the data the Handler needs
                    // travels in the Bundle, because the Handler has no reference back to this
                    // row.
                    new Thread(() -> {
                        String result = httpsUtil.likePosts(finalLikeAction, itemPostsClass.getPostsId());
                        Message msg = new Message();
                        // 333 is the code the Handler's switch matches for like results.
                        msg.what = 333;
                        Bundle bundle = new Bundle();
                        bundle.putString("result", result);
                        bundle.putString("userName", itemPostsClass.getUserName());
                        bundle.putString("userId", itemPostsClass.getUserId());
                        bundle.putString("postsId", itemPostsClass.getPostsId());
                        bundle.putBoolean("likingStatus", finalLikingStatus);
                        bundle.putString("likeNum", likeNum);
                        msg.setData(bundle);
                        // The message is delivered on the main looper, so the broadcast and any
                        // follow-up message send run on the UI thread.
                        handler.sendMessage(msg);
                    }).start();
                }
            });

        } else if (getItemViewType(position) == ITEM_VIEW_TYPE_LOAD_MORE) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            // The footer has a transparent background. It is visible only when its position is a
            // multiple of 23, for example 0 with an empty list or 23 after 23 entries. Otherwise
            // it stays INVISIBLE and still takes up its space.
            holder.itemView.setBackgroundColor(0x00000000);
            holder.itemView.setVisibility(position % 23 != 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Equals the number of entries plus one footer row.
        int count = objects == null ? 0 : objects.size();
        count += FOOTER_VIEW_COUNT;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (objects != null) {
            // Any position past the last entry is the footer, which matches the extra row that
            // getItemCount counts.
            if (position >= objects.size()) {
                return ITEM_VIEW_TYPE_LOAD_MORE;
            }
            // Both ad classes map to the same view type. Everything else counts as a post and is
            // cast to ItemPostsClass when bound.
            if (objects.get(position) instanceof AdClass || objects.get(position) instanceof NativeAd) {
                return ITEM_VIEW_TYPE_AD;
            } else {
                return ITEM_VIEW_TYPE_NORMAL;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * A plain holder around itemView. Its click callback does nothing.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * The whole item is passed as an extra alongside separate id, liked-state and owner fields.
     * The activity starts from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
     */
    private void showDetail(ItemPostsClass ipc, Boolean openComment) {
        Intent intent = new Intent(myApp.getInstance(), PostsDetailActivity.class);
        intent.putExtra("postsId", ipc.getPostsId());
        intent.putExtra("liking", ipc.getLiking());
        intent.putExtra("itemPostsClass", ipc);
        intent.putExtra("openComment", openComment);
        intent.putExtra("postsUserId", ipc.getUserId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApp.getInstance().startActivity(intent);
    }

    /**
     * Only "add" and "cancel" reach the server. Any other value leaves result null and no "follow"
     * key, and the Handler then drops the message because the result is empty. The worker thread
     * posts code 55 back to the main-thread Handler.
     */
    private void handleFollow(String operation, String userId, int position) {
        new Thread (() -> {
            String result = null;
            Message message = new Message();
            message.what = 55;
            Bundle bundle = new Bundle();
            if (operation.equals("add")) {
                result = addFollow(userId);
                bundle.putBoolean("follow", true);
            } else if (operation.equals("cancel")) {
                result = cancelFollow(userId);
                bundle.putBoolean("follow", false);
            }
            bundle.putString("userId", userId);
            bundle.putString("result", result);
            bundle.putInt("position", position);

            message.setData(bundle);
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Makes a blocking HTTPS POST, so it must be called off the main thread, as handleFollow does.
     */
    private String addFollow(String userId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("favorited_user_id", userId));
        String result = new SyncHttp().httpsPost(myApp.server + "/app/addUsersFavorite", params);
        return result;
    }

    /**
     * Same request shape as addFollow, sent to the cancel endpoint. It also blocks and belongs on
     * a worker thread.
     */
    private String cancelFollow(String userId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("favorited_user_id", userId));
        String result = new SyncHttp().httpsPost(myApp.server + "/app/cancelUsersFavorite", params);
        return result;
    }

    /**
     * Any item in follow_menu triggers a cancel for userId. The button's focus is cleared both on
     * a click and when the popup is dismissed without a choice.
     */
    private void showCancelMenu(View v, String userId, int position, Button btn) {
        PopupMenu popupMenu = new PopupMenu(myApp.getInstance(), v);

        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.follow_menu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handleFollow("cancel", userId, position);
                btn.clearFocus();
                return false;
            }
        });

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                btn.clearFocus();
            }
        });

        popupMenu.show();
    }

    /**
     * Builds the per-post menu. The follow entry's title and action come from the item's following
     * flag, and which entries are visible depends on whether the post belongs to the logged-in
     * user.
     */
    private void showItemMenu(View v, final ItemPostsClass itemPostsClass, int position) {
        PopupMenu popupMenu = new PopupMenu(myApp.getInstance(), v);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.posts_list_item_menu, popupMenu.getMenu());
        MenuItem reportBtn = popupMenu.getMenu().findItem(R.id.reportBtn);
        MenuItem deleteBtn = popupMenu.getMenu().findItem(R.id.deleteBtn);
        MenuItem followBtn = popupMenu.getMenu().findItem(R.id.followBtn);

        Log.d(TAG, "showItemMenu: itemPostsClass.getFollowing() " + itemPostsClass.getFollowing());
        // Only a following value equal to Boolean.FALSE offers "follow". Every other value offers
        // "cancel".
        if (itemPostsClass.getFollowing() == Boolean.FALSE) {
            followBtn.setTitle(R.string.follow_string);
            followBtn.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    handleFollow("add", itemPostsClass.getUserId(), position);
                    return false;
                }
            });
        } else {
            followBtn.setTitle(R.string.follow_cancel_string);
            followBtn.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    handleFollow("cancel", itemPostsClass.getUserId(), position);
                    return false;
                }
            });
        }

        // The report request is broadcast rather than handled here. activityString, set through
        // setActivityString, travels with it, alongside the post id.
        reportBtn.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Log.d(TAG, "onMenuItemClick: report");
                Intent intent = new Intent("roster.postsReportPostsAction");
                intent.putExtra("postsId", itemPostsClass.getPostsId());
                intent.putExtra("activityString", activityString);
                myApp.getInstance().sendBroadcast(intent);
                return false;
            }
        });

        // The delete request is also broadcast, carrying only the post id.
        deleteBtn.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent("roster.postsDeletePostsAction");
                intent.putExtra("postsId", itemPostsClass.getPostsId());
                myApp.getInstance().sendBroadcast(intent);
                return false;
            }
        });

        // The logged-in user's own posts show only delete. Other users' posts show report and
        // follow, and hide delete.
        if (itemPostsClass.getUserId().equals(CookieUtils.getUserId())) {
            reportBtn.setVisible(false);
            followBtn.setVisible(false);
            deleteBtn.setVisible(true);
        } else {
            reportBtn.setVisible(true);
            followBtn.setVisible(true);
            deleteBtn.setVisible(false);
        }
        popupMenu.show();
    }

    /**
     * Bound to the main looper, so worker threads hand their results back to the UI thread here.
     * Handler threads started in onBindViewHolder and handleFollow send to this field.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            Intent intent;

            switch (msg.what) {
                case 333:
                    String result = msg.getData().getString("result");
                    String userId = msg.getData().getString("userId");
                    Log.d(TAG, "handleMessage: userId1 " + userId);
                    String userName = msg.getData().getString("userName");
                    Boolean liking = msg.getData().getBoolean("likingStatus");
                    String num = msg.getData().getString("likeNum");
                    String postsId = msg.getData().getString("postsId");
                    try {
                        // An empty or null result is ignored. A body that is not JSON, or lacks
                        // errcode, throws JSONException, which is printed.
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            int errcode = jsonObject.getInt("errcode");
                            // On errcode 0 the new count and state, worked out at tap time, are
                            // broadcast. The row itself is not changed here.
                            if (errcode == 0) {
                                intent = new Intent("roster.postsNewLikeAction");
                                intent.putExtra("postsId", postsId);
                                intent.putExtra("likesNum", num);
                                intent.putExtra("likingStatus", liking);
                                myApp.getInstance().sendBroadcast(intent);

                                // A like notification is sent only for a new like, not a cancel,
                                // and only when the post belongs to someone other than the
                                // logged-in user.
                                if (liking && (!userId.equals(CookieUtils.getUserId()))) {
                                    Log.d(TAG, "handleMessage: 发送喜欢消息");
                                    MessageUtil.sendMessage("like", 4, 1, CookieUtils.getUserId(), CookieUtils.getUserName(), userId, userName);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 55:
                    result = msg.getData().getString("result");
                    boolean follow = msg.getData().getBoolean("follow");
                    int position = msg.getData().getInt("position");
                    userId = msg.getData().getString("userId");
                    // Only the exact string "1" counts as success. The broadcast then carries the
                    // target user and the new following state taken from the Bundle.
                    if (!TextUtils.isEmpty(result) && result.equals("1")) {
                        intent = new Intent("roster.postsFollowAction");
                        intent.putExtra("userId", userId);
                        intent.putExtra("following", follow);
                        myApp.getInstance().sendBroadcast(intent);
                    }
                    break;
            }
        }
    };
}
