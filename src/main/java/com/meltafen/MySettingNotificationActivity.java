/*
 * Shows three labelled notification switches and, when one is flipped, posts its new value to the
 * server on a background thread. Each switch starts in the state held in a locally stored cookie.
 * The arrays notificationString, cookieNotificationKey and postNotificationKey are index-aligned,
 * so a row's position picks its label, its cookie key and its request key. Each switch carries its
 * position as its tag, so the one shared listener can find the right key. On Android O and later,
 * each change also deletes the "chat" notification channel through NotificationUtils.
 */
package com.meltafen;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.service.SyncHttp;
import com.util.CookieUtils;
import com.util.NotificationUtils;

public class MySettingNotificationActivity extends AppCompatActivity {
    private String TAG = "MySettingNotificationActivity";

    private ListView listView;
    private ListAdapter listAdapter;
    private String[] notificationString;
    /**
     * Request-body keys, one per row; this array must keep the same length and order as
     * notificationString and cookieNotificationKey, because getView and the listener index all
     * three with the same position.
     */
    private String[] postNotificationKey = {"alert_sound", "vibrate", "new_followers"};
    /**
     * Read in getView to set each switch's starting state: an empty or missing value or "1" shows
     * it on, and any other value shows it off.
     */
    private String[] cookieNotificationKey = {"notification_alert_sound", "notification_vibrate", "notification_new_followers"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting_notification);

        myApp.getInstance().setStatusBarColor(MySettingNotificationActivity.this, R.color.colorWhite);
        myApp.getInstance().setAndroidNativeLightStatusBar(MySettingNotificationActivity.this, true);
        
        // 设置主页顶部栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle(R.string.notification_string);
        toolbar.setTitleTextColor(0xff000000);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true); // 设置返回键可用
        actionBar.setDisplayHomeAsUpEnabled(true);

        // getCount returns this array's length, so it must be filled before the adapter below is
        // attached.
        notificationString = new String[]{getString(R.string.alert_sound_string),
                getString(R.string.vibrate_string), getString(R.string.new_followers_string)};
        Log.d(TAG, "onCreate: notificationString.length " + notificationString.length);

        // 获取listView对象
        listView = (ListView) findViewById(R.id.settingList);

        // 创建适配器对象
        listAdapter = new ListAdapter();

        // 将适配器对象和listView相绑定
        listView.setAdapter(listAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            // The toolbar's up arrow simply closes this screen.
            case android.R.id.home: //按了返回键
                finish();   // 结束退出
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * getItem and getItemId both return the position itself, so rows are identified only by index.
     */
    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return notificationString.length;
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
            // The holder caches the label and switch in the row's tag, so a recycled row can skip
            // looking up its label again.
            class ViewHolder {
                public TextView textView;
                public int position;
                public SwitchCompat switchCompat;
            }
            Log.d(TAG, "getView: position " + position);
            ViewHolder viewHolder;
            if(view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.setting_notification_item,null);
                viewHolder.textView = (TextView) view.findViewById(R.id.textView);
                viewHolder.switchCompat = (SwitchCompat)view.findViewById(R.id.switchView);
                viewHolder.switchCompat.setTag(position);
                view.setTag(viewHolder);         //把数据放入框架中
            }else{
                viewHolder = (ViewHolder)view.getTag();   //将布局取出
            }
            Log.d(TAG, "getView: position " + position);
            Log.d(TAG, "getView: notificationString[position] " + notificationString[position]);
            viewHolder.textView.setText(notificationString[position]);
            // The switch is fetched and retagged on every bind, because a recycled row's tag still
            // holds the position it was first inflated for; without this, a flip would update the
            // wrong key.
            viewHolder.switchCompat = (SwitchCompat)view.findViewById(R.id.switchView);
            viewHolder.switchCompat.setTag(position);
            viewHolder.switchCompat.setOnCheckedChangeListener(onCheckedChangeListener);

            Log.d(TAG, "getView: cookie " + cookieNotificationKey[position] + " " +
                    CookieUtils.getCookie(cookieNotificationKey[position]));
            // Each setChecked call is wrapped in removing and restoring the listener, so binding a
            // row does not fire onCheckedChanged and send a spurious server update. For example, a
            // stored "0" shows the switch off, and an empty value shows it on.
            if(TextUtils.isEmpty(CookieUtils.getCookie(cookieNotificationKey[position]))) {
                // 默认开启
                viewHolder.switchCompat.setOnCheckedChangeListener(null);
                viewHolder.switchCompat.setChecked(true);
                viewHolder.switchCompat.setOnCheckedChangeListener(onCheckedChangeListener);
            } else {
                if(CookieUtils.getCookie(cookieNotificationKey[position]).equals("1")) {
                    viewHolder.switchCompat.setOnCheckedChangeListener(null);
                    viewHolder.switchCompat.setChecked(true);
                    viewHolder.switchCompat.setOnCheckedChangeListener(onCheckedChangeListener);
                } else {
                    viewHolder.switchCompat.setOnCheckedChangeListener(null);
                    viewHolder.switchCompat.setChecked(false);
                    viewHolder.switchCompat.setOnCheckedChangeListener(onCheckedChangeListener);
                }
            }
            return view;
        }
    }

    /**
     * Shared by every switch. It reads the row index from the button's tag, maps checked to "1"
     * and unchecked to "0", and sends the value under postNotificationKey at that index.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Log.d(TAG, "onCheckedChanged: buttonView getTag " + buttonView.getTag());
            String value;
            if(isChecked) {
                value = "1";
            } else {
                value = "0";
            }
            // The request runs on its own thread so the network call stays off the UI thread.
            // Example: turning row 1 off posts {"vibrate":"0"}.
            new Thread(() -> {
                updateNotification(postNotificationKey[(int)buttonView.getTag()], value);
            }).start();

            // The channel is deleted on the UI thread straight after the request thread starts,
            // without waiting for the request to finish.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d(TAG, "onCheckedChanged: deleteNotificationChannels");
                NotificationUtils.deleteNotificationChannels(MySettingNotificationActivity.this, "chat");
            }
        }
    };

    /**
     * The body is built by string concatenation, with key and value wrapped in quotes; the value
     * is always "1" or "0" from the listener.
     */
    private void updateNotification(String key, String value) {
        SyncHttp.httpsPostJson(myApp.server + "/user/notification", "{\""
                + key + "\":\"" + value + "\"}");
    }
}
