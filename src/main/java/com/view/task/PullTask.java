/*
 * Loads a page of news items for a category and merges it into the LinkedList behind a
 * pull-to-refresh list. doInBackground waits a second, sets the static newslist to null and calls
 * getSpeCateNews, which stores a page there only on success. onPostExecute runs on the UI thread
 * and turns each JSON item into a map of display fields. With pullState 1 it rebuilds the list
 * from that page; with pullState 2 it appends the page. It then notifies the adapter and ends the
 * refresh. newslist is static and so is shared by every instance.
 */
package com.view.task;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;

import com.service.SyncHttp;
import com.util.StandardDate;
import com.view.PullToRefreshListViewT;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PullTask extends AsyncTask<Void, Void, String> {
    private static String retStr;
    private static HashMap<String, Object> returnHashMap;
    private static LinkedList<HashMap<String, Object>> returnlinkedList;
    /**
     * null means the current fetch produced no page. Only getSpeCateNews sets it, and only on
     * success.
     */
    private static JSONArray newslist ;
    private PullToRefreshListViewT pullToRefreshListView;
    private BaseAdapter baseAdapter;
    private LinkedList<HashMap<String, Object>> linkedList;
    private int cid;
    private String url;
    private int pullState;

    public PullTask(PullToRefreshListViewT pullToRefreshListView,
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
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // 添加首页要显示的条目
        if (pullState == 1) {
            // Cleared first so that a failed fetch never reuses an earlier page.
            newslist = null;
            return getSpeCateNews(url, cid, returnlinkedList, 0, false);
        } else if (pullState == 2) {
            newslist = null;
            // The list's size is the offset, e.g. 30 rows shown sends startnid=30.
            return getSpeCateNews(url, cid, returnlinkedList, linkedList.size(), false);
        }
        // Any other state makes no request, and onPostExecute then only notifies the adapter and
        // ends the refresh.
        return "yes";
    }

    @Override
    protected void onPostExecute(String s) {
        if (pullState == 1) {
            // Clearing happens only when a page arrived, so a failed refresh keeps the list.
            if (newslist != null) {
                linkedList.clear();
            }
            try {
                // Walking backwards with addFirst keeps the server order: [a, b, c] is inserted as
                // c, b, a and reads a, b, c. With no page, newslist is null, the catch absorbs the
                // failure, and the list stays as it was.
                for (int i = newslist.length() - 1; i >= 0; i--) {
                    JSONObject jsonObject = (JSONObject) newslist.opt(i);
                    HashMap<String, Object> localHashMap = new HashMap<>();
                    localHashMap.put("nid", jsonObject.getInt("nid"));
                    localHashMap.put("newslist_item_title", jsonObject.getString("title"));
                    localHashMap.put("newslist_item_digest", jsonObject.getString("digest"));
                    localHashMap.put("newslist_item_source", jsonObject.getString("source"));
                    localHashMap.put("newslist_item_aid", jsonObject.getString("aid"));

                    StandardDate sd = new StandardDate();
                    // ptime is reformatted by StandardDate before it is stored. The other fields
                    // are stored as raw strings, and nid as an int.
                    String ptime = sd.getStandardDate(jsonObject.getString("ptime"));
                    localHashMap.put("newslist_item_ptime", ptime);
                    localHashMap.put("newslist_item_comments", jsonObject.getString("commentcount"));
                    localHashMap.put("newslist_item_year", jsonObject.getString("bth_year"));
                    localHashMap.put("newslist_item_intro", jsonObject.getString("intro"));
                    localHashMap.put("newslist_item_gender", jsonObject.getString("gender"));
                    linkedList.addFirst(localHashMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (pullState == 2) {
            try {
                // Appends only when the page has a non-null first entry. With no page, the catch
                // below absorbs the failure.
                if (!newslist.isNull(0)) {
                    for (int i = 0; i < newslist.length(); i++) {
                        JSONObject jsonObject = (JSONObject) newslist.opt(i);
                        HashMap<String, Object> localHashMap = new HashMap<>();
                        localHashMap.put("nid", jsonObject.getInt("nid"));
                        localHashMap.put("newslist_item_title",
                                jsonObject.getString("title"));
                        localHashMap.put("newslist_item_digest",
                                jsonObject.getString("digest"));
                        localHashMap.put("newslist_item_source",
                                jsonObject.getString("source"));
                        localHashMap
                                .put("newslist_item_aid", jsonObject.getString("aid"));
                        StandardDate sd = new StandardDate();
                        String ptime = sd.getStandardDate(jsonObject.getString("ptime"));
                        localHashMap.put("newslist_item_ptime", ptime);
                        localHashMap.put("newslist_item_comments",
                                jsonObject.getString("commentcount"));
                        localHashMap.put("newslist_item_year",
                                jsonObject.getString("bth_year"));
                        localHashMap.put("newslist_item_intro",
                                jsonObject.getString("intro"));

                        localHashMap
                                .put("newslist_item_gender", jsonObject.getString("gender"));
                        // New rows go after the existing ones, in server order.
                        linkedList.addLast(localHashMap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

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
        // The query string: e.g. startNid 30 and cateId 5 give "startnid=30&cid=5".
        String par = "startnid=" + startNid + "&cid=" + cateId;
        SyncHttp http = new SyncHttp();
        try {
            retStr = http.httpGet(url, par);
            JSONObject jsonObject = new JSONObject(retStr);
            // newslist is set only when ret is 0 and totalnum is above 0. Otherwise it stays null
            // and "0" is returned.
            if (jsonObject.getInt("ret") == 0) {
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                int totalnum = dataJsonObject.getInt("totalnum");
                if (totalnum > 0) {
                    newslist = dataJsonObject.getJSONArray("newslist");

                    // Logs the whole page under the tag Cookie.
                    Log.d("Cookie", newslist.toString());

                    return "1";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }
}
