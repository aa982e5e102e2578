package com.anjlab.android.iab.v3;

/** Test-only: makes the billing stand-in's account own a subscription. */
public final class TestBilling {

    private TestBilling() {
    }

    public static void ownSubscription(String productId) {
        BillingProcessor.ownedSubscriptions.put(productId, new PurchaseInfo("test", "test"));
    }

    public static void reset() {
        BillingProcessor.ownedSubscriptions.clear();
    }
}
