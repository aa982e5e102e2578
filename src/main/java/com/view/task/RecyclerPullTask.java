/*
 * Fetches a page of nearby users with a GET request and shows them as ItemClass rows in a
 * pull-to-refresh recycler with ad placeholders. doInBackground resets newslist and calls getData,
 * which stores the page in newslist and totalnum on the task. onPostExecute formats each entry
 * into display strings and adds it to the caller's myList. The formatting covers gender, age with
 * a constellation from the birth date, distance from the user's stored position, and a
 * locale-dependent upload time. It then rebuilds the adapter's list with an AdClass after every
 * fifth row except every twentieth, and stops both loading indicators.
 */
package com.view.task;

import android.os.AsyncTask;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltafen.R;
import com.meltafen.myApp;
import com.service.SyncHttp;
import com.util.CookieUtils;
import com.utils.DateUtil;
import com.util.StandardDate;
import com.util.StringUtil;
import com.view.LoadMoreRecyclerView;
import com.view.adapter.AdClass;
import com.view.adapter.ItemClass;
import com.view.adapter.RecyclerPullAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches a page of nearby users into the task's newslist. onPostExecute reads that field, not
 * the returned string.
 */
public class RecyclerPullTask extends AsyncTask<Void, Void, String> {
    private static String TAG = "RecyclerPullTask";

    private ArrayList<Object> objects;
    private RecyclerPullAdapter baseAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private int cid;
    /**
     * 1 refreshes from offset 0 and replaces myList; 2 appends from offset myList.size(); other
     * values skip the request.
     */
    private int pullState;
    private String retStr;
    private int totalnum;
    /**
     * The page this task fetched, with its totalnum.
     */
    private JSONArray newslist = new JSONArray();

    private String url;
    private ArrayList<ItemClass> myList;

    /**
     * Built once when the class loads, from app string resources: index 0 is the male label, index
     * 1 the female label.
     */
    public static final String[] arrayGender = {myApp.getInstance().getString(R.string.gender_man_string),myApp.getInstance().getString(R.string.gender_woman_string)};



    public RecyclerPullTask(LoadMoreRecyclerView loadMoreRecyclerView, SwipeRefreshLayout swipeRefreshLayout, String url, int pullState, RecyclerPullAdapter baseAdapter, ArrayList<ItemClass> myList){
        this.loadMoreRecyclerView = loadMoreRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.pullState = pullState;
        this.baseAdapter = baseAdapter;
        this.myList = myList;
        this.cid = cid;
        this.url = url;
        Log.d(TAG, "RecyclerPullTask: ");
    }

    @Override
    protected String doInBackground(Void... params) {
        // 加载数据
        if (pullState==1){ //下拉刷新
            // Reset before each fetch so a failed request leaves no entries to add.
            newslist = new JSONArray();
            return getData(url, 0);

        }
        if (pullState==2){ //上拉加载更多
            newslist = new JSONArray();

            // The offset is the number of users already shown, sent as startnid.
            return getData(url, myList.size());
        }
        // Any other pullState skips the request, so newslist stays empty and nothing is added.
        return "yes";
    }

    //这里的result就是上面doInBackground执行后的返回值，所以这里是string类型
    @Override
    protected void onPostExecute(String result) {
        // Replaced again before the adapter list is built below.
        objects = new ArrayList<>();

        try {

            // Both fields are checked. totalnum may still be left over from an earlier call, but
            // newslist was just reset.
            if(totalnum >0 && newslist.length() >0){

                if (pullState==1){ //下拉刷新
                    myList.clear();
                }

                for (int i = 0; i <newslist.length() ; i++) {
                    try {
                    JSONObject object=(JSONObject) newslist.opt(i);

                    String user_id = object.getString("nearbylist_item_uid");
                    String user_name = object.getString("nearbylist_item_name");
                    String user_sex;
                    // Only the two literal values checked map to arrayGender[0]; any other value,
                    // including an empty one, maps to arrayGender[1].
                    if (object.getString("nearbylist_item_gender").equals("男") || object.getString("nearbylist_item_gender").equals("Man")){
                        user_sex=arrayGender[0];
                    }else {
                        user_sex=arrayGender[1];
                    }

                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    // Parses year-month-day with a lenient SimpleDateFormat, so "1990-3-7" is
                    // accepted; a ParseException skips only this entry via the inner catch.
                    String user_age = object.getString("nearbylist_item_age")+myApp.getInstance().getString(R.string.sui_string)+" "+DateUtil.getConstellation(formatter.parse(object.getString("nearbylist_item_year")+"-"+object.getString("nearbylist_item_month")+"-"+object.getString("nearbylist_item_day")));

                    String user_desc =object.getString("nearbylist_item_intro");
                    double user_longitude = Double.valueOf( object.getString("nearbylist_item_location_longitude").toString());
                    double user_latitude = Double.valueOf( object.getString("nearbylist_item_location_latitude").toString());

                    // getDistance takes latitude before longitude for both points. A missing or
                    // non-numeric stored position throws and skips that entry.
                    double distance = StringUtil.getDistance(user_latitude, user_longitude, (Double.valueOf(CookieUtils.getUserLatitude())), (Double.valueOf(CookieUtils.getUserLongitude())));

                    // Divides by 1000, rounds half up to two places and appends "km": 1234.5
                    // becomes "1.23km".
                    String user_distance = new BigDecimal(distance/1000).setScale(2,BigDecimal.ROUND_HALF_UP).toString()+"km";
                    StandardDate sd = new StandardDate();
                    String upload_time;
                    sd.getStandardDateEn(object.getString("nearbylist_item_time"));
                    // An English locale gets getStandardDateEn; every other language gets
                    // getStandardDate3.
                    if (myApp.getInstance().getResources().getConfiguration().locale.getLanguage().equals("en")) {
                        upload_time=sd.getStandardDateEn(object.getString("nearbylist_item_time"));
                    }else {
                        upload_time=sd.getStandardDate3(object.getString("nearbylist_item_time"));
                    }
                    String user_image_url = object.getString("nearbylist_item_avater");
                    myList.add(new ItemClass(user_id, user_name, user_sex, user_age, user_desc, user_distance,
                            upload_time, user_image_url, false, false, "", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //添加广告
        objects = new ArrayList<>();
        AdClass a= new AdClass();
        // Ads are placed after positions that are multiples of 5 but not 20, e.g. 20 users produce
        // ads after 5, 10 and 15, giving 23 entries.
        if (myList.size() >0){

            for (int i=0; i<myList.size();i++){
                objects.add(myList.get(i));

                if (((i + 1) % 20 != 0) && ((i + 1) % 5 == 0)) {
                    objects.add(a);
                }
            }
        }

        // The adapter receives all of myList each time, not only this page.
        baseAdapter.setObject(objects);

        //关闭 刷新进度条
        swipeRefreshLayout.setRefreshing(false);

        //上拉刷新 关闭动画
        loadMoreRecyclerView.setLoadingFinish();



        super.onPostExecute(result);
    }




    private String getData(String url, int start) {

        Log.d(TAG, "getData: ");
        // Builds the query from the offset plus the user's id and coordinates as stored by
        // CookieUtils, e.g. startnid=0&cid=…&clongitude=…&clatitude=….
        String strParams = "startnid="+start+"&cid="+ CookieUtils.getUserId()+"&clongitude="+CookieUtils.getUserLongitude()+"&clatitude="+CookieUtils.getUserLatitude();

        SyncHttp syncHttp = new SyncHttp();

        try {
            // Blocking call, run from doInBackground. retStr belongs to this task.
            retStr = syncHttp.httpGet(url,strParams);

            JSONObject resultObj = new JSONObject(retStr);
            int ret = resultObj.getInt("ret");

            if(ret == 0) {
                JSONObject dataobj = resultObj.getJSONObject("data");
                // A missing "data" or "totalnum" throws and returns "0" with newslist still empty.
                totalnum = dataobj.getInt("totalnum");

                if(totalnum > 0) {
                    // If "newslist" is missing while totalnum is positive, the throw is caught and
                    // "0" is returned.
                    newslist = dataobj.getJSONArray("newslist");

                }else {
                    return "0";
                }

            }else {
                return "0";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }

        // "1" only when ret is 0, totalnum is positive and newslist was read.
        return "1";

    }
}
