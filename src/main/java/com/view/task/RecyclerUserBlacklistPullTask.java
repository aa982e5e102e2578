/*
 * Fetches one page of users on the current user's blacklist and binds it into a recycler list.
 * doInBackground posts action, current_user_id and a start offset through getData. onPostExecute
 * turns each returned object into an ItemUserBlacklistClass in the caller's myList, then gives the
 * adapter a new copy of the whole list with no ad slots. Visibility switches between the swipe
 * layout and noDataLayout depending on whether any rows remain.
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
import com.view.adapter.ItemUserBlacklistClass;
import com.view.adapter.RecyclerUserBlacklistPullAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecyclerUserBlacklistPullTask extends AsyncTask<Void, Void, JSONArray> {
    private static int totalNum;
    private String action;
    private String currentUserId;
    private static String retStr;
    private static String TAG = "RecyclerUserBlacklistPullTask";
    private ArrayList<Object> objects;
    private ArrayList<ItemUserBlacklistClass> myList;
    private RecyclerUserBlacklistPullAdapter baseAdapter;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noDataLayout;
    private int pullState;
    private String url;
    private int cid;


    /**
     * user_id is kept as currentUserId and sent with every request. pullState 1 refreshes from
     * offset 0 and 2 loads more after the rows already held. Any other value sends nothing.
     */
    public RecyclerUserBlacklistPullTask(LoadMoreRecyclerView loadMoreRecyclerView, SwipeRefreshLayout swipeRefreshLayout,
                                         LinearLayout noDataLayout, String url, String action,
                                         String user_id, int pullState,
                                         RecyclerUserBlacklistPullAdapter baseAdapter, ArrayList<ItemUserBlacklistClass> myList) {
        this.loadMoreRecyclerView = loadMoreRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.noDataLayout = noDataLayout;
        this.pullState = pullState;
        this.baseAdapter = baseAdapter;
        this.myList = myList;
        this.url = url;
        this.action = action;
        this.currentUserId = user_id;

    }


    @Override
    protected JSONArray doInBackground(Void... voids) {
        Log.d(TAG, "doInBackground: pullState "+pullState);
        JSONArray postsList = new JSONArray();
        if (pullState == 1) {
            postsList = getData(url, action, currentUserId, 0);
        }
        // The offset equals the rows already loaded, so with 15 blocked users held start is 15.
        if (pullState == 2) {
            postsList = getData(url, action, currentUserId, myList.size());
        }
        return postsList;
    }


    @Override
    protected void onPostExecute(JSONArray postsList) {
        try {
            // A refresh clears the list before the response is checked. A refresh that returns
            // nothing, including a failed request, therefore leaves the list empty and shows the
            // empty view.
            if (pullState == 1) {
                myList.clear();
            }
            if (postsList.length() > 0) {

                for (int i = 0; i < postsList.length(); i++) {
                    // Each object needs id, user_id, user_name and avatar_url. A missing key
                    // throws, and the outer catch stops the loop with the rows parsed so far kept.
                    JSONObject jsonObject = (JSONObject) postsList.opt(i);
                    String user_id = jsonObject.getString("user_id");
                    String user_name = jsonObject.getString("user_name");
                    String avatar_url = jsonObject.getString("avatar_url");
                    String id = jsonObject.getString("id");

                    ItemUserBlacklistClass itemClass = new ItemUserBlacklistClass(
                            id,
                            user_id,
                            user_name,
                            avatar_url
                    );
                    myList.add(itemClass);
                }
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        objects = new ArrayList<>();
        new AdClass();
        // The adapter receives a new list holding every row in myList, so earlier pages are sent
        // again on each load-more.
        if (myList.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < myList.size(); i++) {
                objects.add(myList.get(i));
            }
        } else {
            // In the empty case the whole refresh layout is hidden and the empty view is shown.
            noDataLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
        }

        baseAdapter.setObject(objects);
        // This runs even when parsing failed above, ending both the refresh and the load-more
        // indicators.
        swipeRefreshLayout.setRefreshing(false);
        loadMoreRecyclerView.setLoadingFinish();
        super.onPostExecute(postsList);
    }


    /**
     * Blocks on SyncHttp.httpsPostJson with body
     * {"action":"<action>","current_user_id":"<user_id>","start":<start>}. The list array is
     * returned only when errcode is 0. An empty response, another errcode or malformed JSON
     * returns an empty array. totalNum records the page size in a static field shared by all
     * instances.
     */
    private static JSONArray getData(String url, String action, String user_id, int start) {
        JSONArray userList = new JSONArray();
        String postParams = "{\"action\":" +
                "\"" +action +"\"" +
                ",\"current_user_id\":" +
                "\"" +user_id +"\"" +
                ",\"start\":" +
                start +
                "}";
        Log.d(TAG, "getData: jsonString " + postParams);
        Log.d(TAG, "getData: url " + url);
        String result = SyncHttp.httpsPostJson(url, postParams);
        Log.d(TAG, "getData: result " + result);

        if(!TextUtils.isEmpty(result)) {
            JSONObject mJson = null;
            try {
                mJson = new JSONObject(result);
                int code = mJson.getInt("errcode");
                if (code == 0) {
                    userList = mJson.getJSONArray("list");
                    Log.d(TAG, "getData: postsList " + userList);
                    totalNum = userList.length();
                    Log.d(TAG, "getData: totalNum " + totalNum);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Log.d(TAG, "getData: null");
        }
        return userList;
    }

}
