/*
 * Process-wide billing holder: the client used by the listeners, and the product details appended
 * by ProductDetailsListener.
 */
package app.core;

import java.util.ArrayList;

public final class BillingState {
 public d3.d_2 billingClient;

 public ArrayList productDetails = new ArrayList<>();

 public static final class InstanceHolder {
  public static final BillingState instance = new BillingState();
 }
}
