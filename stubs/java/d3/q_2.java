/*
 * Stand-in for Play Billing's purchases-query timeout task (not served by any registry): the
 * listener hears a timeout and an empty list.
 */
package d3;

public final class q_2 implements Runnable {

    private final j_2 listener;

    public q_2(j_2 listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.i(y.k, u6.b_2.t);
    }
}
