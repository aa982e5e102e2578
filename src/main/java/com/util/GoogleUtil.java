/*
 * Provides two Google Play helpers: one checks whether Play services are usable on the device, the
 * other opens the store.
 */
package com.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleUtil {

    /**
     * Any result other than SUCCESS, such as services being missing or needing an update, gives
     * false.
     */
    public static boolean isSupportGoogleService(Activity context) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int ret = api.isGooglePlayServicesAvailable(context);
        return ret == ConnectionResult.SUCCESS;
    }

    /** Opens this app's page in the store app. */
    public static void GoGooglePlay(Activity context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // no store app installed; nothing to open
        }
    }

}
