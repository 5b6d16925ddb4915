/*
 * Stand-in for the store's in-app billing, which is not rebuilt here: a purchase always answers
 * unpaid, unless a test's own call to setPaidForTests makes it answer paid. See README.
 */
package com.android.vending.billing;

import android.app.Activity;

public class InAppBilling {
    private static boolean paid = false;

    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean paid);
    }

    /** For tests only: the app never calls this. */
    public static void setPaidForTests(boolean value) {
        paid = value;
    }

    public void purchase(Activity activity, String productId, PurchaseListener listener) {
        listener.onPurchaseFinished(productId, paid);
    }
}
