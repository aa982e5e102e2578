/*
 * Shows the account-disabled screen and, on creation, finishes the AppStart and RootMain
 * activities through their static instance fields whenever either is set.
 */
package com.meltafen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AccountDisabledActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_disabled);

        if (AppStart.instance != null) {
            AppStart.instance.finish();
        }

        if (RootMain.instance != null) {
            RootMain.instance.finish();
        }
    }
}
