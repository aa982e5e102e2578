/*
 * Shows the activity_user_simple layout and does nothing else.
 */
package com.meltafen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class UserSimpleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_simple);
    }
}
