package com.meltafen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.util.CookieUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: each check returns true when the permission is held, and otherwise asks
 * for it; the caller goes on in onRequestPermissionsResult with the same request code.
 */
public class PermissionUtils {

    /** Access to the pictures in storage: from Android 13 on, that is the read-media-images permission. */
    public boolean storage(Activity activity, String rationale, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return readMediaImages(activity, rationale, requestCode);
        }
        return request(activity, rationale, requestCode,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean readMediaImages(Activity activity, String rationale, int requestCode) {
        return request(activity, rationale, requestCode, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** True when every permission asked for was granted; otherwise tells the user. */
    public boolean applyStorageResult(Activity activity, int[] grantResults, String deniedMessage) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            ToastUtils.show(deniedMessage);
        }
        return granted;
    }

    /** Opens the settings page that lets this app install packages. */
    public void toInstallPermissionSettingIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        CookieUtils.addCookieInt("go_phone_settings", 1);
        activity.startActivityForResult(intent, 4);
    }

    private boolean request(Activity activity, String rationale, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        for (String permission : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ToastUtils.show(rationale);
                break;
            }
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
