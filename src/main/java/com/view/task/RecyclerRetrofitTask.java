/*
 * Fetches one page of user records on AsyncTask's background thread and binds them into a recycler
 * list on the UI thread. doInBackground posts a JSON body to url through getData. The start offset
 * is 0 for a refresh (pullState 1) or the current myList size for a load-more (pullState 2).
 * onPostExecute turns each returned object into an ItemClass appended to the caller's myList,
 * interleaves ad placeholders into a new object list and hands that list to the adapter. The task
 * changes the caller's myList in place and reads its size from the background thread.
 */
package com.view.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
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

public class RecyclerRetrofitTask extends AsyncTask<Void, Void, JSONArray> {
    private static int totalNum;
    private String action;
    private static String retStr;
    private static String TAG = "RecyclerNewPullTask";
    private ArrayList<Object> objects;
    private ArrayList<ItemClass> myList;
    private RecyclerNewPullAdapter baseAdapter;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noDataLayout;
    private int pullState;
    private String url;
    private int cid;


    /**
     * Localized labels for the two genders, read from app resources when the class is first
     * loaded, so myApp.getInstance() must already return a live instance by then.
     */
    public static final String[] arrayGender = new String[]{myApp.getInstance().getString(R.string.gender_man_string),
            myApp.getInstance().getString(R.string.gender_woman_string)};



    /**
     * Only stores references, and nothing runs until execute. A pullState other than 1 or 2 sends
     * no request and just rebuilds the adapter from the existing list.
     */
    public RecyclerRetrofitTask(LoadMoreRecyclerView loadMoreRecyclerView, SwipeRefreshLayout swipeRefreshLayout,
                                LinearLayout noDataLayout, String url, String action, int pullState,
                                RecyclerNewPullAdapter baseAdapter, ArrayList<ItemClass> myList) {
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
    protected JSONArray doInBackground(Void... voids) {
        JSONArray postsList = new JSONArray();
        // A refresh asks from offset 0. A load-more uses the count already loaded as the offset,
        // so with 40 rows loaded start is 40.
        if (pullState == 1) {
            postsList = getData(url, action, 0);
        }
        if (pullState == 2) {
            postsList = getData(url, action, myList.size());
        }
        return postsList;
    }


    @Override
    protected void onPostExecute(JSONArray postsList) {
        try {
            // An empty page changes nothing here, so a refresh that returns no rows keeps the
            // previous list on screen.
            if (postsList.length() > 0) {
                if (pullState == 1) {
                    // A refresh replaces the list and a load-more appends to it.
                    myList.clear();
                }
                for (int i = 0; i < postsList.length(); i++) {
                    // Every listed key must be present. getString or getBoolean throws
                    // JSONException on a missing key, which ends the loop at the outer catch,
                    // keeps the rows added so far and skips the visibility toggle below.
                    JSONObject jsonObject = (JSONObject) postsList.opt(i);
                    String user_id = jsonObject.getString("user_id");
                    String user_name = jsonObject.getString("user_name");
                    String gender = jsonObject.getString("gender");
                    String age = jsonObject.getString("age");
                    String intro = jsonObject.getString("intro");
                    String distance = jsonObject.getString("distance");
                    String time = jsonObject.getString("time");
                    String avater_url = jsonObject.getString("avater_url");
                    Boolean following = jsonObject.getBoolean("following");
                    Boolean followed = jsonObject.getBoolean("followed");
                    String about = jsonObject.getString("about");
                    String zodiac = jsonObject.getString("zodiac");

                    ItemClass itemClass = new ItemClass(
                            user_id,
                            user_name,
                            gender,
                            age,
                            intro,
                            distance,
                            time,
                            avater_url,
                            following,
                            followed,
                            about,
                            zodiac
                    );
                    myList.add(itemClass);
                }
            }

            if (myList.size() > 0) {
                loadMoreRecyclerView.setVisibility(android.view.View.VISIBLE);
                noDataLayout.setVisibility(android.view.View.GONE);
            } else {
                loadMoreRecyclerView.setVisibility(android.view.View.INVISIBLE);
                noDataLayout.setVisibility(android.view.View.VISIBLE);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        // The adapter gets a new list built from all of myList, not just the new page, so ad
        // positions are recomputed from the start each time.
        objects = new ArrayList<>();
        // One AdClass instance fills every ad slot.
        AdClass adClass = new AdClass();
        new CsjSmallAdClass();
        if (myList.size() > 0) {
            for (int i = 0; i < myList.size(); i++) {
                objects.add(myList.get(i));
                // an ad after every fifth item, except at every twentieth
                if ((i + 1) % 20 != 0 && (i + 1) % 5 == 0) {
                    objects.add(adClass);
                }
            }
        }

        baseAdapter.setObject(objects);
        // This runs also when parsing failed above, so both the pull and the load-more indicators
        // are ended.
        swipeRefreshLayout.setRefreshing(false);
        loadMoreRecyclerView.setLoadingFinish();
        super.onPostExecute(postsList);
    }


    /**
     * Blocks on SyncHttp.httpsPostJson and returns the response's userlist array only when errcode
     * is 0. An empty response, a nonzero errcode or malformed JSON yields an empty array, which
     * onPostExecute treats as no new rows. For action list and start 20 the body is
     * {"action":"list","start":20}.
     */
    private static JSONArray getData(String url, String action, int start) {
        JSONArray userList = new JSONArray();
        String postParams = "{\"action\":" +
                "\"" +action +"\"" +
                ",\"start\":" +
                start +
                "}";
        Log.d(TAG, "getData: jsonString " + postParams);
        String result = SyncHttp.httpsPostJson(url, postParams);
        if(!TextUtils.isEmpty(result)) {
            JSONObject mJson = null;
            try {
                mJson = new JSONObject(result);
                int code = mJson.getInt("errcode");
                if (code == 0) {
                    userList = mJson.getJSONArray("userlist");
                    Log.d(TAG, "getData: userList " + userList);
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
