package com.meltafen;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.util.CookieUtils;
import com.util.ImageWithCookieLoader;

import org.apache.http.client.CookieStore;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.XMPPConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The application: the app's singleton, its login, location and ad state, and the status-bar
 * helpers its screens share.
 */
public class myApp extends Application {

    private static myApp instance;

    /** The backend every URL is built on: R.string.server_url_string, unless a test points it elsewhere. */
    public static String server;

    public static XMPPConnection xmppConnection;
    public static ChatManager chatManager;

    /** What the steps of the older sign-up wizard collect before they send it. */
    public String user_name, user_email, user_gender, user_year, user_month, user_day, user_age;

    /** How the lists show images through Universal Image Loader. */
    public DisplayImageOptions options;

    private AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        server = getString(R.string.server_url_string);
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new ImageWithCookieLoader(this)).defaultDisplayImageOptions(options).build());
        appOpenAdManager = new AppOpenAdManager(this);
        appOpenAdManager.loadAd();
        registerActivityLifecycleCallbacks(appOpenAdManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenAdManager);
        new BPManager().init(this);
    }

    public static myApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** Signed up means the profile that sign-up step 2 fills in came back from the server. */
    public boolean isSignUpCompleted() {
        return !TextUtils.isEmpty(CookieUtils.getUserName()) && !TextUtils.isEmpty(CookieUtils.getUserGender());
    }

    /** The subscription state BPManager stores from billing. */
    public static boolean isVIP() {
        return "1".equals(CookieUtils.getCookie("subscription"));
    }

    /** The server marks a disabled account in the session values it sends. */
    public static boolean isDisabled() {
        return "1".equals(CookieUtils.getCookie("_qqq_user_disabled"));
    }

    /** Unread message counts of the older chat screens: one map of peer id to count per entry. */
    public List<Map<String, String>> getUnReadMessageNums() {
        String saved = CookieUtils.getCookie("unReadMessageNums");
        List<Map<String, String>> nums = saved == null ? null
                : new Gson().fromJson(saved, new TypeToken<List<Map<String, String>>>() { }.getType());
        return nums == null ? new ArrayList<>() : nums;
    }

    public void saveUnReadMessageNums(List<Map<String, String>> nums) {
        CookieUtils.addCookie("unReadMessageNums", new Gson().toJson(nums));
    }

    public String getUserLatitude() {
        return CookieUtils.getUserLatitude();
    }

    public CookieStore getCookie() {
        return CookieUtils.getCookie();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isGpsAllowed() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isGpsEnable() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Refreshes the location where it may be read, else leads to the screen that enables it. */
    public void requestLocation() {
        if (!isGpsAllowed()) {
            startActivity(new Intent(this, EnableLocation.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (!isGpsEnable()) {
            startActivity(new Intent(this, EnableDeviceGPS.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            getLocation();
        }
    }

    /** Stores the last known fix, and asks each enabled provider for a fresh one. */
    @SuppressWarnings("MissingPermission")
    public void getLocation() {
        if (!isGpsAllowed()) {
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        LocationListener listener = this::saveLocation;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                saveLocation(last);
            }
            manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        }
    }

    private void saveLocation(Location location) {
        CookieUtils.addCookie("_qqq_user_latitude", String.valueOf(location.getLatitude()));
        CookieUtils.addCookie("_qqq_user_longitude", String.valueOf(location.getLongitude()));
    }

    public boolean isGoogleOpenAdAvailable() {
        return appOpenAdManager.isAdAvailable();
    }

    public void showAdIfAvailable(Activity activity, AppOpenAdManager.OnShowAdCompleteListener listener) {
        appOpenAdManager.showAdIfAvailable(activity, listener);
    }

    public static void setStatusBarColor(Activity activity, int colorResId) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }

    /** dark: dark status-bar text and icons, for a light status bar. */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A white status bar with dark icons, and the toolbar as the action bar: black title, back arrow. */
    public static void setUpToolbar(AppCompatActivity activity, Toolbar toolbar, int titleId) {
        setStatusBarColor(activity, R.color.colorWhite);
        setAndroidNativeLightStatusBar(activity, true);
        toolbar.setTitle(titleId);
        toolbar.setTitleTextColor(Color.BLACK);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /** Copies the picked content into the file; where it can't be read, shows the text and returns null. */
    public static File copyToFile(Context context, Uri uri, File file, int failedTextId) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
            return file;
        } catch (Exception e) {
            ToastUtils.show(context.getString(failedTextId));
            return null;
        }
    }

    public static void setActivityTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
