/*
 * Tracks a store subscription through the anjlab BillingProcessor. init creates and initialises
 * the processor with the license string. Once billing is ready, onBillingInitialized looks up the
 * "free_per" subscription, records "1" or "0" in the subscription cookie and starts an
 * asynchronous refresh of owned purchases. hasSubscription answers from the purchaseInfo cached at
 * that point, so it returns false until initialization completes.
 */
package com.meltafen;

import android.content.Context;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.util.CookieUtils;

public class BPManager implements BillingProcessor.IBillingHandler {

    private BillingProcessor bp;
    /**
     * Stays null until onBillingInitialized finds the subscription, and only that method assigns
     * it.
     */
    private PurchaseInfo purchaseInfo = null;
    private String TAG = "BPManager";

    public void init(Context context) {
        bp = new BillingProcessor(context, context.getResources().getString(R.string.android_purchase_license_string), this);
        bp.initialize();
    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {

        Log.d(TAG, "onBillingInitialized: ");
        purchaseInfo = bp.getSubscriptionPurchaseInfo("free_per");
        if (purchaseInfo != null) {
            CookieUtils.addCookie("subscription", "1");

            Log.d(TAG, "onBillingInitialized: purchaseInfo=" + purchaseInfo + purchaseInfo.responseData);
            Log.d(TAG, "onBillingInitialized: " + purchaseInfo.purchaseData);
            Log.d(TAG, "onBillingInitialized: " + purchaseInfo.describeContents());
        } else {
            CookieUtils.addCookie("subscription", "0");
            Log.d(TAG, "onBillingInitialized: purchaseInfo null");
        }

        // The outcome of the refresh is only logged; it does not update purchaseInfo or the
        // cookie.
        bp.loadOwnedPurchasesFromGoogleAsync(new BillingProcessor.IPurchasesResponseListener() {
            @Override
            public void onPurchasesSuccess() {
                Log.d(TAG, "onPurchasesSuccess: ");
            }

            @Override
            public void onPurchasesError() {
                Log.d(TAG, "onPurchasesError: ");
            }
        });


    }

    public boolean hasSubscription() {

        if (purchaseInfo != null) {
            Log.d(TAG, "hasSubscription: purchaseInfo " + purchaseInfo + purchaseInfo.responseData);
            Log.d(TAG, "hasSubscription: " + purchaseInfo.purchaseData);
            return true;
        } else {
            Log.d(TAG, "hasSubscription: null");
            return false;
        }
    }


}
