/*
 * Runnable whose type picks the job. 0 starts the first ping of the network page; any other value
 * refreshes the AdvertManager held in target.
 */
package ui.listener;

import com.code.superproxy.activity.NetworkActivity;

import ads.AdvertManager;

public final class NetworkPingRunnable implements Runnable {
    public final int type;
    public final Object target;

    public NetworkPingRunnable(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                NetworkActivity activity = (NetworkActivity) this.target;
                // The callback later posts 100 or 101 to the page's handler after 1000 ms, and
                // that message fills googleResult.
                y9.b_2 ping = y9.b_2.b("www.google.com");
                ping.c();
                ping.d = 1;
                ping.a(new PingGoogleCallback(activity));
                break;
            }
            default: {
                ((AdvertManager) this.target).refresh();
                break;
            }
        }
    }
}
