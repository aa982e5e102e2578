/*
 * Opens a page from the app's server in a web view under a toolbar, and the toolbar's up button
 * closes the screen. onCreate takes the title and the URL path from getTitleId and getUrlId, so a
 * subclass can show another page by overriding only those two methods.
 */
package com.meltafen;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.meltafen.databinding.PrivacyBinding;

/**
 * Shows the privacy policy page in a web view.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyBinding binding = PrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        myApp.setUpToolbar(this, binding.idToolbar, getTitleId());
        binding.webView.loadUrl(myApp.server + getString(getUrlId()));
    }

    protected int getTitleId() {
        return R.string.privacy_title_string;
    }

    protected int getUrlId() {
        return R.string.privacy_url_string;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
