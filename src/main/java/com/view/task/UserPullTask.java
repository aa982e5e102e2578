/*
 * Loads nearby users page by page into a pull-to-refresh list backed by a caller-owned LinkedList
 * of maps. doInBackground sends a GET with the start offset, the stored user id and the stored
 * coordinates. onPostExecute then builds one map per row, with the time formatted for the device
 * language, the age followed by a sign name taken from the birth date, and the distance from the
 * stored user location. Helpers compute distance, fetch an image over HTTP and map a date to one
 * of twelve sign names.
 */
package com.view.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.meltafen.R;
import com.meltafen.myApp;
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

/**
 * Loads one page of nearby users into linkedList as maps keyed by the JSON field names. Rows pass
 * from the background thread through the task's newslist and totalnum fields, not through the String
 * result.
 */
public class UserPullTask extends AsyncTask<Void, Void, String> {

    /**
     * Holds the page parsed by getSpeCateNews. It is reset to empty before each request, so a
     * failed request yields no rows.
     */
    private JSONArray newslist = new JSONArray();
    /**
     * The server's total count. On refresh it starts at -1 and stays there unless a response with
     * ret 0 sets it, so -1 means no valid count and 0 means a valid empty result.
     */
    private int totalnum;
    private static String retStr;
    private static HashMap<String, Object> returnHashMap;
    private PullToRefreshListViewT pullToRefreshListView;
    private BaseAdapter baseAdapter;
    private LinkedList<HashMap<String, Object>> linkedList;
    private static LinkedList<HashMap<String, Object>> returnlinkedList;
    private int pullState;
    private int cid;
    private String url;

    /**
     * Twelve sign names from string resources. Index m is the sign that begins in 0-based calendar
     * month m on day constellationEdgeDay[m].
     */
    public static final String[] constellationArr = new String[]{myApp.getInstance().getString(R.string.xingzuo1),
            myApp.getInstance().getString(R.string.xingzuo2),
            myApp.getInstance().getString(R.string.xingzuo3),
            myApp.getInstance().getString(R.string.xingzuo4),
            myApp.getInstance().getString(R.string.xingzuo5),
            myApp.getInstance().getString(R.string.xingzuo6),
            myApp.getInstance().getString(R.string.xingzuo7),
            myApp.getInstance().getString(R.string.xingzuo8),
            myApp.getInstance().getString(R.string.xingzuo9),
            myApp.getInstance().getString(R.string.xingzuo10),
            myApp.getInstance().getString(R.string.xingzuo11),
            myApp.getInstance().getString(R.string.xingzuo12)};
    /**
     * The first day of the sign that starts in each month, January first. A date before that day
     * belongs to the previous index.
     */
    public static final int[] constellationEdgeDay = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    public static final String[] arrayGender = new String[]{myApp.getInstance().getString(R.string.gender_man_string),
                                                            myApp.getInstance().getString(R.string.gender_woman_string)};

    /**
     * pullState 1 refreshes and 2 loads more after linkedList.size() rows. Any other value skips
     * the request, so onPostExecute only notifies the adapter.
     */
    public UserPullTask(PullToRefreshListViewT pullToRefreshListView, String url,int cid, int pullState, BaseAdapter baseAdapter, LinkedList<HashMap<String, Object>> linkedList) {
        this.pullToRefreshListView = pullToRefreshListView;
        this.pullState = pullState;
        this.baseAdapter = baseAdapter;
        this.linkedList = linkedList;
        this.cid = cid;
        this.url = url;
    }


    @Override
    protected String doInBackground(Void... voids) {
        if (pullState == 1) {
            newslist = new JSONArray();
            totalnum = -1;
            // returnlinkedList is only cleared when addNews is true, and both calls pass false, so
            // it is never touched here.
            return getSpeCateNews(url, cid,returnlinkedList, 0, false);
        } else if (pullState == 2) {
            newslist = new JSONArray();
            // The offset is the row count already shown. totalnum is not reset here and starts at
            // 0 in a new task.
            return getSpeCateNews(url, cid,returnlinkedList, linkedList.size(), false);
        } else {
            return "yes";
        }

    }


    @Override
    protected void onPostExecute(String s) {

        try {

            // A successful refresh with totalnum 0 empties the list. A failed refresh leaves
            // totalnum at -1 and keeps the old rows.
            if (pullState == 1 && totalnum == 0) {
                linkedList.clear();
            }
            if (totalnum > 0 && newslist.length() > 0) {
                if (pullState == 1) {
                    linkedList.clear();
                }
                for (int i = 0; i < newslist.length(); i++) {
                  // The per-row try skips a malformed row and lets the rest of the page load.
                  try {
                    JSONObject item = (JSONObject) newslist.opt(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("nearbylist_item_name", item.getString("nearbylist_item_name"));
                    map.put("nearbylist_item_location_longitude", item.getString("nearbylist_item_location_longitude"));
                    map.put("nearbylist_item_location_latitude", item.getString("nearbylist_item_location_latitude"));
                    StandardDate sd = new StandardDate();
                    String yuyan = myApp.getInstance().getResources().getConfiguration().locale.getLanguage();//获取系统语言
                    if(yuyan.equals("en")){
                        map.put("nearbylist_item_time", sd.getStandardDateEn(item.getString("nearbylist_item_time")));
                    }else{
                        map.put("nearbylist_item_time", sd.getStandardDate3(item.getString("nearbylist_item_time")));
                    }


                    map.put("nearbylist_item_uid", item.getString("nearbylist_item_uid"));
                    map.put("nearbylist_item_avater", item.getString("nearbylist_item_avater"));
                    // Only these two server spellings map to the first gender label, and any other
                    // value becomes the second.
                    if (item.getString("nearbylist_item_gender").equals("男") ||
                            item.getString("nearbylist_item_gender").equals("Man")) {
                        map.put("nearbylist_item_gender", arrayGender[0]);
                    } else {
                        map.put("nearbylist_item_gender", arrayGender[1]);
                    }
                    String pattern = "yyyy-MM-dd";
                    // SimpleDateFormat is lenient by default, so 1990-2-30 parses as March 2. A
                    // non-numeric part throws ParseException, which skips the row.
                    DateFormat df1 = new SimpleDateFormat(pattern);

                    // The age text is the server age, the localized unit, a space and the sign
                    // name. The date is built from separate year, month and day fields: 1990, 5
                    // and 3 give 1990-5-3, which yyyy-MM-dd accepts, and May 3 maps to sign index
                    // 3.
                    map.put("nearbylist_item_age",
                            item.getString("nearbylist_item_age") +
                                    myApp.getInstance().getString(R.string.sui_string) + " " +
                                    getConstellation(
                                            df1.parse(
                                                    item.getString("nearbylist_item_year")
                                                            + "-"
                                                            + item.getString("nearbylist_item_month")
                                                            + "-"
                                                            + item.getString("nearbylist_item_day")
                                            )
                                    )
                    );

                    map.put("nearbylist_item_topic", item.getString("nearbylist_item_topic"));
                    map.put("nearbylist_item_intro", item.getString("nearbylist_item_intro").toString());

                    // llt is the item longitude and llw its latitude. The user's stored latitude
                    // and longitude are passed second, matching getDistance's (lat, lon, lat, lon)
                    // order.
                    double llt = Double.valueOf(item.getString("nearbylist_item_location_longitude").toString());
                    double llw = Double.valueOf(item.getString("nearbylist_item_location_latitude").toString());
                    double s_llt = Double.valueOf(CookieUtils.getUserLatitude());
                    double s_llw = Double.valueOf(CookieUtils.getUserLongitude());
                    double d = getDistance(llw, llt, s_llt, s_llw);
                    // Converts metres to kilometres, rounded half up to two places: 2346 m gives
                    // "2.35km". Non-numeric coordinates throw NumberFormatException and skip the
                    // row.
                    BigDecimal b = new BigDecimal(d / 1000);
                    map.put("nearbylist_item_location", b.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "km");
                    linkedList.addLast(map);
                  } catch (Exception ex) {
                      ex.printStackTrace();
                  }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Stores 0 under fragment_first_load after every completed load, whether or not rows
        // arrived.
        CookieUtils.addCookieInt("fragment_first_load",0);
        // Called once after the whole page is added, so the adapter redraws once per load.
        baseAdapter.notifyDataSetChanged();
        pullToRefreshListView.onRefreshComplete();
        super.onPostExecute(s);
    }


    /**
     * Issues a blocking GET whose query carries startnid, cid set to the stored user id, and the
     * stored longitude and latitude. Returns "1" only when ret is 0 and totalnum is positive, with
     * the page left in newslist. Every other outcome, including a network or JSON error, returns
     * "0".
     */
    private String getSpeCateNews(String url, int cid, List<HashMap<String, Object>> returnList, int startnid, Boolean addNews) {
        if (addNews) {
            returnList.clear();
        }

        String postParams = "startnid=" + startnid + "&cid=" + CookieUtils.getUserId() + "&clongitude=" + CookieUtils.getUserLongitude() + "&clatitude=" + CookieUtils.getUserLatitude();
        SyncHttp syncHttp = new SyncHttp();

        try {
            retStr = syncHttp.httpGet(url, postParams);
            JSONObject jsonObject = new JSONObject(retStr);
            int ret = jsonObject.getInt("ret");
            if (ret == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                totalnum = data.getInt("totalnum");

                if (totalnum > 0) {
                    newslist = data.getJSONArray("newslist");
                    return "1";
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return "0";
        }
        return "0";
    }


    /**
     * Location.distanceBetween writes the distance in metres into results[0], and the float is
     * widened to double.
     */
    public double getDistance(double latitude1, double longitude1,
                              double latitude2, double longitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2,
                results);
        return results[0];
    }

    /**
     * A blocking download decoded with BitmapFactory. It returns null if the URL, the connection
     * or the stream fails, or if the data can't be decoded. It does network I/O on the calling
     * thread, so on Android it must not run on the main thread. Only the connect timeout is set,
     * at 6000 ms.
     */
    public static Bitmap getHttpBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setConnectTimeout(6000);//设置超时
            conn.setDoInput(true);
            conn.setUseCaches(false);//不缓存
            InputStream is = conn.getInputStream();//获得图片的数据流
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 根据日期生成对应星座,返回字符型星座名称
     */
    public static String getConstellation(Date date) {
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH is 0-based, matching the indexes of constellationEdgeDay and
        // constellationArr.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        // January 10 gives month 0, and since 10 < 20 month becomes -1, so the last name, index
        // 11, is returned. March 25 gives month 2, and since 25 >= 21 index 2 is returned.
        if (day < constellationEdgeDay[month]) {
            month = month - 1;
        }
        if (month >= 0)
            return constellationArr[month];
        return constellationArr[11];
    }


}
