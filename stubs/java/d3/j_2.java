/*
 * Stand-in for Play Billing's PurchasesResponseListener (not served by any registry); u3.c_2
 * implements it.
 */
package d3;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface j_2 {

    void i(g_2 result, List<Purchase> list);
}
