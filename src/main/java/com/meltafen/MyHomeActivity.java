/*
 * Shows the signed-in user's profile as a two-row list: a name row and an introduction sentence
 * built from values CookieUtils returns. onCreate builds one map per row for a SimpleAdapter.
 * setListViewHeightBasedOnChildren then measures every row and sets the ListView's height to fit
 * them all. The home action in the action bar closes the screen.
 */
package com.meltafen;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.util.CookieUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHomeActivity extends Activity {
    private ListView myhome_list;
    private String myintro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myhome);

        // Joins gender, age, intro and topic into one sentence; a null from any getter appears as
        // the text "null".
        myintro = CookieUtils.getUserGender() + "，" + CookieUtils.getUserAge() + "岁，" + CookieUtils.getUserIntro() + "~希望和大家聊聊" + CookieUtils.getUserTopic() ;
        ActionBar bar = getActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowHomeEnabled(false);
        bar.setTitle("我的主页");
        myhome_list = (ListView) findViewById(R.id.myhomelist);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        String[] profileItems = new String[] {"昵称", "介绍"};
        String[] values = new String[] {CookieUtils.getUserName(), myintro};
        // profileItems and values are parallel arrays, so index i pairs a label with its value.
        // The map keys must match the from array passed to SimpleAdapter below.
        for(int i = 0; i < profileItems.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("myprofile_text1", profileItems[i]);
            map.put("myprofile_text2", values[i]);
            list.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.myprofile_item,
                new String[] {"myprofile_text1", "myprofile_text2"},
                new int[] {R.id.myprofile_text1, R.id.myprofile_text2});
        myhome_list.setAdapter(adapter);
        setListViewHeightBasedOnChildren(myhome_list);
    }
    /**
     * Sums each row's measured height plus the dividers between rows and fixes that as the list's
     * height. For example, two 60px rows with a 1px divider give 60+60+1*(2-1)=121px. Returns
     * unchanged if no adapter is set.
     */
    public void setListViewHeightBasedOnChildren (ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0,len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView (i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
            // regardless of the list's width.
            listItem.measure (0, 0);
            totalHeight += listItem.getMeasuredHeight ();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams ();
        params.height = totalHeight + (listView.getDividerHeight () * (listAdapter.getCount () - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        listView.setLayoutParams (params);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.article_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home://返回键处理逻辑
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
