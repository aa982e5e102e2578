/*
 * Shows a pull-to-refresh list of nearby users loaded from the server's getNearbyUsers address by
 * UserPullTask into a shared LinkedList that backs the adapter. When the view is created it checks
 * GPS and network through myApp. If both are available it either loads at once or, when no
 * latitude is stored yet, starts a background thread that polls until one appears and then
 * messages the handler, which starts the load. Each pull repeats the GPS and network checks before
 * loading, and tapping a row opens UserActivity. onDestroyView stops the polling thread and drops
 * pending handler messages.
 */
package com.meltafen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.view.PullToRefreshBase;
import com.view.PullToRefreshListViewT;
import com.view.adapter.UserPullAdapter;
import com.view.task.UserPullTask;

import java.util.HashMap;
import java.util.LinkedList;

public class Fragment1 extends Fragment {
    /**
     * These fields belong to this instance. Each onCreateView replaces them, and
     * the listeners and handler use whatever was set last.
     */
    private PullToRefreshListViewT mPullRefreshListView;
    private ListView mListView;
    private String url;
    private UserPullAdapter UserpullAdapter;
    /**
     * The same list object is passed to the adapter and to every UserPullTask created here, so
     * both work on one set of entries.
     */
    private LinkedList<HashMap<String, Object>> mListItems;
    /**
     * Set only when onCreateView finds no stored latitude; onDestroyView interrupts it and clears
     * it.
     */
    private Thread gpsThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (gpsThread != null) {
            // Interrupting wakes the thread from its 3-second sleep, and its catch block then
            // returns, so no further message is sent.
            gpsThread.interrupt();
            gpsThread = null;
        }
        // A message already queued by the thread would otherwise start a load after the view is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 必须要在fragment中获得view，再去重写findviewbyid
        View view = inflater.inflate(R.layout.nearby, container, false);
        // Rebuilt on every view creation from myApp.server, and captured by the listeners and the
        // handler through this field.
        url=myApp.server + "/app/getNearbyUsers";

        mPullRefreshListView=(PullToRefreshListViewT) view.findViewById(R.id.pullrefresh);
        mListView = mPullRefreshListView.getRefreshableView();
        mListItems = new LinkedList<HashMap<String, Object>>();
        // The adapter starts over the empty list, with the hosting activity as its context.
        UserpullAdapter =new UserPullAdapter(mListItems, this.getActivity());
        mListView.setAdapter(UserpullAdapter);

        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if(myApp.getInstance().isGpsEnable())
                {
                    if(myApp.getInstance().isNetworkConnected())
                    {
                        // Passes the pull's own refresh type, while the first load and the handler
                        // pass a fixed 1 in that position.
                        UserPullTask UserpullTask=new UserPullTask(mPullRefreshListView,url,1,mPullRefreshListView.getRefreshType(),UserpullAdapter,mListItems);
                        UserpullTask.execute();
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "网络连接失败，请检查网络连接设置",Toast.LENGTH_SHORT).show();
                        // No load will run, so the refresh indicator started by the pull is ended
                        // here.
                        mPullRefreshListView.onRefreshComplete();
                    }
                }
                else
                {
                    Toast.makeText(getActivity(), "GPS定位失败，请开启GPS定位",Toast.LENGTH_SHORT).show();
                    mPullRefreshListView.onRefreshComplete();
                }

            }
        });
        if(myApp.getInstance().isGpsEnable())
        {
            if(myApp.getInstance().isNetworkConnected())
            {
                // An empty latitude string means no position is known yet, so the load waits for
                // the polling thread.
                if(myApp.getInstance().getUserLatitude().toString()==null || myApp.getInstance().getUserLatitude().toString().equals(""))
                {
                    // Shows the refresh indicator for the whole wait, until the handler's load
                    // takes over.
                    mPullRefreshListView.setRefreshing();
                    //判断经纬度是否为空的方法
                    gpsThread = new Thread()
                    {
                        public void run()
                        {
                            int gpsnum=0;
                            // The loop checks every 3 seconds and ends after a non-empty
                            // latitude is seen, sending exactly one message. An interrupt
                            // ends the polling without sending a message.
                            while(gpsnum==0)
                            {

                                try {
                                    sleep(3000);
                                    if(myApp.getInstance().getUserLatitude().toString()!=null&&!myApp.getInstance().getUserLatitude().toString().equals(""))
                                    {
                                        //成功获得精度，纬度，发送消息，达到终止while循环的目的
                                        gpsnum=1;
                                        // The message carries no data, because the handler only
                                        // needs the signal to start loading.
                                        Message m = handler.obtainMessage();
                                        handler.sendMessage(m);
                                    }

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    return;
                                }


                            }
                        }
                    };
                    gpsThread.start();
                }
                else
                {
                    //在当前程序开始，只进行一次，执行刷新操作，显示得到的信息
                    mPullRefreshListView.setRefreshing();
                    // Latitude is already known here, so one load starts at once without a thread.
                    UserPullTask UserpullTask=new UserPullTask(mPullRefreshListView,url,1,1,UserpullAdapter,mListItems);
                    UserpullTask.execute();
                }
            }
            else
            {
                Toast.makeText(this.getActivity(), "网络连接失败，请检查网络连接设置",Toast.LENGTH_SHORT).show();
                // Ends the refresh indicator, since no load starts without a network connection.
                mPullRefreshListView.onRefreshComplete();
            }

        }
        else
        {
            Toast.makeText(this.getActivity(), "GPS定位失败，请开启GPS定位",Toast.LENGTH_SHORT).show();
            mPullRefreshListView.onRefreshComplete();
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent=new Intent(getActivity(),UserActivity.class);
                intent.putExtra("usersDate", mListItems);
                // One is subtracted from the clicked position, so the row at position 1 is sent as
                // index 0.
                intent.putExtra("position", position-1);
                startActivity(intent);
            }
        });
        return view;
    }

    //获得经纬度后刷新列表
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            // Uses the same fixed arguments as the immediate first load, reading the fields set by
            // the latest onCreateView.
            UserPullTask UserpullTask=new UserPullTask(mPullRefreshListView,url,1,1,UserpullAdapter,mListItems);
            UserpullTask.execute();
            super.handleMessage(msg);
        }
        ;
    };



}
