/*
 * Stand-in for Play Billing's acknowledge task (not served by any registry), under the obfuscated
 * name the app calls: the service acknowledges a purchase it sold; the answer goes to the
 * listener on the main thread.
 */
package d3;

import java.util.concurrent.Callable;

public final class m implements Callable<Object> {

    private final d_2 client;
    private final b_2 params;
    private final c_2 listener;

    public m(d_2 client, b_2 params, c_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        g_2 result = client.acknowledge(params.a);
        client.c.post(() -> listener.e(result));
        return null;
    }
}
