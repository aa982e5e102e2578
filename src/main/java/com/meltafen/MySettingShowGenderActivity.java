/*
 * Lets the user choose one of three gender filter options, with a check image marking the chosen
 * row. A click stores the choice in the gender_filter cookie as a 1-based integer and posts it to
 * the server on a background thread. The adapter shows the check only on the row whose index plus
 * one equals the stored value. imageViewChecked holds the check view currently shown, so a click
 * can hide it before showing the new one.
 */
package com.meltafen;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.service.SyncHttp;
import com.util.CookieUtils;

public class MySettingShowGenderActivity extends AppCompatActivity {
    private String TAG = "MySettingShowGenderActivity";

    private ListView listView;
    private ListAdapter listAdapter;
    private String[] genderString;
    /**
     * Shared by getView and the click handler; it stays null until a row matches the stored cookie
     * or is clicked.
     */
    private ImageView imageViewChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting_show_gender);

        myApp.getInstance().setStatusBarColor(MySettingShowGenderActivity.this, R.color.colorWhite);
        myApp.getInstance().setAndroidNativeLightStatusBar(MySettingShowGenderActivity.this, true);

        // 设置主页顶部栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle(R.string.show_gender_string);
        toolbar.setTitleTextColor(0xff000000);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true); // 设置返回键可用
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The order of this array sets the stored code: index 0 is stored as 1, index 1 as 2 and
        // index 2 as 3.
        genderString = new String[]{getString(R.string.man_string), getString(R.string.woman_string), getString(R.string.all_string)};

        // 获取listView对象
        listView = (ListView) findViewById(R.id.settingList);

        // 创建适配器对象
        listAdapter = new ListAdapter();

        // 将适配器对象和listView相绑定
        listView.setAdapter(listAdapter);

        // listView条目的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The previous check is hidden first so only one row shows it, even before the
                // list rebinds.
                if(imageViewChecked != null) {
                    imageViewChecked.setVisibility(View.GONE);
                }
                imageViewChecked = (ImageView) view.findViewById(R.id.imageView);
                imageViewChecked.setVisibility(View.VISIBLE);

                // The rebind this requests happens later on the UI thread, after this handler has
                // written the cookie below, so getView then draws the check from the new value.
                listAdapter.notifyDataSetChanged();

                // Example: tapping the third row (position 2) stores 3 and posts {"gender":3},
                // with the value unquoted as a JSON number.
                CookieUtils.addCookieInt("gender_filter", position + 1);
                new Thread(() -> {
                    updateUserFilterGender(String.valueOf(position + 1));
                }).start();
            }
        });
    }

    private class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return genderString.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are recycled without a holder, so the label and image are looked up again on
            // every bind.
            if(view == null) {
                view = getLayoutInflater().inflate(R.layout.setting_gender_item,null);
            }
            TextView textView;
            textView = (TextView) view.findViewById(R.id.textView);
            textView.setText(genderString[position]);

            int cookieInt = CookieUtils.getCookieInt("gender_filter");
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            // Every row's check is hidden first, because a recycled row may still show the check
            // from its earlier position.
            imageView.setVisibility(View.GONE);
            if(cookieInt - 1 == position) {
                imageViewChecked = (ImageView) view.findViewById(R.id.imageView);
                imageViewChecked.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home: //按了返回键
                finish();   // 结束退出
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called only from the click handler's worker thread, with a value from 1 to 3 that is
     * inserted unquoted.
     */
    private void updateUserFilterGender(String value) {
        SyncHttp.httpsPostJson(myApp.server + "/user/filter", "{\""
                + "gender" + "\":" + value + "}");
    }
}
