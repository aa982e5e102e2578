/*
 * Shows toasts through one cached Toast built from the application context, and falls back to a
 * log line when no toast is available.
 */
package com.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class TToast {

    private static Toast sToast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            toast.setText(String.valueOf(msg));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }

    private static Toast getToast(Context context) {
        if (context == null) {
            // With a null context, the last created toast is reused. Before any toast is made, or
            // after reset, it is null, so show only logs.
            return sToast;
        }
        sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);

        return sToast;
    }

    public static void reset() {
        sToast = null;
    }


}
