/*
 * Stand-in for Play Billing's SkuDetails (not served by any registry). The app only casts to it;
 * the stand-in service never hands any out.
 */
package com.android.billingclient.api;

public class SkuDetails {
}
