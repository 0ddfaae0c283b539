/*
 * Stand-in for Play Billing's product-details query task (not served by any registry), under the
 * obfuscated name the app calls: the service looks each product up in its catalogue and the
 * answer goes to the listener on the main thread.
 */
package d3;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class d0_2 implements Callable<Object> {

    private final d_2 client;
    private final l_2 params;
    private final i_2 listener;

    public d0_2(d_2 client, l_2 params, i_2 listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        ArrayList<h_2> found = new ArrayList<>();
        for (l_2.b_2 product : params.a) {
            h_2 details = client.findProduct(product.a, product.b);
            if (details != null) {
                found.add(details);
            }
        }
        client.c.post(() -> listener.a(y.i, found));
        return null;
    }
}
