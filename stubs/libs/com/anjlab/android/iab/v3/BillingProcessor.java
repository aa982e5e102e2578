// Stand-in for anjlab's billing library (a billing service, not rebuilt). It answers unpaid: no
// code of the app ever adds to the owned subscriptions, so every lookup finds none.
package com.anjlab.android.iab.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class BillingProcessor {

    /** Subscriptions the account owns, by product id. */
    static final Map<String, PurchaseInfo> ownedSubscriptions = new HashMap<>();

    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** Connects to the (absent) store and reports it ready on the main thread. */
    public void initialize() {
        new Handler(Looper.getMainLooper()).post(handler::onBillingInitialized);
    }

    public PurchaseInfo getSubscriptionPurchaseInfo(String productId) {
        return ownedSubscriptions.get(productId);
    }

    public void loadOwnedPurchasesFromGoogleAsync(IPurchasesResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onPurchasesSuccess);
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface IPurchasesResponseListener {
        void onPurchasesSuccess();

        void onPurchasesError();
    }
}
