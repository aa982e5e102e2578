package com.meltafen;

/**
 * Shows the terms of service page in a web view.
 */
public class PrivacyTermsActivity extends PrivacyActivity {

    @Override
    protected int getTitleId() {
        return R.string.terms_title_string;
    }

    @Override
    protected int getUrlId() {
        return R.string.terms_url_string;
    }
}
