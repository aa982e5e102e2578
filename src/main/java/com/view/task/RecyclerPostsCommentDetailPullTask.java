/*
 * Loads one page of replies to a single comment in the background and gives the adapter that
 * comment together with every reply loaded so far. The constructor copies the posts id and the
 * comment id out of the ItemPostsCommentClass. doInBackground sends both ids to getData, with
 * offset 0 for a refresh (pullState 1) or myList.size() for a load-more (pullState 2).
 * onPostExecute parses each reply into an ItemPostsReplyClass in the caller's myList, which is
 * cleared first on a non-empty refresh. It then passes the comment and a fresh copy of the list to
 * the adapter and ends the load-more indicator. No ad rows are inserted and no empty view is
 * toggled.
 */
package com.view.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.service.SyncHttp;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.AdClass;
import com.view.adapter.ItemPostsCommentClass;
import com.view.adapter.ItemPostsReplyClass;
import com.view.adapter.RecyclerPostsCommentDetailPullAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecyclerPostsCommentDetailPullTask extends AsyncTask<Void, Void, JSONArray> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    /**
     * 1 reloads replies from offset 0; 2 appends from myList.size(). Any other value sends no
     * request.
     */
    private int pullState;
    private RecyclerPostsCommentDetailPullAdapter baseAdapter;
    /**
     * Owned by the caller and kept across tasks; its size is the offset for the next load-more.
     */
    private ArrayList<ItemPostsReplyClass> myList;
    private ArrayList<Object> objects;

    private static String TAG = "RecyclerPostsReplyPullTask";
    /**
     * Set by getData to the length of the last successful page; it is static, so every instance
     * shares it.
     */
    private static int totalNum;
    private String postsId;
    private String commentId;
    private String url;
    private String action;
    private static String retStr;
    private int cid;
    /**
     * The parent comment; it is handed to the adapter again on every completion, including failed
     * ones.
     */
    private ItemPostsCommentClass itemPostsCommentClass;

    public RecyclerPostsCommentDetailPullTask(LoadMoreRecyclerView loadMoreRecyclerView, String url, String action, ItemPostsCommentClass itemPostsCommentClass, int pullState, RecyclerPostsCommentDetailPullAdapter baseAdapter, ArrayList<ItemPostsReplyClass> myList) {
        this.loadMoreRecyclerView = loadMoreRecyclerView;
        this.pullState = pullState;
        this.baseAdapter = baseAdapter;
        this.myList = myList;
        this.url = url;
        this.action = action;
        this.itemPostsCommentClass = itemPostsCommentClass;
        // The comment is dereferenced here, so a null argument throws at construction, before the
        // task ever runs.
        this.postsId = itemPostsCommentClass.getPostsId();
        this.commentId = itemPostsCommentClass.getId();
    }

    @Override
    protected JSONArray doInBackground(Void... params) {
        // Empty default so onPostExecute never receives null; getData also returns an empty array
        // on failure.
        JSONArray jsonArray = new JSONArray();

        if (pullState == 1) {
            // 获取最新数据
            jsonArray = getData(this.url, this.action, this.postsId, this.commentId, 0);
        }
        // Example: after 10 replies have been loaded, the next request asks from start 10.
        if (pullState == 2) {
            // 获取更多的数据
            jsonArray = getData(this.url, this.action, this.postsId, this.commentId, myList.size());
        }

        return jsonArray;
    }

    @Override
    protected void onPostExecute(JSONArray jsonArray) {
        try {
            // data list
            if (jsonArray.length() > 0) {
                // 先清空数组列表
                if (pullState == 1) {
                    // Only a non-empty refresh page replaces the replies; an empty or failed
                    // refresh leaves the old ones in place.
                    myList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object or null element, or a missing key, throws to the catch below;
                    // replies parsed before that point stay in myList.
                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                    String id = jsonObject.getString("id");
                    String itemPostsId = jsonObject.getString("posts_id");
                    String itemCommentId = jsonObject.getString("comment_id");
                    String itemText = jsonObject.getString("text");
                    String itemUserId = jsonObject.getString("user_id");
                    String itemUserName = jsonObject.getString("user_name");
                    String itemAvatarUrl = jsonObject.getString("avatar_url");
                    String itemCreateTime = jsonObject.getString("create_time");
                    String itemLikesNum = jsonObject.getString("likes_num");
                    // Accepts a JSON boolean or the strings "true"/"false"; anything else throws
                    // and ends this page's parsing.
                    Boolean itemLiking = jsonObject.getBoolean("liking");
                    String itemReplyUserId = jsonObject.getString("reply_user_id");
                    String itemReplyUserName = jsonObject.getString("reply_user_name");
                    String itemReplyAvatarUrl = jsonObject.getString("reply_avatar_url");
                    String itemReplyText = jsonObject.getString("reply_text");

                    // The constructor's order differs from the order in which fields are read:
                    // likes count and liking come before create time.
                    ItemPostsReplyClass itemPostsReplyClass = new ItemPostsReplyClass(id, itemPostsId, itemCommentId,
                            itemText, itemUserId, itemUserName, itemAvatarUrl,
                            itemLikesNum, itemLiking,
                            itemCreateTime, itemReplyUserId, itemReplyUserName, itemReplyAvatarUrl, itemReplyText);
                    myList.add(itemPostsReplyClass);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A plain copy of the full myList with no ad rows, rebuilt on every completion so the
        // adapter always gets all loaded replies.
        objects = new ArrayList<>();
        AdClass adClass = new AdClass();
        if(myList.size() > 0) {
            for (int i = 0; i < myList.size(); i++) {
                //插入列表
                objects.add(myList.get(i));
            }
        }

        //评论内容
        baseAdapter.setComment(itemPostsCommentClass);
        // Reached even when the page was empty or failed, so the adapter keeps the comment plus
        // whatever replies were already loaded.
        baseAdapter.setObject(objects);

        //when receive data finish, clear watermark
        loadMoreRecyclerView.setLoadingFinish();

        super.onPostExecute(jsonArray);
    }

    //联网获取内容信息
    private static JSONArray getData(String url, String action, String postsId, String commentId, int start){
        JSONArray replylist = new JSONArray();
        // Example: start 0, posts_id p1 and comment_id c1 give
        // {"action":"…","start":0,"posts_id":"p1","comment_id":"c1"}; the ids are sent as JSON
        // strings and start as a number.
        String jsonString = "{\"action\":\""+ action +"\",\"start\":"+ start +",\"posts_id\":\""+ postsId +"\",\"comment_id\":\""+ commentId +"\"}";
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
                // A nonzero errcode, a parse error or a missing "replylist" key all return the
                // empty array, so the caller sees no new replies.
                if (errcode == 0) {
                    //errcode is 0: success
                    replylist = jsonObject.getJSONArray("replylist");
                    Log.d(TAG, "getData: replylist " + replylist);
                    // Written to the static field shared by every instance of this task.
                    totalNum = replylist.length();
                    Log.d(TAG, "getData: totalNum " + totalNum);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "getData: null");
        }
        return replylist;
    }
}
