/*
 * Shows a pull-to-refresh list of nearby users. When the view is created it registers a broadcast
 * receiver, binds the list saved earlier on the device to the adapter, and starts a refresh. Each
 * refresh hands the shared list, adapter and view to a background task that fetches from the
 * server URL. The list is saved again on stop. Helpers also build an adaptive banner and merge
 * loaded native ads into an item list.
 */
package com.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.meltafen.DataSaveUtil;
import com.meltafen.R;
import com.meltafen.myApp;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.hjq.toast.ToastUtils;
import com.util.CookieUtils;
import com.view.PullToRefreshListViewT;
import com.view.adapter.AdClass;
import com.view.adapter.ItemClass;
import com.view.adapter.MyPullAdapter;
import com.view.adapter.UserPullAdapter;
import com.view.task.UserPullTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class Fragment1 extends Fragment  {
    private static String TAG = "Fragment1";
    private View view;
    /**
     * These view, adapter and list fields are static, so every instance shares them and the latest
     * onCreateView call overwrites them.
     */
    private static ListView mListView;
    private static PullToRefreshListViewT mPullRefreshListView;
    private static UserPullAdapter UserpullAdapter;
    private static LinkedList<HashMap<String, Object>> mListItems;
    private static String url;
    private MyPullAdapter myPullAdapter;
    private AdView adView;
    private FrameLayout adContainerView;
    private List<NativeAd> nativeAdList = new ArrayList<>();
    private ArrayList<Object> objects;
    private ArrayList<ItemClass> myList;
    /**
     * A "roster.refreshNearbyList" broadcast shows the refresh indicator and runs a type 1
     * refresh, the same as the first load in onCreateView.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("roster.refreshNearbyList".equals(intent.getAction())) {
                mPullRefreshListView.setRefreshing(1);
                listRefreshAction(1);
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: called");
        // The static list goes into the bundle as a Serializable, which works because LinkedList
        // implements Serializable.
        outState.putSerializable("mListItems",mListItems);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.nearby, container, false);
        ToastUtils.init(myApp.getInstance());

        IntentFilter filter = new IntentFilter();
        filter.addAction("roster.refreshNearbyList");
        try {
          // From API 26 the three-argument overload passes an explicit export flag; older levels
          // use the two-argument form. Any failure is logged, so the view is still built.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // applies to api 26 or higher
            getContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
          } else {
            getContext().registerReceiver(receiver, filter);
          }
        } catch (Exception e) {
          Log.e(TAG, String.valueOf(e));
        }

        /** Initialize the Google Mobile Ads SDK */
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
          @Override
          public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        Log.d(TAG, "onCreateView: ");
        // This is kept static because listRefreshAction passes it to each UserPullTask.
        url = myApp.server + "/app/ngetNearbyUsers";
        mPullRefreshListView = (PullToRefreshListViewT) view.findViewById(R.id.pullrefresh);
        mListView = (ListView) mPullRefreshListView.getRefreshableView();
        // The saved list is loaded before the adapter is built, so the last stored results show
        // while the first network refresh runs.
        mListItems = new DataSaveUtil().loadLinkedList("nearbyListItems");
        UserpullAdapter = new UserPullAdapter(mListItems, getActivity());
        mListView.setAdapter(UserpullAdapter);
        // A pull gesture refreshes with whatever type the view reports, unlike the fixed type 1
        // used for the first load and for broadcasts.
        mPullRefreshListView.setOnRefreshListener(() -> {
          Log.d(TAG, "onCreateView: Longitude" + CookieUtils.getUserLongitude());
          Log.d(TAG, "onCreateView: Latitude" + CookieUtils.getUserLatitude());
          listRefreshAction(mPullRefreshListView.getRefreshType());
        });
        // Start an initial refresh when the view is created
        mPullRefreshListView.setRefreshing(1);
        // This must run after the adapter and list are assigned above, since the task receives
        // both. The indicator is turned on first so it is visible while the task works.
        listRefreshAction(1);

          return view;
    }

    /**
     * adView must already be set before this runs, because the size and request are applied to it
     * directly.
     */
    private void loadBanner() {
      AdRequest adRequest = new AdRequest.Builder().build();
      AdSize adSize = getAdSize();
      adView.setAdSize(adSize);
      adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
      Display display = getActivity().getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);

      float density = outMetrics.density;

      float adWidthPixels = outMetrics.widthPixels;

      // Converts pixels to dp and truncates. For example, 1080 pixels at density 2.75 gives 392.7,
      // so the banner is 392 dp wide.
      int adWidth = (int) (adWidthPixels / density);

      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    /**
     * Asks for a location update first. Offline, it shows a toast and still ends the refresh, so
     * the spinner does not stay on screen.
     */
    private void listRefreshAction(Integer refreshType) {
        myApp.getInstance().requestLocation();
        if (myApp.getInstance().isNetworkConnected()) {
            myApp.getInstance().getLocation();
            UserPullTask userPullTask = new UserPullTask(mPullRefreshListView,
                    url,
                    1,
                    refreshType,
                    UserpullAdapter,
                    mListItems);
            // The task gets the same adapter and list the ListView uses, so its results show in
            // the list already on screen.
            userPullTask.execute(new Void[0]);
        } else {
          ToastUtils.show(myApp.getInstance().getString(R.string.network_connect_failed_string));
            mPullRefreshListView.onRefreshComplete();
        }
    }

    /**
     * Once the SDK has started, this requests up to 4 native ads, and each callback adds one ad to
     * nativeAdList. myList and myPullAdapter are dereferenced in the callback, so they must be set
     * before any ad arrives. objects is rebuilt here, so each call starts a new merged list.
     */
    private void createNativeAd () {
        objects = new ArrayList<>();
        AdClass adClass = new AdClass();
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "Google SDK Initialized");

                AdLoader adLoader2 = new AdLoader.Builder(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                Log.d(TAG, "Native Ad Loaded");
                                // An ad that arrives after the activity is destroyed is released
                                // and never added to the list.
                                if (getActivity().isDestroyed()) {
                                    nativeAd.destroy();
                                    Log.d(TAG, "Native Ad Destroyed");
                                    return;
                                }
                                nativeAdList.add(nativeAd);
                                Log.d(TAG, "onNativeAdLoaded: nativeAd size " + nativeAdList.size());
                                Log.d(TAG, "onNativeAdLoaded: myList size " + myList.size());
                                // The merge waits until the loader reports it has stopped loading,
                                // so it only runs once for the whole batch rather than once per
                                // ad.
                                if (!adClass.getAdLoader().isLoading()) {
                                    if (myList.size() > 0 && nativeAdList.size() > 0) {
                                        int k = 0;
                                        for (int i = 0; i < myList.size(); i++) {
                                            objects.add(myList.get(i));
                                            // Insert an ad after every fourth item, skipping every twentieth
                                            if ((i + 1) % 20 != 0 && (i + 1) % 4 == 0 && k < nativeAdList.size()) {
                                                objects.add(nativeAdList.get(k));
                                                k += 1;
                                            }
                                        }
                                    }
                                    // This runs even when no items or ads exist; the adapter then
                                    // gets an empty list and the refresh still completes.
                                    myPullAdapter.setObject(objects);
                                    mPullRefreshListView.onRefreshComplete();
                                }
                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();

                adLoader2.loadAds(new AdRequest.Builder().build(), 4);
                adClass.setAdLoader(adLoader2);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Pairs with the registration in onCreateView. The catch covers the case where
            // registration failed and the receiver is not registered.
            getContext().unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves under the same key that onCreateView loads from, so the next view starts with the
        // latest list.
        new DataSaveUtil().saveLinkedList("nearbyListItems", mListItems);
    }
}
