package u3;

import app.core.BillingState;
import app.core.PurchaseUpdateListener;

import com.android.billingclient.api.Purchase;

import d3.g_2;
import d3.j_2;

import java.util.List;

/**
 * Hears the answer to the query of existing purchases (BillingSetupListener sends it) and hands
 * it to the app's purchase path, so that a purchase not yet acknowledged gets acknowledged.
 */
public final class c_2 implements j_2 {

    @Override
    public void i(g_2 result, List<Purchase> list) {
        // A new listener per answer, over the one BillingState, so the queried purchases take the
        // same path as purchase updates.
        new PurchaseUpdateListener(BillingState.InstanceHolder.instance).a(result, list);
    }
}
