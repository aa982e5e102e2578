/*
 * Reads device and app details and controls system-bar visibility for an activity. Each getSystem*
 * method reads one value from Build, the app resources, the package version or secure settings. It
 * hands that value to CookieUtils.addCookie under a fixed key and returns it. getSystemParams
 * calls all six for that side effect alone. The two hideNav methods set immersive-sticky flags on
 * the activity's decor view, and differ only in whether the status bar is also hidden.
 */
package com.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.meltafen.NewVersionHelper;
import com.meltafen.myApp;

import java.util.List;

public class SystemUtils {

	private static String TAG = "SystemUtls";
	   /*隐藏虚拟按键，并且全屏*/
    public static void hideNav(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe from the edge show the bars briefly before they hide
        // again. The LAYOUT flags lay content out as if the bars were absent, so it does not shift
        // when they appear.
        int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN  //全屏
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;//黏性沉浸
        decorView.setSystemUiVisibility(uiOptions);
        Log.d(TAG,"隐藏导航栏");
    }

    /*隐藏虚拟按键（黏性沉浸），不隐藏状态栏*/
    public static void hideNav2(Activity activity){
        int flag = 0;

        flag = flag | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                ;
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(flag);

    }


    /**
     * 获取手机上安装的应用
     */
    public static void getApps(){
        PackageManager pm = myApp.getInstance().getPackageManager();
        // Return a List of all packages that are installed on the device.
        List<PackageInfo >  packages = pm.getInstalledPackages(0);
        StringBuilder sb  = new StringBuilder();
        if(packages != null){
            for(int i =0 ; i < packages.size(); i++){
                String appName =  packages.get(i).packageName;
                sb.append(appName+",");
                if(appName.equals("com.tencent.mm")){
                }
                if(appName.equals("com.tencent.mobileqq")){

                }
            }
        }
    }


    /**
     手机系统信息
     手机系统语言，客户端版本，系统名称，系统设备ID，机型，系统版本
     */
    public static void getSystemParams(){
        // The call order only fixes the order in which cookies are added; the return values are
        // dropped.
        getSystemLang();
        getSystemClientVersion();
        getSystemName();
        getSystemModel();
        getSystemDeviceId();
        getSystemVersion();
    }

    /*获取系统版本号*/
    public static String getSystemVersion(){
        String system_version =   android.os.Build.VERSION.RELEASE;
        Log.d(TAG, "getSystemVersion: system_version "+system_version);
        CookieUtils.addCookie("system_version",system_version);
        return system_version;
    }

    /*获取手机型号*/
    public static String  getSystemModel(){
        String system_model = android.os.Build.MODEL;
        CookieUtils.addCookie("system_model",system_model);
        return  system_model;
    }

    /*获取当前软件的版本号*/
    public static String getSystemClientVersion(){
        String version_id = NewVersionHelper.getVerName(myApp.getInstance().getApplicationContext());
        CookieUtils.addCookie("version_id",version_id);
        return  version_id;
    }

    /*获取手机制造厂商*/
    public static String  getSystemName(){
        String system_name = Build.MANUFACTURER;
        CookieUtils.addCookie("system_name",system_name);
        return  system_name;
    }

    //get system lang
    public static String getSystemLang(){
        // Configuration.locale gives the primary locale, and getLanguage returns its language
        // code, for example "en" or "zh".
        String language = myApp.getInstance().getResources().getConfiguration().locale.getLanguage();
        CookieUtils.addCookie("system_lang",language);
        return  language;
    }

    public static String getSystemDeviceId(){
        // ANDROID_ID is a hexadecimal string read from secure settings. On newer Android releases
        // it is scoped to the app signing key and the user.
        String android_id = Settings.Secure.getString(myApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        CookieUtils.addCookie("device_id",android_id);
        return android_id;
    }
}
