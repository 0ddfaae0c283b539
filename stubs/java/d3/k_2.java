/*
 * Stand-in for Play Billing's PurchasesUpdatedListener (not served by any registry), under the
 * obfuscated name the app calls.
 */
package d3;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface k_2 {

    void a(g_2 result, List<Purchase> list);
}
