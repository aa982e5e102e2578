/*
 * A refresh (pullState 1) asks getData for offset 0, and a load-more (pullState 2) for
 * myList.size(). getData returns null when the request or the parse fails but an empty array for a
 * successful empty page, and onPostExecute relies on that difference. Parsed comments go into the
 * caller's myList. The whole list is then copied, with ad rows, into a new list for the adapter,
 * and the load-more indicator is cleared. The list and the two text views change only on a
 * non-empty page or on an empty page outside load-more.
 */
package com.view.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.service.SyncHttp;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.AdClass;
import com.view.adapter.ItemPostsCommentClass;
import com.view.adapter.RecyclerPostsCommentPullAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of comments for a post and shows them with ads between them. It also switches to
 * the no-comments view when a refreshed page comes back empty.
 */
public class RecyclerPostsCommentPullTask extends AsyncTask<Void, Void, JSONArray> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private TextView commentNumView;
    private TextView noCommentsView;
    /**
     * 1 reloads from offset 0 and replaces myList; 2 appends from myList.size(). Any other value
     * sends no request.
     */
    private int pullState;
    private RecyclerPostsCommentPullAdapter baseAdapter;
    /**
     * Owned by the caller and kept across tasks; its size is the paging offset.
     */
    private ArrayList<ItemPostsCommentClass> myList;
    private ArrayList<Object> objects;

    private static String TAG = "RecyclerPostsCommentPullTask";
    /**
     * Set by getData after a successful response; static, so every instance shares it.
     */
    private static int totalNum;
    private String postsId;
    private String url;
    private String action;
    private static String retStr;
    private int cid;

    public RecyclerPostsCommentPullTask(LoadMoreRecyclerView loadMoreRecyclerView, TextView commentNumView, TextView noCommentsView, String url, String action, String postsId, int pullState, RecyclerPostsCommentPullAdapter baseAdapter, ArrayList<ItemPostsCommentClass> myList) {
        this.loadMoreRecyclerView = loadMoreRecyclerView;
        this.commentNumView = commentNumView;
        this.noCommentsView = noCommentsView;
        this.pullState = pullState;
        this.baseAdapter = baseAdapter;
        this.myList = myList;
        this.url = url;
        this.action = action;
        this.postsId = postsId;
    }

    @Override
    protected JSONArray doInBackground(Void... params) {
        // Replaced by getData's result whenever pullState is 1 or 2, and that result may be null.
        JSONArray jsonArray = new JSONArray();

        if (pullState == 1) {
            // 获取最新数据
            jsonArray = getData(this.url, this.action, this.postsId, 0);
        }
        if (pullState == 2) {
            // 获取更多的数据
            jsonArray = getData(this.url, this.action, this.postsId, myList.size());
        }

        return jsonArray;
    }

    @Override
    protected void onPostExecute(JSONArray jsonArray) {
        try {
            // data list
            if (jsonArray != null && jsonArray.length() > 0) {
                // Any non-empty page, including a load-more page, shows the list and hides the
                // no-comments text.
                loadMoreRecyclerView.setVisibility(View.VISIBLE);
                noCommentsView.setVisibility(View.GONE);

                // 先清空数组列表
                if (pullState == 1) {
                    // Cleared only once a non-empty refresh arrives, so the previous comments
                    // survive an empty or failed one.
                    myList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object or null element, or a missing key, throws to the catch below;
                    // comments parsed before it stay in myList.
                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                    String itemId = jsonObject.getString("id");
                    String itemPostsId = jsonObject.getString("posts_id");
                    String itemUserName = jsonObject.getString("user_name");
                    String itemUserId = jsonObject.getString("user_id");
                    String itemCreateTime = jsonObject.getString("create_time");
                    String itemPostsText = jsonObject.getString("text");
                    String itemAvatarUrl = jsonObject.getString("avatar_url");
                    String itemLikesNum = jsonObject.getString("likes_num");
                    String itemReplyNum = jsonObject.getString("reply_num");
                    // likes_users must be a JSON array, or this throws; it is kept as its
                    // serialized JSON text, not as a list.
                    String itemLikesUsers = jsonObject.getJSONArray("likes_users").toString();
                    Boolean itemLiking = jsonObject.getBoolean("liking");
                    Boolean itemFollowing = jsonObject.getBoolean("following");
                    Boolean itemFollowed = jsonObject.getBoolean("followed");

                    ItemPostsCommentClass itemPostsCommentClass = new ItemPostsCommentClass(itemId, itemPostsId,
                            itemPostsText, itemUserId, itemUserName, itemAvatarUrl,
                            itemReplyNum, itemLikesNum, itemLikesUsers, itemCreateTime, itemLiking,
                            itemFollowing, itemFollowed);
                    myList.add(itemPostsCommentClass);
                }
            } else if (jsonArray != null && pullState != 2) {
                //set visibility
                loadMoreRecyclerView.setVisibility(View.GONE);
                // Runs for an empty page whose pullState is not 2, which means a refresh or an
                // unknown state. An empty load-more page only signals that no more comments exist,
                // and nothing changes.
                commentNumView.setText("");
                noCommentsView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        objects = new ArrayList<>();
        // This one instance fills every ad slot.
        AdClass adClass = new AdClass();
        if(myList.size() > 0) {
            for (int i = 0; i < myList.size(); i++) {
                //插入列表
                objects.add(myList.get(i));
                //插入广告
                if ((i+1)%5==0 && (i+1)%20!=0) {
                    // An ad follows every 5th comment except every 20th, so ads come after
                    // comments 5, 10, 15, 25, 30, 35, and so on; 20 comments give 3 ads and 23
                    // rows.
                    objects.add(adClass);
                }
            }
        }

        // A new list is built from the full myList on each completion; myList itself is not passed
        // here.
        baseAdapter.setObject(objects);

        //when receive data finish, clear watermark
        loadMoreRecyclerView.setLoadingFinish();

        super.onPostExecute(jsonArray);
    }

    //联网获取内容信息
    private static JSONArray getData(String url, String action, String postsId, int start){
        // Starts as null, so an empty response, a nonzero errcode or a parse failure returns null,
        // while a successful empty "commentslist" returns an empty array.
        JSONArray commentsList = null;
        // Example: start 40 with posts_id p1 gives {"action":"…","start":40,"posts_id":"p1"}.
        String jsonString = "{\"action\":\""+ action +"\",\"start\":"+ start +",\"posts_id\":\""+ postsId +"\"}";
        Log.d(TAG, "getData: jsonString " + jsonString);
        Log.d(TAG, "getData: url " + url);
        //post请求，提交json数据
        String retStr = SyncHttp.httpsPostJson(url, jsonString);
        Log.d(TAG, "getData: result " + retStr);
        if(!TextUtils.isEmpty(retStr)){
            //返回非空，解析json
            try {
                JSONObject jsonObject = new JSONObject(retStr);
                int errcode = jsonObject.getInt("errcode");
                if (errcode == 0) {
                    //errcode is 0: success
                    commentsList = jsonObject.getJSONArray("commentslist");
                    Log.d(TAG, "getData: commentslist " + commentsList);
                    // Stored in the static field shared by every instance.
                    totalNum = commentsList.length();
                    Log.d(TAG, "getData: totalNum " + totalNum);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "getData: null");
        }
        return commentsList;
    }
}
