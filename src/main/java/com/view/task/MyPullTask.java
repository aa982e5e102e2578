/*
 * Fetches a page of nearby users, selected by the stored user id and coordinates, and turns each
 * one into an ItemClass row for a MyPullAdapter under a pull-to-refresh list. doInBackground waits
 * a second and calls getSpeCateNews, which leaves the JSON page and its total in static fields.
 * onPostExecute builds the display strings for each row: a gender label, the age with a star sign,
 * a distance in km and a locale-dependent time. It appends the rows to myList and hands the
 * adapter a new list holding them. The static fields are shared by every instance, so
 * onPostExecute reads whatever the latest fetch stored.
 */
package com.view.task;

import android.os.AsyncTask;
import android.util.Log;

import com.meltafen.R;
import com.meltafen.myApp;
import com.service.SyncHttp;
import com.util.CookieUtils;
import com.utils.DateUtil;
import com.util.StandardDate;
import com.util.StringUtil;
import com.view.PullToRefreshListViewT;
import com.view.adapter.ItemClass;
import com.view.adapter.MyPullAdapter;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPullTask extends AsyncTask<Void, Void, String> {
    private static String retStr;
    private static HashMap<String, Object> returnHashMap;
    private static LinkedList<HashMap<String, Object>> returnlinkedList;
    private static ArrayList<ItemClass> returnMyList;
    private static int totalnum;
    private static ArrayList<Object> objects = new ArrayList<>();
    private static JSONArray newslist = new JSONArray();
    private PullToRefreshListViewT pullToRefreshListView;
    private MyPullAdapter baseAdapter;
    private LinkedList<HashMap<String, Object>> linkedList;
    private ArrayList<ItemClass> myList;
    private int cid;
    private String url;
    /**
     * A value of 1 refreshes from offset 0 and 2 appends the next page; any other value makes no
     * request.
     */
    private int pullState;
    private String TAG = "MyPullTask";

    public MyPullTask(PullToRefreshListViewT pullToRefreshListView,
                      String url,
                      int cid, int pullState, MyPullAdapter baseAdapter,
                      ArrayList<ItemClass> myList) {
        this.pullToRefreshListView = pullToRefreshListView;
        this.pullState = pullState;
        this.baseAdapter = baseAdapter;
        this.myList = myList;
        this.cid = cid;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // 添加首页要显示的条目
        if (pullState == 1) {
            // Reset before fetching, so a failed request leaves an empty array rather than an
            // earlier page.
            newslist = new JSONArray();
            return getSpeCateNews(url, cid, returnlinkedList, 0, false);
        } else if (pullState == 2) {
            newslist = new JSONArray();
            // The number of rows already shown is the offset, e.g. 20 rows sends startnid=20.
            return getSpeCateNews(url, cid, returnlinkedList, myList.size(), false);
        }
        return "yes";
    }

    @Override
    protected void onPostExecute(String s) {
        Log.d(TAG, "onPostExecute: myList size " + myList.size());
        Log.d(TAG, "onPostExecute: newslist size " + newslist.length());
        ArrayList<ItemClass> arrayList = new ArrayList<>();

        try {
            // On refresh the list is cleared only inside this check, so a refresh that brings back
            // nothing keeps the old rows.
            if (totalnum > 0 && newslist.length() > 0) {

                if (pullState == 1) {
                    myList.clear();
                }
                if (myList.isEmpty()) {

                }
                for (int i = 0; i < newslist.length(); i++) {
                    JSONObject jsonObject = (JSONObject) newslist
                            .opt(i);
                    String nearbylist_item_uid = jsonObject.getString("nearbylist_item_uid");
                    String nearbylist_item_name = jsonObject.getString("nearbylist_item_name");
                    String nearbylist_item_gender = "";
                    // Either 男 or Man maps to the first label in arrayGender; any other value maps
                    // to the second.
                    if (jsonObject.getString("nearbylist_item_gender").equals("男")
                            || jsonObject.getString("nearbylist_item_gender").equals("Man")) {
                        nearbylist_item_gender = arrayGender[0];
                    } else {
                        nearbylist_item_gender = arrayGender[1];
                    }
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // The age text is the age, the localized unit string, a space, and the star
                    // sign that DateUtil.getConstellation gives for the year, month and day parsed
                    // as yyyy-MM-dd.
                    String nearbylist_item_age = jsonObject.getString("nearbylist_item_age") + myApp.getInstance().getString(R.string.sui_string) + " " + DateUtil.getConstellation(sdf.parse(jsonObject.getString("nearbylist_item_year") + "-" + jsonObject.getString("nearbylist_item_month") + "-" + jsonObject.getString("nearbylist_item_day")));
                    String nearbylist_item_intro = jsonObject.getString("nearbylist_item_intro");
                    double longitude = Double.valueOf(jsonObject.getString(
                            "nearbylist_item_location_longitude").toString());
                    double latitude = Double.valueOf(jsonObject.getString(
                            "nearbylist_item_location_latitude").toString());
                    // The current position comes from CookieUtils. A value that is not a number
                    // throws and ends the loop.
                    double currentLatitude = Double.valueOf(CookieUtils.getUserLatitude());
                    double currentLongitude = Double.valueOf(CookieUtils.getUserLongitude());
                    double distance = StringUtil.getDistance(latitude, longitude,
                            currentLatitude,
                            currentLongitude);
                    // Divides the distance by 1000 and rounds half-up to two places, e.g. 1500
                    // gives "1.50km".
                    BigDecimal b = new BigDecimal(distance / 1000.0);
                    String nearbylist_item_location_distance = b.setScale(
                            2, BigDecimal.ROUND_HALF_UP).toString()
                            + "km";

                    String nearbylist_item_time;
                    StandardDate standardDate = new StandardDate();
                    standardDate.getStandardDateEn(jsonObject.getString("nearbylist_item_time"));

                    // An English locale uses getStandardDateEn and any other locale uses
                    // getStandardDate3, both on the same raw time string.
                    if (myApp.getInstance().getResources().getConfiguration().locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        nearbylist_item_time = standardDate
                                .getStandardDateEn(jsonObject.getString("nearbylist_item_time"));
                    } else {

                        nearbylist_item_time = standardDate
                                .getStandardDate3(jsonObject.getString("nearbylist_item_time"));
                    }

                    String nearbylist_item_avater = (jsonObject.getString("nearbylist_item_avater"));

                    myList.add(new ItemClass(nearbylist_item_uid, nearbylist_item_name, nearbylist_item_gender,
                            nearbylist_item_age, nearbylist_item_intro, nearbylist_item_location_distance,
                            nearbylist_item_time, nearbylist_item_avater, false, false, "", ""));
                }
            }
        } catch (Exception e) {
            // An exception ends the loop. Rows added before it are kept and still passed to the
            // adapter.
            e.printStackTrace();
        }

        // The adapter gets a new ArrayList holding the same items, so later adds or clears on
        // myList do not change that list.
        arrayList.addAll(myList);
        baseAdapter.setList(arrayList);
        baseAdapter.notifyDataSetChanged();

        // Call onRefreshComplete when the list has been refreshed.
        pullToRefreshListView.onRefreshComplete();

        super.onPostExecute(s);
    }

    private static String getSpeCateNews(String url, int cateId,
                                         List<HashMap<String, Object>> linkedList, int startNid, Boolean includecache) {
        if (includecache) {
            linkedList.clear();
        }
        // The query is built from the offset plus the stored user id, longitude and latitude, e.g.
        // "startnid=0&cid=...&clongitude=...&clatitude=...".
        String par = "startnid=" + startNid + "&cid=" + CookieUtils.getUserId()
                + "&clongitude=" + CookieUtils.getUserLongitude() + "&clatitude=" + CookieUtils.getUserLatitude();
        SyncHttp http = new SyncHttp();
        try {
            retStr = http.httpGet(url, par);
            JSONObject jsonObject = new JSONObject(retStr);
            // Success needs ret 0 and a totalnum above 0. Anything else, or any exception, returns
            // "0".
            if (jsonObject.getInt("ret") == 0) {
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                totalnum = dataJsonObject.getInt("totalnum");
                if (totalnum > 0) {
                    newslist = dataJsonObject.getJSONArray("newslist");
                    return "1";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Resolved once, when the class is first loaded, from the app's string resources.
     * myApp.getInstance() must already exist at that point, and later locale changes are not
     * picked up.
     */
    public static final String[] arrayGender = new String[]{myApp.getInstance().getString(R.string.gender_man_string), myApp.getInstance().getString(R.string.gender_woman_string)};
}
