/*
 * Loads one page of moment entries in the background and merges it into the list behind a
 * pull-to-refresh view. doInBackground waits a second, then getSpeCateNews fetches the page and
 * leaves the parsed array and its total in static fields. onPostExecute runs on the UI thread: it
 * copies each entry's source, ptime and digest into the caller's list, notifies the adapter and
 * ends the refresh. The static fields are shared by all instances, so onPostExecute reads whatever
 * the latest fetch stored. The class also holds standalone helpers for distance, image download
 * and the star sign of a date.
 */
package com.view.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.service.SyncHttp;
import com.view.PullToRefreshListViewT;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MomentsPullTask extends AsyncTask<Void, Void, String> {
    /**
     * These fields are static and shared by every instance: getSpeCateNews writes them during
     * doInBackground, and onPostExecute reads them.
     */
    private static String retStr;
    private static HashMap<String, Object> returnHashMap;
    private static LinkedList<HashMap<String, Object>> returnlinkedList;
    private static int totalnum;
    private static JSONArray newslist = new JSONArray();
    private PullToRefreshListViewT pullToRefreshListView;
    private BaseAdapter baseAdapter;
    private LinkedList<HashMap<String, Object>> linkedList;
    private int cid;
    private String url;
    /**
     * A value of 1 reloads the list from offset 0 and 2 appends the next page; any other value
     * makes no request.
     */
    private int pullState;

    public MomentsPullTask(PullToRefreshListViewT pullToRefreshListView,
                           String url,
                           int cid, int pullState, BaseAdapter baseAdapter,
                           LinkedList<HashMap<String, Object>> linkedList) {
        this.pullToRefreshListView = pullToRefreshListView;
        this.pullState = pullState;
        this.baseAdapter = baseAdapter;
        this.linkedList = linkedList;
        this.cid = cid;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // Waits about one second before the request. An interrupt only ends the wait early,
            // and the fetch still runs.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // 添加首页要显示的条目
        if (pullState == 1) {
            newslist = new JSONArray();
            System.out.println("哈哈哈哈");
            return getSpeCateNews(url, cid, returnlinkedList, 0, false);
        } else if (pullState == 2) {
            newslist = new JSONArray();
            // The list's current size is the offset, e.g. with 20 entries shown the request sends
            // startnid=20.
            return getSpeCateNews(url, cid, returnlinkedList, linkedList.size(), false);
        }
        // No request is made in this case, and onPostExecute still works from the static results
        // of the last fetch.
        return "yes";
    }

    @Override
    protected void onPostExecute(String s) {

        // The list is cleared only when the refresh returned items, so a failed refresh keeps it.
        if (pullState == 1 && "1".equals(s)) {
            linkedList.clear();
        }
        try {
            // Both checks matter: totalnum can keep a positive value from an earlier fetch while
            // newslist was reset to empty for this one.
            if (totalnum > 0 && newslist.length() > 0) {
                for (int i = 0; i < newslist.length(); i++) {
                    JSONObject jsonObject = (JSONObject) newslist
                            .opt(i);
                    HashMap<String, Object> localHashMap = new HashMap<>();
                    localHashMap.put("moments_source",
                            jsonObject.getString("source"));
                    localHashMap.put("moments_ptime",
                            jsonObject.getString("ptime"));
                    localHashMap.put("moments_digest",
                            jsonObject.getString("digest"));
                    linkedList.addLast(localHashMap);
                }
            }
        } catch (Exception e) {
            // A missing key makes getString throw, which ends the loop. Entries added before that
            // point stay in the list.
            e.printStackTrace();
        }

        baseAdapter.notifyDataSetChanged();
        // Call onRefreshComplete when the list has been refreshed.
        pullToRefreshListView.onRefreshComplete();

        super.onPostExecute(s);
    }

    private static String getSpeCateNews(String url, int cateId,
                                         List<HashMap<String, Object>> linkedList, int startNid, Boolean includecache) {
        // Callers pass false, so the list argument is left untouched here.
        if (includecache) {
            linkedList.clear();
        }
        // The query string: e.g. startNid 20 and cateId 5 give "startnid=20&cid=5".
        String par = "startnid=" + startNid + "&cid=" + cateId;
        SyncHttp http = new SyncHttp();
        try {
            retStr = http.httpGet(url, par);
            JSONObject jsonObject = new JSONObject(retStr);
            // A ret of 0 marks success. Any other ret, an empty page, or an exception returns "0".
            if (jsonObject.getInt("ret") == 0) {
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                totalnum = dataJsonObject.getInt("totalnum");
                if (totalnum > 0) {
                    newslist = dataJsonObject.getJSONArray("newslist");
                    System.out.println("共" + totalnum + "个用户");
                    return "1";
                } else {
                    System.out.println("暂无内容");
                    return "0";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    public double getDistance(double lat1, double lon1, double lat2,
                              double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        // Location.distanceBetween writes the distance in meters into results[0].
        return results[0];
    }

    public static Bitmap getHttpBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;

        try {
            URL pictureUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) pictureUrl
                    .openConnection();
            // Sets a six-second connect timeout. Any failure leaves bitmap null, so the method
            // returns null.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            in = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 根据日期取得星座
     */
    public static String getConstellation(Date date) {
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Month is 0-based, and a day before the month's edge day belongs to the previous sign.
        // E.g. January 10: 10 < 20, so month becomes -1 and the fallback returns index 11. January
        // 25 stays at index 0.
        if (day < constellationEdgeDay[month]) {
            month = month - 1;
        }
        if (month >= 0) {
            return constellationArr[month];
        }
        // default to return 魔羯
        return constellationArr[11];
    }

    public static final String[] constellationArr = new String[]{"水瓶座",
            "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
            "射手座", "魔羯座"};

    /**
     * Indexed by 0-based month: the day from which the sign at the same index in constellationArr
     * applies.
     */
    public static final int[] constellationEdgeDay = new int[]{20, 19, 21, 21,
            21, 22, 23, 23, 23, 23, 22, 22};
}
