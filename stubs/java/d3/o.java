/*
 * Stand-in for Play Billing's buy-intent request with product details (not served by any
 * registry), under the obfuscated name the app calls: asks the service to open a purchase of the
 * product with the offer token(s) the bundle carries.
 */
package d3;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class o implements Callable<Bundle> {

    private final d_2 client;
    private final String productId;
    private final String productType;
    private final Bundle extras;

    public o(d_2 client, int apiVersion, String productId, String productType, f_2 flowParams, Bundle extras) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(productId, productType, extras.getStringArrayList("SKU_OFFER_ID_TOKEN_LIST"));
    }
}
