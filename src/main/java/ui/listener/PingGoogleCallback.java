/*
 * Receives the result of the first ping on the network page and hands it to NetworkHandler; a and
 * b do nothing.
 */
package ui.listener;

import android.os.Handler;

import com.code.superproxy.activity.NetworkActivity;

public final class PingGoogleCallback implements y9.b_2.b_3 {
    public final NetworkActivity activity;

    public PingGoogleCallback(final NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // 空实现
    }

    @Override
    public final void c(final z9.c_2 pingResult) {
        int what;
        // A set g flag picks 100 (the Speed row), otherwise 101 (the Low row). The message is
        // delivered after 1000 ms, twice the delay of the other two callbacks.
        if (pingResult.g) {
            what = 100;
        } else {
            what = 101;
        }
        final Handler handler = this.activity.handler;
        handler.sendEmptyMessageDelayed(what, 1000L);
    }

    @Override
    public final void b() {
        // 空实现
    }
}
