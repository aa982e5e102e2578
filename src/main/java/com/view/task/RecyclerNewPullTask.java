/*
 * Fetches one page of user entries from the server on a background thread and shows them in a
 * load-more list, with an ad row after every fifth user. doInBackground sends the request through
 * getData, using offset 0 for a refresh (pullState 1) or the current list size for a load-more
 * (pullState 2). onPostExecute then runs on the UI thread. It parses each entry into an ItemClass
 * in the caller's myList, toggles the empty view, rebuilds the mixed user/ad list for the adapter
 * and stops both the refresh and load-more indicators.
 */
package com.view.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltafen.R;
import com.meltafen.myApp;
import com.service.SyncHttp;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.AdClass;
import com.view.adapter.CsjSmallAdClass;
import com.view.adapter.ItemClass;
import com.view.adapter.RecyclerNewPullAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecyclerNewPullTask extends AsyncTask<Void, Void, JSONArray> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private LinearLayout noDataLayout;
    /**
     * 1 reloads from offset 0 and replaces myList; 2 appends the next page starting at
     * myList.size(). Any other value sends no request and yields an empty page.
     */
    private int pullState;
    private RecyclerNewPullAdapter baseAdapter;
    /**
     * Owned by the caller and kept across tasks, so it holds every user loaded so far and its size
     * serves as the paging offset.
     */
    private ArrayList<ItemClass> myList;
    private ArrayList<Object> objects;

    private static String TAG = "RecyclerNewPullTask";
    /**
     * Set by getData to the length of the last successful page; being static, it is shared by
     * every instance of this task.
     */
    private static int totalNum;
    private String url;
    private String action;
    private static String retStr;
    private int cid;

    /**
     * Read from the app's resources once, when the class is first loaded, so myApp.getInstance()
     * must already return the application by then.
     */
    public static final String[] arrayGender = {
        myApp.getInstance().getString(R.string.gender_man_string),
        myApp.getInstance().getString(R.string.gender_woman_string)
    };

    public RecyclerNewPullTask(LoadMoreRecyclerView loadMoreRecyclerView, SwipeRefreshLayout swipeRefreshLayout, LinearLayout noDataLayout, String url, String action, int pullState, RecyclerNewPullAdapter baseAdapter, ArrayList<ItemClass> myList) {
        this.loadMoreRecyclerView = loadMoreRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.noDataLayout = noDataLayout;
        this.pullState = pullState;
        this.baseAdapter = baseAdapter;
        this.myList = myList;
        this.url = url;
        this.action = action;
    }

    @Override
    protected JSONArray doInBackground(Void... params) {
        // Starts as an empty array so onPostExecute gets a non-null value even when pullState is
        // neither 1 nor 2.
        JSONArray jsonArray = new JSONArray();

        if (pullState == 1) {
            // 获取最新数据
            jsonArray = getData(this.url, this.action, 0);
        }
        // Offset example: with 20 users already loaded, the request carries start 20.
        if (pullState == 2) {
            // 获取更多的数据
            jsonArray = getData(this.url, this.action, myList.size());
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
                    // Cleared only after a non-empty page arrives, so a failed or empty refresh
                    // keeps the users already shown.
                    myList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object element fails the cast, and a null one fails at getString, as
                    // does a missing key; each throws to the catch below, so entries parsed
                    // earlier stay in myList and the rest of the page is dropped.
                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                    String userId = jsonObject.getString("user_id");
                    String userName = jsonObject.getString("user_name");
                    String gender = jsonObject.getString("gender");
                    String age = jsonObject.getString("age");
                    String intro = jsonObject.getString("intro");
                    String distance = jsonObject.getString("distance");
                    String time = jsonObject.getString("time");
                    String avaterUrl = jsonObject.getString("avater_url");
                    // getBoolean also accepts the strings "true" and "false"; any other value
                    // throws and ends parsing of this page.
                    Boolean following = jsonObject.getBoolean("following");
                    Boolean followed = jsonObject.getBoolean("followed");
                    String about = jsonObject.getString("about");
                    String zodiac = jsonObject.getString("zodiac");
                    ItemClass itemClass = new ItemClass(userId, userName,
                            gender, age, intro, distance, time,
                            avaterUrl, following, followed, about,
                            zodiac);
                    myList.add(itemClass);
                }
            }
            //set visibility
            if(myList.size() > 0) {
                // Visibility follows the whole list, not just this page, so an empty load-more
                // page leaves the list showing.
                loadMoreRecyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                // INVISIBLE rather than GONE keeps the list's layout space while the empty-state
                // layout is shown.
                loadMoreRecyclerView.setVisibility(View.INVISIBLE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rebuilt from the full myList on every completion, so the adapter receives all loaded
        // users with ads re-placed, not only the new page.
        objects = new ArrayList<>();
        // This single instance fills every ad slot in the list.
        AdClass adClass = new AdClass();
        new CsjSmallAdClass();
        if(myList.size() > 0) {
            for (int i = 0; i < myList.size(); i++) {
                //插入列表
                objects.add(myList.get(i));
                //插入广告
                if ((i+1)%5==0) {
                    // (i+1)%5==0 puts an ad after the 5th, 10th, 15th… user; for example, 12 users
                    // give 2 ads and 14 rows.
                    objects.add(adClass);
                }
            }
        }

        baseAdapter.setObject(objects);

        //when receive data finish, clear watermark
        swipeRefreshLayout.setRefreshing(false);
        // Reached even after a parse error, so the load-more footer is always released for the
        // next request.
        loadMoreRecyclerView.setLoadingFinish();

        super.onPostExecute(jsonArray);
    }

    //联网获取内容信息
    private static JSONArray getData(String url, String action, int start){
        JSONArray userList = new JSONArray();
        // Example: action "list" with start 20 gives {"action":"list","start":20}; start is sent
        // as a JSON number.
        String jsonString = "{\"action\":\""+ action +"\",\"start\":"+ start +"}";
        Log.d(TAG, "getData: jsonString " + jsonString);
        //post请求，提交json数据
        String retStr = SyncHttp.httpsPostJson(url, jsonString);
        if(!TextUtils.isEmpty(retStr)){
            //返回非空，解析json
            try {
                JSONObject jsonObject = new JSONObject(retStr);
                int errcode = jsonObject.getInt("errcode");
                // A nonzero errcode, a parse error or a missing "userlist" key leaves userList
                // empty, which onPostExecute handles like an empty page.
                if (errcode == 0) {
                    //errcode is 0: success
                    userList = jsonObject.getJSONArray("userlist");
                    Log.d(TAG, "getData: userList " + userList);
                    totalNum = userList.length();
                    Log.d(TAG, "getData: totalNum " + totalNum);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "getData: null");
        }
        return userList;
    }
}
