/*
 * Loads one page of messages about posts for the current user in the background and merges it into
 * a caller-owned list that backs a pull-to-refresh recycler. doInBackground chooses the start
 * offset from pullState, and getData posts a JSON body and returns the server's array.
 * onPostExecute then runs on the main thread: it turns each entry into an ItemPostsMessageClass in
 * myList, hands the adapter a fresh copy of the whole list, switches between the list and the
 * no-data layout, and stops both loading indicators.
 */
package com.view.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.service.SyncHttp;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.AdClass;
import com.view.adapter.ItemPostsMessageClass;
import com.view.adapter.RecyclerPostsMessagePullAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecyclerPostsMessagePullTask extends AsyncTask<Void, Void, JSONArray> {
    private static String TAG = "RecyclerPostsMessagePullTask";

    private ArrayList<Object> objects;
    private RecyclerPostsMessagePullAdapter baseAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private int cid;
    /**
     * 1 means refresh from offset 0 and replace myList; 2 means load more from offset
     * myList.size() and append; any other value sends no request and leaves an empty result.
     */
    private int pullState;
    private static String retStr;
    /**
     * action and currentUserId belong to each instance, so every task reads the values its own
     * constructor set.
     */
    private String action;
    private String currentUserId;
    private static int totalNum;

    private String url;
    private ArrayList<ItemPostsMessageClass> myList;
    private LinearLayout noDataLayout;


    /**
     * Only stores references; nothing is fetched until the task is executed, and myList stays
     * owned by the caller.
     */
    public RecyclerPostsMessagePullTask(LoadMoreRecyclerView loadMoreRecyclerView, SwipeRefreshLayout swipeRefreshLayout, LinearLayout noDataLayout, String url, String action, String currentUserId, int pullState, RecyclerPostsMessagePullAdapter baseAdapter, ArrayList<ItemPostsMessageClass> myList){
        this.loadMoreRecyclerView = loadMoreRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.noDataLayout = noDataLayout;
        this.pullState = pullState;
        this.baseAdapter = baseAdapter;
        this.myList = myList;
        this.url = url;
        this.action = action;
        this.currentUserId = currentUserId;
    }

    @Override
    protected JSONArray doInBackground(Void... params) {
        Log.d(TAG, "doInBackground: pullState "+ pullState);

        JSONArray postsList = new JSONArray();

        if (pullState==1){ //下拉刷新
            // A refresh always asks for the first page, whatever is already in myList.
            postsList = getData(url, action, currentUserId,0);

        }
        if (pullState==2){ //上拉加载更多
            // The offset is the number of items already held, so with 20 loaded the request
            // carries start 20.
            postsList = getData(url, action, currentUserId,myList.size());
        }

        return postsList;
    }


    //这里的result就是上面doInBackground执行后的返回值
    @Override
    protected void onPostExecute(JSONArray result) {

        try {

            if (pullState==1){ //下拉刷新
                // Clearing comes before the result is checked, so a refresh that returns nothing
                // empties the list and the no-data layout is shown below.
                myList.clear();
            }

            if(result.length() >0) {

                for (int index = 0; index <result.length(); index++) {
                    // getString and getBoolean throw on a missing or mistyped field; the outer
                    // catch then ends the whole loop, keeping entries added before the bad one.
                    JSONObject postsItem=(JSONObject) result.opt(index);


                    String posts_id = postsItem.getString("posts_id");
                    String posts_text = postsItem.getString("text");

                    String posts_user_id = postsItem.getString("posts_user_id");
                    String user_id = postsItem.getString("user_id");
                    String user_name = postsItem.getString("user_name");
                    String avatar_url = postsItem.getString("avatar_url");

                    Boolean liking = postsItem.getBoolean("liking");

                    String message_content = postsItem.getString("message_content");
                    String message_type = postsItem.getString("message_type");
                    String edit_time = postsItem.getString("edit_time");

                    ItemPostsMessageClass item = new ItemPostsMessageClass(posts_id, posts_text,posts_user_id,user_id,user_name, avatar_url,liking,message_content,message_type,edit_time);

                    myList.add(item);
                }

            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Rebuilt on every run so the adapter receives a snapshot of all of myList, not just the
        // new page.
        objects = new ArrayList<>();
        AdClass a= new AdClass();
        if (myList.size() >0){
            noDataLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            for (int i=0; i<myList.size();i++){
                objects.add(myList.get(i));
            }
        }else {
            //显示无数据提示
            noDataLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the refresh layout keeps its space while the no-data
            // view shows.
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
        }

        // Runs even when parsing failed, so the adapter always reflects the current myList.
        baseAdapter.setObject(objects);

        //关闭 刷新进度条
        swipeRefreshLayout.setRefreshing(false);

        //上拉刷新 关闭动画
        loadMoreRecyclerView.setLoadingFinish();

        super.onPostExecute(result);
    }




    /**
     * Builds the body by concatenation, e.g. action "a", user "7", start 20 gives
     * {"action":"a","current_user_id":"7","start":20}. It returns an empty array when the response
     * is empty or unparsable, when errcode is missing or nonzero, or when "list" is absent.
     */
    private static JSONArray getData(String url, String action, String currentUserId, int start) {
        JSONArray postsList = new JSONArray();

        String jsonString ="{"
                +"\"action\":\""+action +"\","
                +"\"current_user_id\":\""+ currentUserId +"\","
                +"\"start\":"+ start
                +"}";

        Log.d(TAG, "getData: jsonString "+ jsonString);
        Log.d(TAG, "getData: url "+ url);

        // Synchronous request, so this method is only reached from doInBackground, off the main
        // thread.
        String response =  SyncHttp.httpsPostJson(url,jsonString);

        Log.d(TAG, "getData: result "+ response);

        if (!TextUtils.isEmpty(response)) {


            try {
                JSONObject resultObj = new JSONObject(response);
                int errcode = resultObj.getInt("errcode");

                if (errcode == 0) {

                    postsList = resultObj.getJSONArray("list");

                    Log.d(TAG, "getData: postsList " + postsList);

                    // totalNum is static and is only written and logged in the code shown.
                    totalNum = postsList.length();
                    Log.d(TAG, "getData: totalNum " + totalNum);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "getData: null");

        }


        return postsList;
    }
}
