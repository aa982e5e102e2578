/*
 * Loads one page of replies under a post's comment in the background and shows them in a load-more
 * recycler with ad placeholders. doInBackground picks the offset from pullState, and getData posts
 * a JSON body naming the post and comment and returns the "replylist" array. onPostExecute turns
 * each entry into an ItemPostsReplyClass in the caller's myList and rebuilds the adapter's list
 * with an AdClass marker after certain positions. There is no refresh layout or no-data view here;
 * only the load-more indicator is stopped.
 */
package com.view.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.service.SyncHttp;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.AdClass;
import com.view.adapter.ItemPostsReplyClass;
import com.view.adapter.RecyclerPostsReplyPullAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecyclerPostsReplyPullTask extends AsyncTask<Void, Void, JSONArray> {
    private static String TAG = "RecyclerPostsReplyPullTask";

    private ArrayList<Object> objects;
    private RecyclerPostsReplyPullAdapter baseAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private int cid;
    /**
     * 1 reloads from offset 0, 2 continues from myList.size(), any other value sends no request.
     */
    private int pullState;
    private static String retStr;
    /**
     * action, postsId and commentId belong to each task.
     */
    private String action;
    private String postsId;
    private String commentId;
    private static int totalNum;

    private String url;
    private ArrayList<ItemPostsReplyClass> myList;


    /**
     * Takes no SwipeRefreshLayout, so refresh progress is not touched by this task.
     */
    public RecyclerPostsReplyPullTask(LoadMoreRecyclerView loadMoreRecyclerView, String url, String action, String postsId,String commentId, int pullState, RecyclerPostsReplyPullAdapter baseAdapter, ArrayList<ItemPostsReplyClass> myList){
        this.loadMoreRecyclerView = loadMoreRecyclerView;
        this.pullState = pullState;
        this.baseAdapter = baseAdapter;
        this.myList = myList;
        this.url = url;
        this.action = action;
        this.postsId = postsId;
        this.commentId = commentId;
    }

    @Override
    protected JSONArray doInBackground(Void... params) {
        JSONArray todoList = new JSONArray();

        if (pullState==1){ //下拉刷新
            // The first page always starts at 0.
            todoList = getData(url, action, postsId, commentId,0);

        }
        if (pullState==2){ //上拉加载更多
            // Continues after the replies already held, e.g. 15 loaded sends start 15.
            todoList = getData(url, action, postsId, commentId,myList.size());
        }

        return todoList;
    }


    //这里的result就是上面doInBackground执行后的返回值
    @Override
    protected void onPostExecute(JSONArray result) {

        try {

            if(result.length() >0) {
                // Cleared only when the server returned something, so a refresh that returns no
                // replies keeps the old ones on screen.
                if (pullState==1){ //下拉刷新
                    myList.clear();
                }

                // A missing field skips that reply only. The other replies are still added.
                for (int index = 0; index <result.length(); index++) {
                    JSONObject replyItem=(JSONObject) result.opt(index);
                    try {


                    String id = replyItem.getString("id");
                    String posts_id = replyItem.getString("posts_id");
                    String comment_id = replyItem.getString("comment_id");
                    String text = replyItem.getString("text");
                    String user_id = replyItem.getString("user_id");
                    String user_name = replyItem.getString("user_name");
                    String avatar_url = replyItem.getString("avatar_url");
                    String create_time = replyItem.getString("create_time");
                    String likes_num = replyItem.getString("likes_num");
                    Boolean liking = replyItem.getBoolean("liking");

                    String reply_user_id = replyItem.getString("reply_user_id");
                    String reply_user_name = replyItem.getString("reply_user_name");
                    String reply_avatar_url = replyItem.getString("reply_avatar_url");
                    String reply_text = replyItem.getString("reply_text");

                    ItemPostsReplyClass item = new ItemPostsReplyClass(id, posts_id,comment_id,text,user_id,user_name, avatar_url, likes_num, liking,create_time,  reply_user_id,reply_user_name,
                            reply_avatar_url,reply_text);

                    myList.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        //添加广告
        objects = new ArrayList<>();
        AdClass a= new AdClass();
        // If myList is empty, objects stays empty and the adapter is given an empty list.
        if (myList.size() >0){

            for (int i=0; i<myList.size();i++){
                objects.add(myList.get(i));

                // Ads are added for every user here, after positions that are multiples of 5 but
                // not 20: 10 replies give ads after 5 and 10, 12 entries total.
                if (((i + 1) % 20 != 0) && ((i + 1) % 5 == 0)) {
                    objects.add(a);
                }
            }
        }

        // The adapter gets the whole list each time, including replies from earlier pages.
        baseAdapter.setObject(objects);

        //上拉刷新 关闭动画
        loadMoreRecyclerView.setLoadingFinish();

        super.onPostExecute(result);
    }




    /**
     * Key order is action, start, posts_id, comment_id, e.g. start 0, post "3", comment "9" gives
     * {"action":…,"start":0,"posts_id":"3","comment_id":"9"}. Every failure path returns an empty
     * array.
     */
    private static JSONArray getData(String url, String action,String postsId,String commentId, int start) {
        JSONArray replyList = new JSONArray();
        String jsonString ="{"
                +"\"action\":\""+action +"\","
                +"\"start\":"+ start +","
                +"\"posts_id\":\""+ postsId +"\","
                +"\"comment_id\":\""+ commentId
                + "\"}";

        Log.d(TAG, "getData: jsonString "+ jsonString);
        Log.d(TAG, "getData: url "+ url);

        // Synchronous network call, so it is only reached from doInBackground.
        String response =  SyncHttp.httpsPostJson(url,jsonString);

        Log.d(TAG, "getData: result "+ response);

        if (!TextUtils.isEmpty(response)) {

            try {
                JSONObject resultObj = new JSONObject(response);
                int errcode = resultObj.getInt("errcode");

                if (errcode == 0) {

                    // A missing "replylist" throws and is caught below, leaving the empty array.
                    replyList = resultObj.getJSONArray("replylist");

                    Log.d(TAG, "getData: replylist " + replyList);

                    totalNum = replyList.length();
                    Log.d(TAG, "getData: totalNum " + totalNum);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "getData: null");

        }


        return replyList;
    }
}
