package app.messaging;

import d3.c_2;
import d3.g_2;

import logging.LogUtil;

/**
 * Hears the answer to a purchase acknowledgement (PurchaseUpdateListener sends them) and logs it.
 */
public final class w implements c_2 {

    @Override
    public void e(g_2 result) {
        // Only logs the result. Nothing else happens here for any outcome.
        LogUtil.log("onAcknowledgePurchaseResponse: " + result.a);
    }
}
