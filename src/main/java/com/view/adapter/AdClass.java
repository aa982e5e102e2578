package com.view.adapter;

import com.google.android.gms.ads.AdLoader;

/**
 * Marks a native-ad row in a mixed list.
 */
public class AdClass {

    private AdLoader adLoader;

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
