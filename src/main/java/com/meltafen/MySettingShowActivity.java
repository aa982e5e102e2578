/*
 * Shows the activity_my_setting_show layout and adds no logic, menu handling or state of its own.
 */
package com.meltafen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MySettingShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting_show);
    }
}
