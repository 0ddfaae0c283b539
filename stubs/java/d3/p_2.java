/*
 * Stand-in for Play Billing's plain buy-intent request (not served by any registry), under the
 * obfuscated name the app calls: it carries no offer token.
 */
package d3;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class p_2 implements Callable<Bundle> {

    private final d_2 client;
    private final String productId;
    private final String productType;

    public p_2(d_2 client, String productId, String productType, int kind) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(productId, productType, null);
    }
}
