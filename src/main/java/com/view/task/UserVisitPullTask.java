/*
 * Loads a page of user records on a background thread, then turns each JSON record into a map for
 * a pull-to-refresh list. doInBackground calls getSpeCateNews, which stores the server's count and
 * record array in static fields. onPostExecute then reads those fields on the main thread. It
 * builds one map per record, with a distance from the current user and an age plus star sign, and
 * appends the maps to the caller's list. pullState 1 reloads from offset 0 and clears the list,
 * while 2 asks for records after the ones already shown.
 */
package com.view.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.service.SyncHttp;
import com.util.CookieUtils;
import com.util.StandardDate;
import com.view.PullToRefreshListViewT;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserVisitPullTask extends AsyncTask<Void, Void, String> {

    /**
     * Static, so the count is shared by every instance; getSpeCateNews writes it on the worker
     * thread and onPostExecute reads it on the main thread.
     */
    private static int totalnum;
    /**
     * Reset to an empty array before each request, so a failed or empty reply leaves nothing for
     * onPostExecute to add even when totalnum still holds an earlier count.
     */
    private static JSONArray newslist=new JSONArray();
    private static HashMap<String, Object> returnHashMap;
    private static LinkedList<HashMap<String, Object>> returnlinkedList;
    private static String retStr;
    private BaseAdapter baseAdapter;
    private String url;
    private int cid;
    private int pullState;
    private PullToRefreshListViewT pullToRefreshListView;
    /**
     * Caller-owned list that onPostExecute clears on refresh and appends to on the main thread.
     */
    private LinkedList<HashMap<String, Object>> linkedList;

    public UserVisitPullTask(PullToRefreshListViewT pullToRefreshListView,
                            String url,
                             int cid,
                             int pullState,
                             BaseAdapter baseAdapter,
                             LinkedList<HashMap<String, Object>> linkedList)
    {
        this.pullToRefreshListView=pullToRefreshListView;
        this.pullState=pullState;
        this.baseAdapter=baseAdapter;
        this.linkedList=linkedList;
        this.cid=cid;
        this.url=url;
    }

    @Override
    protected String doInBackground(Void... params) {
        // State 1 is a refresh, so the request starts at offset 0. State 2 loads more and uses the
        // current list size as the start offset: 20 rows shown gives startnid=20.
        if(pullState==1) {
            newslist=new JSONArray();
            return UserVisitPullTask.getSpeCateNews(url,cid,returnlinkedList,0,false);
        }else
        if(pullState==2)
        {
            newslist=new JSONArray();
            return UserVisitPullTask.getSpeCateNews(url,cid,returnlinkedList,linkedList.size(),false);
        }
        // Any other state makes no request.
        return "yes";
    }
    /**
     * HashMap<String, Object> item：浏览我的用户所拥有的信息
     * nearbylist_item_name 姓名
     * nearbylist_item_location_longitude 经度
     * nearbylist_item_location_latitude 纬度
     * nearbylist_item_time 浏览时间
     * nearbylist_item_avater 头像
     * nearbylist_item_gender 性别
     * nearbylist_item_age 年龄和星座
     */
    @Override
    protected void onPostExecute(String result) {

        // Clearing here, on the main thread after the download, keeps the old rows visible until
        // the new ones are ready.
        if(pullState==1) {
            linkedList.clear();
        }
        // Each record has its own try. A bad field in one record skips only that record, and the
        // later ones are still added.
            if(totalnum>0&&newslist.length()>0) {
                for (int i = 0; i < newslist.length(); i++) {
                  try {
                    JSONObject obj = (JSONObject) newslist.opt(i);
                    double longitude,latitude;
                    HashMap<String, Object> item = new HashMap<String, Object>();
                    item.put("nearbylist_item_name", obj.getString("nearbylist_item_name"));
                    item.put("nearbylist_item_location_longitude", obj.getString("nearbylist_item_location_longitude"));
                    item.put("nearbylist_item_location_latitude", obj.getString("nearbylist_item_location_latitude"));
                    // The visit time is read from the nearbylist_item_time_visit key and formatted
                    // by StandardDate before it is stored under nearbylist_item_time.
                    item.put("nearbylist_item_time", new StandardDate().getStandardDate2(obj.getString("nearbylist_item_time_visit")));
                    item.put("nearbylist_item_uid", obj.getString("nearbylist_item_uid"));
                    item.put("nearbylist_item_avater", obj.getString("nearbylist_item_avater"));
                    item.put("nearbylist_item_gender", obj.getString("nearbylist_item_gender"));
                    DateFormat f = new SimpleDateFormat("yyyy-MM-dd");

                    // The age text is the age field, then 岁, then the star sign. The sign comes
                    // from a birth date built as year-month-day and parsed with yyyy-MM-dd. A
                    // parse failure throws into the outer catch and drops this record.
                    item.put("nearbylist_item_age", obj.getString("nearbylist_item_age") + "岁 " + getConstellation(f.parse(obj.getString("nearbylist_item_year") + "-" + obj.getString("nearbylist_item_month") + "-" + obj.getString("nearbylist_item_day"))));
                    item.put("nearbylist_item_topic", obj.getString("nearbylist_item_topic"));
                    item.put("nearbylist_item_intro", obj.getString("nearbylist_item_intro").toString());
                    // Distance is optional: if the coordinates don't parse, this inner catch
                    // leaves the item without nearbylist_item_location, but the item is still
                    // added.
                    try {
                    longitude = Double.valueOf(obj.getString("nearbylist_item_location_longitude").toString());
                    latitude = Double.valueOf(obj.getString("nearbylist_item_location_latitude").toString());
                    // getDistance returns metres between the record's point and the current user's
                    // point from CookieUtils; the longitude variable is reused to hold that
                    // distance.
                    longitude = getDistance(latitude, longitude, Double.valueOf(CookieUtils.getUserLatitude()), Double.valueOf(CookieUtils.getUserLongitude()));
                    // Converts metres to km with two decimals, rounding half-up: 1234.5 m becomes
                    // 1.2345 and is shown as 1.23km.
                    item.put("nearbylist_item_location", new BigDecimal(longitude/1000).setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "km");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    linkedList.addLast(item);
                  }catch (Exception e) {
                    e.printStackTrace();
                  }
                }
            }
        // Call onRefreshComplete when the list has been refreshed.
        baseAdapter.notifyDataSetChanged();
        // Ends the view's loading state after the adapter has been told about the new rows.
        pullToRefreshListView.onRefreshComplete();
        super.onPostExecute(result);
    }

    /**
     * @param url
     *            请求地址
     * @param cid
     *            类别ID（请求中使用当前用户的id）
     * @param list
     *            list集合
     * @param startNid
     *            起始排列序号
     * @param clear
     *            true是先清空list
     * @return 有记录返回"1"，否则返回"0"
     */
    private static String getSpeCateNews(String url,int cid,
                                         List<HashMap<String, Object>> list, int startNid, Boolean clear) {
        // Both callers pass clear=false, so the list is not touched here.
        if (clear)
            list.clear();
        // The cid argument is not sent; the query's cid is the current user's id, followed by the
        // user's stored longitude and latitude.
        String sp = "startnid=" + startNid + "&cid=" + CookieUtils.getUserId()
                +"&clongitude="+CookieUtils.getUserLongitude()
                +"&clatitude="+CookieUtils.getUserLatitude();
        SyncHttp http = new SyncHttp();
        try {
            retStr = http.httpGet(url, sp);
            JSONObject jsonObjectRoot = new JSONObject(retStr);
            // Only ret 0 counts as success. totalnum is stored before the branch, so a reply with
            // a count of 0 also overwrites an older total.
            if (jsonObjectRoot.getInt("ret") == 0){
                JSONObject jSend = null;
                jSend = jsonObjectRoot.getJSONObject("data");
                totalnum = jSend.getInt("totalnum");
                if(totalnum>0) {
                    // Only this branch replaces newslist; every other path leaves the empty array
                    // set in doInBackground.
                    newslist = jSend.getJSONArray("newslist");
                    System.out.println("共收藏"+totalnum+"个用户");
                    return "1";
                }else {
                    System.out.println("暂无收藏");
                    return "0";
                }
            } else{
                return "0";
            }
        } catch (Exception e) {
            // Network, JSON and missing-key errors all end here and yield "0".
            e.printStackTrace();
            return "0";
        }
    }

    // 根据经纬度，计算两个坐标之间的直线距离，单位为米。
    public double getDistance(double startLatitude, double startLongitude,
                                     double endLatitude, double endLongitude) {
        // Location.distanceBetween writes the distance in metres into results[0]; one slot is
        // enough because no bearings are wanted.
        float[] results = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0];
    }

    /**
     * 下载网络图片
     * @param url
     * @return
     */
    public static Bitmap getHttpBitmap(String url) {
        Bitmap bitmap = null;
        try {
            // Returns null if connecting, reading or decoding fails. The connect timeout is 6000
            // ms, and decodeStream itself returns null for data it can't decode.
            HttpURLConnection conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * 星座
     *
     */
    public final static String[] constellationArr = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
    /**
     * Each 0-based month index holds the first day of the sign at that same index; earlier days in
     * that month belong to the previous sign.
     */
    public final static int[] constellationEdgeDay = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    public static String getConstellation(Date date) {
        if (date == null) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // For example, 10 Feb is month 1 and day 10 < 19, so month becomes 0 and the result is
        // constellationArr[0]. 25 Mar is month 2 and 25 ≥ 21, so the index stays 2.
        if (day < constellationEdgeDay[month]) {
            month = month - 1;
        }
        // Only January days before the 20th drop to -1, and that case falls through to index 11.
        if (month >= 0) {
            return constellationArr[month];
        }
        // default to return 魔羯
        return constellationArr[11];
    }
}
