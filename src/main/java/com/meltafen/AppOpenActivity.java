/*
 * Sets the activity_app_open layout as its content and logs one debug line when created; it keeps
 * no other state or behavior.
 */
package com.meltafen;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class AppOpenActivity extends AppCompatActivity {


    private static String TAG = "AppOpenActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_open);
        Log.d(TAG, "onCreate: " );

    }

}
