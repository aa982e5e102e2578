/*
 * Asks for fine location permission and routes by the answer. A grant leads to RootMain, or to
 * EnableDeviceGPS when myApp reports device location off. A lasting refusal leads to
 * EnableSettingLocation. The button chooses between asking and going to settings using a
 * CookieUtils flag and the platform rationale check, and onRequestPermissionsResult sets that flag
 * to 0 once a denial returns without a rationale.
 */
package com.meltafen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.util.CookieUtils;

public class EnableLocation extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enable_location);
        Button button1 = (Button) findViewById(R.id.gps_btn);
        // While the stored flag is 1 the dialog is requested even if the rationale check is false;
        // after it is set to 0, a false rationale check skips the dialog and opens the settings
        // screen.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接提示
                if (CookieUtils.getShouldRequestLocation() == 1 || ActivityCompat.shouldShowRequestPermissionRationale(EnableLocation.this,Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(EnableLocation.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1);
                }else{
                    //永久拒绝
                    Intent intent = new Intent(EnableLocation.this, EnableSettingLocation.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial while the rationale check is still true leaves the user here to tap again; an
        // empty grantResults, as on a cancelled request, is judged by the rationale check alone.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // myApp's getLocation runs before isGpsEnable picks the next screen.
                myApp.getInstance().getLocation();
                if(myApp.getInstance().isGpsEnable()){
                    Intent intent = new Intent(EnableLocation.this, RootMain.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(EnableLocation.this, EnableDeviceGPS.class);
                    startActivity(intent);
                }
                finish();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                //第一次操作 跳转下一页 第二次操作 永久拒绝
                CookieUtils.setShouldRequestLocation(0);
                Intent intent = new Intent(EnableLocation.this, EnableSettingLocation.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
