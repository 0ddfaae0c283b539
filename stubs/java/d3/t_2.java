/*
 * Stand-in for Play Billing's purchases query task (not served by any registry), under the
 * obfuscated name the app calls: the service answers with the purchases it knows of (none, unless
 * a test made one), on the main thread.
 */
package d3;

import java.util.concurrent.Callable;

public final class t_2 implements Callable<Object> {

    private final d_2 client;
    private final String productType;
    private final j_2 listener;

    public t_2(d_2 client, String productType, j_2 listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Object call() {
        client.c.post(() -> listener.i(y.i, client.ownedPurchases()));
        return null;
    }
}
