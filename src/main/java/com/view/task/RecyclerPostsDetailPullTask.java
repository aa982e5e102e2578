/*
 * Loads one page of comments for a post in the background and gives the adapter the post itself
 * along with every comment loaded so far. doInBackground calls getData with the post's id and
 * offset 0 for a refresh (pullState 1) or myList.size() for a load-more (pullState 2).
 * onPostExecute parses the comments into the caller's myList, which is cleared first on a
 * non-empty refresh. It copies them into a new list without ads, sets the post and that list on
 * the adapter, and clears the load-more indicator. getData returns an empty array, never null,
 * when a request fails.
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
import com.view.adapter.ItemPostsClass;
import com.view.adapter.ItemPostsCommentClass;
import com.view.adapter.RecyclerPostsDetailPullAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecyclerPostsDetailPullTask extends AsyncTask<Void, Void, JSONArray> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private TextView commentNumView;
    private TextView noCommentsView;
    /**
     * 1 reloads from offset 0; 2 appends from myList.size(). Any other value sends no request.
     */
    private int pullState;
    private RecyclerPostsDetailPullAdapter baseAdapter;
    /**
     * Owned by the caller and kept across tasks; its size is the next load-more offset.
     */
    private ArrayList<ItemPostsCommentClass> myList;
    private ArrayList<Object> objects;

    private static String TAG = "RecyclerPostsDetailPullTask";
    /**
     * Set by getData after a successful response; static, so every instance shares it.
     */
    private static int totalNum;
    private String postsId;
    private String url;
    private static String action;
    private static String retStr;
    private int cid;
    /**
     * The post's id is read in doInBackground, not in the constructor. A null post throws on the
     * background thread for a refresh, but for a load-more the catch below turns it into an empty
     * page.
     */
    private ItemPostsClass itemPostsClass;

    public RecyclerPostsDetailPullTask(LoadMoreRecyclerView loadMoreRecyclerView, String url, String action, ItemPostsClass itemPostsClass, int pullState, RecyclerPostsDetailPullAdapter baseAdapter, ArrayList<ItemPostsCommentClass> myList) {
        this.loadMoreRecyclerView = loadMoreRecyclerView;
        this.pullState = pullState;
        this.baseAdapter = baseAdapter;
        this.myList = myList;
        this.url = url;
        this.action = action;
        this.itemPostsClass = itemPostsClass;
    }

    @Override
    protected JSONArray doInBackground(Void... params) {
        // Non-null default, so onPostExecute always has an array to check.
        JSONArray jsonArray = new JSONArray();

        if (pullState == 1) {
            // 获取最新数据
            jsonArray = getData(this.url, this.action, this.itemPostsClass.getPostsId(), 0);
        }
        if (pullState == 2) {
            // 获取更多的数据
            try {
                // Example: with 15 comments loaded the request asks from start 15. Any runtime
                // exception is logged and leaves jsonArray empty.
                jsonArray = getData(this.url, this.action, this.itemPostsClass.getPostsId(), myList.size());
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        return jsonArray;
    }

    @Override
    protected void onPostExecute(JSONArray jsonArray) {
        try {
            // data list
            if (jsonArray.length() > 0) {
                // Only shown here; no code path hides it, so an empty or failed page leaves
                // visibility as it was.
                loadMoreRecyclerView.setVisibility(View.VISIBLE);

                // 先清空数组列表
                if (pullState == 1) {
                    // Only a non-empty refresh page replaces the comments, so a failed refresh
                    // keeps the old ones.
                    myList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object or null element, or a missing key, throws to the catch below;
                    // comments parsed earlier stay in myList.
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
                    // likes_users must be a JSON array, or parsing stops here; it is stored as its
                    // serialized JSON text.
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rebuilt as a plain copy of the full myList on every completion, with no ad rows.
        objects = new ArrayList<>();
        if(myList.size() > 0) {
            for (int i = 0; i < myList.size(); i++) {
                //插入列表
                objects.add(myList.get(i));
            }
        }

        // The post is passed again on every completion, even after a failure, so the adapter
        // always has it beside the current comments.
        baseAdapter.setPosts(itemPostsClass);
        baseAdapter.setObject(objects);

        //when receive data finish, clear watermark
        loadMoreRecyclerView.setLoadingFinish();

        super.onPostExecute(jsonArray);
    }

    //联网获取内容信息
    private static JSONArray getData(String url, String action, String postsId, int start){
        JSONArray commentsList = new JSONArray();
        // Example: start 0 with posts_id p1 gives {"action":"…","start":0,"posts_id":"p1"}.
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
                // A nonzero errcode, a parse error or a missing "commentslist" key returns the
                // empty array, which onPostExecute treats as no new comments.
                if (errcode == 0) {
                    //errcode is 0: success
                    commentsList = jsonObject.getJSONArray("commentslist");
                    Log.d(TAG, "getData: commentslist " + commentsList);
                    // Written to the static field shared by every instance.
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
