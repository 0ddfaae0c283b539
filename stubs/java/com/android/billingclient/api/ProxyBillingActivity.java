/*
 * Stand-in for Play Billing's ProxyBillingActivity (not served by any registry), the screen that
 * hosts the store's purchase sheet. The stand-in service has no purchase sheet: the flow ends as
 * if the user backed out (code 1, user cancelled), reported to the billing client by broadcast.
 * Only a test's own call to payNextFlowForTest makes the next flow end paid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;

import d3.d_2;

public class ProxyBillingActivity extends Activity {

    private static String paidPurchaseForTest;

    /** For tests only: the next purchase flow ends paid, with this purchase JSON. */
    public static void payNextFlowForTest(String purchaseJson) {
        paidPurchaseForTest = purchaseJson;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent(d_2.ACTION_PURCHASES_UPDATED).setPackage(getPackageName());
        if (paidPurchaseForTest != null) {
            result.putExtra("RESPONSE_CODE", 0);
            result.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST",
                    new ArrayList<>(Collections.singletonList(paidPurchaseForTest)));
            paidPurchaseForTest = null;
        } else {
            result.putExtra("RESPONSE_CODE", 1);
            result.putExtra("DEBUG_MESSAGE", "User canceled.");
        }
        sendBroadcast(result);
        finish();
    }
}
