/*
 * Fetches one page of posts, sorted by a caller-given key, in the background and shows it in a
 * pull-to-refresh recycler with ad placeholders between posts. doInBackground picks the offset
 * from pullState, and getData posts a JSON body and returns the "postslist" array. onPostExecute
 * parses each entry into an ItemPostsClass in the caller's myList. It then builds the adapter's
 * list from myList, adding AdClass markers unless myApp reports a VIP user, toggles the no-data
 * layout and stops both loading indicators.
 */
package com.view.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltafen.myApp;
import com.service.SyncHttp;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.AdClass;
import com.view.adapter.ItemPostsClass;
import com.view.adapter.RecyclerPostsPullAdapter;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecyclerPostsPullTask extends AsyncTask<Void, Void, JSONArray> {
    private static String TAG = "RecyclerNewPullTask";

    private ArrayList<Object> objects;
    private RecyclerPostsPullAdapter baseAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private int cid;
    /**
     * 1 refreshes from offset 0 and replaces myList; 2 appends from offset myList.size(); other
     * values send no request.
     */
    private int pullState;
    private static String retStr;
    private String action;
    private String currentUserId;
    /**
     * Sent unchanged as the "sort" string field of each request.
     */
    private String sort;
    private static int totalNum;

    private String url;
    private ArrayList<ItemPostsClass> myList;
    private LinearLayout noDataLayout;


    public RecyclerPostsPullTask(LoadMoreRecyclerView loadMoreRecyclerView, SwipeRefreshLayout swipeRefreshLayout, LinearLayout noDataLayout, String url, String action, String currentUserId, String sort, int pullState, RecyclerPostsPullAdapter baseAdapter, ArrayList<ItemPostsClass> myList){
        this.loadMoreRecyclerView = loadMoreRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.noDataLayout = noDataLayout;
        this.pullState = pullState;
        this.baseAdapter = baseAdapter;
        this.myList = myList;
        this.url = url;
        this.action = action;
        this.currentUserId = currentUserId;
        this.sort = sort;
    }

    @Override
    protected JSONArray doInBackground(Void... params) {
        Log.d(TAG, "doInBackground: pullState "+ pullState);

        JSONArray postsList = new JSONArray();

        if (pullState==1){ //下拉刷新
            // Only a refresh is timed; the elapsed milliseconds go to the log under tag "test".
            long start=System.currentTimeMillis();
            postsList = getData(url, action, currentUserId, sort,0);
            Log.i("test",String.format("方法使用时间 %d ms", System.currentTimeMillis()-start));
        }
        if (pullState==2){ //上拉加载更多
            // Offset equals the posts already loaded, e.g. 40 loaded sends start 40.
            postsList = getData(url, action, currentUserId, sort,myList.size());
        }

        return postsList;
    }


    //这里的result就是上面doInBackground执行后的返回值
    @Override
    protected void onPostExecute(JSONArray result) {

        try {

            if (pullState==1){ //下拉刷新
                // Cleared before the length check, so an empty refresh leaves myList empty and the
                // no-data layout appears below.
                myList.clear();
            }

            if(result.length() >0) {

                for (int index = 0; index <result.length(); index++) {
                    JSONObject postsItem=(JSONObject) result.opt(index);


                    String posts_id = postsItem.getString("posts_id");
                    String posts_text = postsItem.getString("text");
                    String user_id = postsItem.getString("user_id");
                    String user_name = postsItem.getString("user_name");
                    String avatar_url = postsItem.getString("avatar_url");

                    // Kept as the array's JSON text; if the field is not an array, getJSONArray
                    // throws and the outer catch stops the loop after the posts already added.
                    String resource_list = postsItem.getJSONArray("resource_list").toString();
                    String comments = postsItem.getString("comments");
                    String likes = postsItem.getString("likes");

                    String create_time = postsItem.getString("create_time");

                    Boolean following = postsItem.getBoolean("following");
                    Boolean followed = postsItem.getBoolean("followed");
                    Boolean liking = postsItem.getBoolean("liking");

                    ItemPostsClass item = new ItemPostsClass(posts_id, posts_text,user_id,user_name, avatar_url, resource_list,comments,likes,create_time,liking,following,followed);

                    myList.add(item);
                }

            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        //添加广告
        objects = new ArrayList<>();
        // One AdClass instance is reused for every ad slot in the list.
        AdClass a= new AdClass();

        try{

            if (myList !=null && myList.size() >0){
                noDataLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);

                // objects is rebuilt from all of myList each run, so positions of ads are counted
                // over the whole list, not just the new page.
                for (int i=0; i<myList.size();i++){
                    objects.add(myList.get(i));

                    Random rnd=new Random();
                    if (myApp.isVIP() == false) {
                        // An ad follows each post whose 1-based position is a multiple of 5 but
                        // not of 20: with 25 posts, ads come after 5, 10, 15 and 25, giving 29
                        // entries.
                        if (((i + 1) % 20 != 0) && ((i + 1) % 5 == 0)) {
                            objects.add(a);
                        }
                    }
                }

            }else {
                //显示无数据提示
                noDataLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
            }

        }catch (Exception e){
            // Errors here are only logged; setObject below still runs with whatever objects holds.
            Log.d(TAG, "onPostExecute: "+e);
        }


        baseAdapter.setObject(objects);

        //关闭 刷新进度条
        swipeRefreshLayout.setRefreshing(false);

        //上拉刷新 关闭动画
        loadMoreRecyclerView.setLoadingFinish();

        super.onPostExecute(result);
    }




    /**
     * Same request as the other post tasks plus "sort", e.g. sort "new", start 0 adds
     * "sort":"new","start":0. An empty or failed response, a nonzero errcode or a missing
     * "postslist" yields an empty array.
     */
    private static JSONArray getData(String url, String action, String currentUserId, String sort, int start) {
        JSONArray postsList = new JSONArray();

        String jsonString ="{"
                +"\"action\":\""+action +"\","
                +"\"current_user_id\":\""+ currentUserId +"\","
                +"\"sort\":\""+ sort+"\","
                +"\"start\":"+ start
                +"}";

        Log.d(TAG, "getData: jsonString "+ jsonString);
        Log.d(TAG, "getData: url "+ url);

        // Blocking call, reached only from doInBackground.
        String response =  SyncHttp.httpsPostJson(url,jsonString);

        Log.d(TAG, "getData: result "+ response);

        if (!TextUtils.isEmpty(response)) {


            try {
                JSONObject resultObj = new JSONObject(response);
                int errcode = resultObj.getInt("errcode");

                if (errcode == 0) {

                    postsList = resultObj.getJSONArray("postslist");

                    Log.d(TAG, "getData: postsList " + postsList);

                    // Static count shared across instances, only logged in the code shown.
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
