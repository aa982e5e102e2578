/*
 * Sends a user who refused location permission to this app's system details page and checks again
 * on return. checkPermission runs once in onCreate and again from the launcher callback. When
 * myApp reports permission allowed, it finishes into RootMain, or into EnableDeviceGPS when device
 * location is off. Otherwise this screen stays up.
 */
package com.meltafen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

import com.util.CookieUtils;

public class EnableSettingLocation extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enable_setting_location);
        // Permission already allowed moves the user on at once; finish does not stop onCreate, so
        // the button below is still set up.
        checkPermission();
        Button button1 = (Button) findViewById(R.id.gps_btn);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcher.launch(true);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    ActivityResultLauncher launcher = registerForActivityResult(new ResultContract(), new ActivityResultCallback<String>() {
        @Override
        public void onActivityResult(String result) {
            checkPermission();
        }
    });

    /**
     * Each launch writes go_phone_settings = 1 through CookieUtils before the page opens; the
     * Boolean input is unused and the parsed String is ignored by the callback.
     */
    class ResultContract extends ActivityResultContract<Boolean,String> {
        @Override
        public Intent createIntent(Context context, Boolean input) {
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package URI for this app opens its own details page instead of a general list.
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            CookieUtils.addCookieInt("go_phone_settings",1);
            return localIntent;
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
        if(myApp.getInstance().isGpsAllowed()){
            //已有定位权限
            if(myApp.getInstance().isGpsEnable()) {
                Intent intent = new Intent(EnableSettingLocation.this, RootMain.class);
                startActivity(intent);
                finish();
            }else {
                Intent intent = new Intent(EnableSettingLocation.this, EnableDeviceGPS.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
