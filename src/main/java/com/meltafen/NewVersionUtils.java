/*
 * Restarts the version check from NewVersionHelper at two points. resume runs after the user
 * returns from the settings screen that NewVersionHelper opened. It consumes the
 * newVersionUpdateOpenStorage flag and starts a prompting check only if write-external-storage is
 * now granted. handlePermission starts a direct-update check when hasPermission is 1; otherwise it
 * shows a dialog whose confirm button starts the same check.
 */
package com.meltafen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.util.CookieUtils;

public class NewVersionUtils {
    private String TAG = "NewVersionResume";

    public void resume(Activity activity) {
        int newVersionUpdateOpenStorage = CookieUtils.getCookieInt("newVersionUpdateOpenStorage");
        Log.d(TAG, "onResume: newVersionUpdateOpenStorage " + newVersionUpdateOpenStorage);
        if (newVersionUpdateOpenStorage == 1) {
            Log.d(TAG, "onResume: newVersionUpdateOpenStorage set 0");
            // The flag is cleared before the permission test, so later resumes do not rerun the
            // check even when permission was refused.
            CookieUtils.addCookieInt("newVersionUpdateOpenStorage", 0);
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // Runs without the up-to-date toast, with the confirm dialog, and with
                // isApplyPermission false.
                new NewVersionHelper(activity, false, true, false)
                        .execute();
            }
        }
    }

    public void handlePermission(Activity activity, int hasPermission,
                                 Boolean isNewestVerTipsShow, String noPermissionString) {
        // Any value other than 1 is treated as not granted.
        if (hasPermission == 1) {
            new NewVersionHelper(activity, isNewestVerTipsShow, false, true).execute();
        } else {
            Dialog tipsDialog = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.tips_string))
                    .setMessage(noPermissionString)
                    .setNegativeButton("不启用",null)
                    .setPositiveButton("启用",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming starts the same check as the granted branch; no
                                    // permission is requested here.
                                    new NewVersionHelper(activity, isNewestVerTipsShow, false, true)
                                            .execute();
                                }
                            }).create();
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.show();
        }
    }
}
