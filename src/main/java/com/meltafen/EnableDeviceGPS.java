/*
 * Gets device location switched on before moving to RootMain. onCreate and the button both call
 * openGps. When GoogleUtil.isSupportGoogleService is true, openGps asks the Play services
 * SettingsClient whether a high-accuracy request can be met. When it is false, it opens the system
 * location source settings through an activity result launcher. Each return path (check success,
 * the resolution dialog coming back with request code 1, or the settings screen closing) ends in
 * checkPermission, which opens RootMain when myApp reports location allowed and enabled, or shows
 * gps_layout when it is allowed but disabled.
 */
package com.meltafen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.util.GoogleUtil;

public class EnableDeviceGPS extends AppCompatActivity {
    private LinearLayout gps_layout;
    private LocationRequest locationRequest;
    /**
     * Matched in onActivityResult to recognise the return from the resolution dialog started in
     * enableLocationSettings.
     */
    private int REQUEST_CODE_CHECK_SETTINGS = 1;
    /**
     * Milliseconds: 60*1000 gives 60000 ms, and the fastest interval below halves it to 30000 ms.
     */
    private int LOCATION_UPDATE_INTERVAL = 60*1000;
    private int LOCATION_UPDATE_FASTEST_INTERVAL = LOCATION_UPDATE_INTERVAL / 2;
    private String TAG = "EnableDeviceGPS";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enable_device_gps);
        // Must be looked up before openGps, because a settings check that succeeds can lead to
        // checkPermission, which may set this layout visible.
        gps_layout = (LinearLayout) findViewById(R.id.gps_layout);
        openGps();
        Button button1 = (Button) findViewById(R.id.gps_btn);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGps();
            }
        });
    }

    private void openGps(){
        if (GoogleUtil.isSupportGoogleService(this)) {
            enableLocationSettings();
        }else{
            buildAlertMessageNoGps();
        }
    }

    protected void enableLocationSettings() {
        locationRequest = LocationRequest.create()
                .setInterval(LOCATION_UPDATE_INTERVAL)
                .setFastestInterval(LOCATION_UPDATE_FASTEST_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        // The success listener runs checkPermission at once. Otherwise checkPermission runs only
        // after the dialog or the settings screen returns.
        settingsClient.checkLocationSettings(builder.build())
                .addOnSuccessListener(this, (LocationSettingsResponse response) -> {
                    //GPS开关已经打开
                    checkPermission();
                })
                .addOnFailureListener(this, ex -> {
                    // A failure that is not a ResolvableApiException leaves the screen unchanged;
                    // the button runs the check again.
                    if (ex instanceof ResolvableApiException) {
                        // 跳转系统GPS开关dialog界面
                        ResolvableApiException resolvable = (ResolvableApiException) ex;
                        try {
                            resolvable.startResolutionForResult(this, REQUEST_CODE_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sendEx) {
                            // Ignore the error.
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code leads to the check, whether the dialog was accepted or dismissed;
        // checkPermission reads the current state, not the code.
        if (REQUEST_CODE_CHECK_SETTINGS == requestCode) {
            this.checkPermission();
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * activity result API requires; the String result only triggers a new check.
     */
    ActivityResultLauncher launcher = registerForActivityResult(new ResultContract(), new ActivityResultCallback<String>() {
        @Override
        public void onActivityResult(String result) {
            checkPermission();
        }
    });

    private void buildAlertMessageNoGps() {
        launcher.launch(true);
    }
    /**
     * Maps a launch to the system location source settings; the Boolean input is not read, and
     * parseResult gives the extra "s" or an empty string when no intent returns.
     */
    class ResultContract extends ActivityResultContract<Boolean,String> {
        @Override
        public Intent createIntent(Context context, Boolean input) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            return intent;
        }

        @Override
        public String parseResult(int resultCode, Intent intent) {
            if(intent!=null) {
                return intent.getStringExtra("s");
            }
            return "";
        }
    }
    private void checkPermission(){
        // When location is not allowed nothing happens, so the screen stays and gps_layout stays
        // as it was.
        if(myApp.getInstance().isGpsAllowed()){
            //已有定位权限
            if(myApp.getInstance().isGpsEnable()) {
                Intent intent = new Intent(EnableDeviceGPS.this, RootMain.class);
                startActivity(intent);
                finish();
            }else{
                gps_layout.setVisibility(View.VISIBLE);
            }
        }
    }
}
