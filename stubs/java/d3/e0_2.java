/*
 * Stand-in for Play Billing's product-details timeout task (not served by any registry): the
 * listener hears a timeout and an empty list.
 */
package d3;

import java.util.ArrayList;

public final class e0_2 implements Runnable {

    private final i_2 listener;

    public e0_2(i_2 listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(y.k, new ArrayList<>());
    }
}
