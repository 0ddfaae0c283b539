/*
 * Stand-in for the ping library (not served by any registry), under the names the app calls:
 * b(host) picks the host, c() keeps the default timeout, d is the number of pings, a(listener)
 * pings on a worker thread. Each ping really probes the host with InetAddress.isReachable.
 */
package y9;

import java.net.InetAddress;

import z9.c_2;

public class b_2 {

    /** The listener: c(result) per ping, b() when all are done, a() on an error. */
    public interface b_3 {
        void a();

        void b();

        void c(c_2 result);
    }

    private final String host;

    private int timeoutMs = 1000;

    public int d = 1;

    private b_2(String host) {
        this.host = host;
    }

    public static b_2 b(String host) {
        return new b_2(host);
    }

    public b_2 c() {
        timeoutMs = 1000;
        return this;
    }

    public void a(final b_3 listener) {
        new Thread(() -> {
            for (int i = 0; i < d; i++) {
                c_2 result = new c_2();
                long start = System.nanoTime();
                try {
                    result.g = InetAddress.getByName(host).isReachable(timeoutMs);
                } catch (Exception e) {
                    result.g = false;
                }
                result.d = (System.nanoTime() - start) / 1e6f;
                listener.c(result);
            }
            listener.b();
        }, "ping-" + host).start();
    }
}
