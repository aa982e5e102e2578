// Stand-in for Google Mobile Ads (not served): the state handed to the initialization listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
