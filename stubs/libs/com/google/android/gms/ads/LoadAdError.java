// Stand-in for Google Mobile Ads (not served): the error every load of the stand-in ends with.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
