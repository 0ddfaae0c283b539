/*
 * Stand-in for Play Billing's Purchase (not served by any registry): c is the purchase JSON the
 * store sent.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }
}
