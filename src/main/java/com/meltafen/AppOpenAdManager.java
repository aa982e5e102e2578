/*
 * Keeps at most one loaded app-open ad and shows it over the last started activity when the app
 * returns to the foreground. loadAd and showAdIfAvailable share the ad and two flags. isLoadingAd
 * stops parallel loads. isShowingAd stops a second show and keeps currentActivity fixed while the
 * ad covers the screen. After each dismissal or failed show, the ad is dropped and a new load
 * begins, so each ad is shown at most once. For VIP users nothing loads and the listener runs at
 * once.
 */
package com.meltafen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads the app-open ad and shows it when the app comes to the foreground; free users only.
 */
public class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppOpenAdManager";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private final Context context;
    private AppOpenAd appOpenAd;
    private boolean isLoadingAd;
    private boolean isShowingAd;
    private Activity currentActivity;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public AppOpenAdManager(Context context) {
        this.context = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        // With no activity started yet there is nothing to show the ad over, and the AppStart
        // screen is skipped.
        if (currentActivity != null && !(currentActivity instanceof AppStart)) {
            showAdIfAvailable(currentActivity, () -> { });
        }
    }

    public void loadAd() {
        // A load already running or an ad already in hand makes another request unnecessary.
        if (isLoadingAd || isAdAvailable() || myApp.isVIP()) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoadingAd = false;
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
            }
        });
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /** Shows the ad if one is loaded; the listener runs once the ad is gone or when there is none. */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (isShowingAd) {
            return;
        }
        // The listener still runs, so a caller waiting on the ad goes on at once. A load is then
        // started for next time, and loadAd itself returns early for VIP users.
        if (!isAdAvailable() || myApp.isVIP()) {
            listener.onShowAdComplete();
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The used ad is cleared before loadAd runs; otherwise isAdAvailable would stay
                // true and no new ad would load.
                appOpenAd = null;
                isShowingAd = false;
                listener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show takes the dismissal path, so the flag is reset and the listener
                // still runs.
                onAdDismissedFullScreenContent();
            }
        });
        // Set before show, so a foreground event during the ad does not start a second one.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is showing, newly started activities do not replace the activity that was
        // current.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
