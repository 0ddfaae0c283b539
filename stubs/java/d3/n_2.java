/*
 * Stand-in for Play Billing's acknowledge timeout task (not served by any registry): the listener
 * hears a timeout.
 */
package d3;

public final class n_2 implements Runnable {

    private final c_2 listener;

    public n_2(c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.e(y.k);
    }
}
