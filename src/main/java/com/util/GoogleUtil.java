package com.util;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleUtil {

    public static boolean isSupportGoogleService(Activity context) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int ret = api.isGooglePlayServicesAvailable(context);
        return ret == ConnectionResult.SUCCESS;
    }

}
