// Stand-in for anjlab's billing library (a billing service, not rebuilt): one owned purchase.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {

    public final String responseData;
    public final String purchaseData;

    public PurchaseInfo(String responseData, String purchaseData) {
        this.responseData = responseData;
        this.purchaseData = purchaseData;
    }

    public int describeContents() {
        return 0;
    }
}
