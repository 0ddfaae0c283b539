/*
 * Receives the result of the last ping on the network page and hands it to NetworkHandler; a and b
 * do nothing.
 */
package ui.listener;

import android.os.Handler;

import com.code.superproxy.activity.NetworkActivity;

public final class PingFacebookCallback implements y9.b_2.b_3 {
    public final NetworkActivity activity;

    public PingFacebookCallback(final NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // 空实现
    }

    @Override
    public final void c(final z9.c_2 pingResult) {
        int what;
        // A set g flag picks 104 (the Speed row), otherwise 105 (the Low row). Either message
        // reaches the handler after 500 ms.
        if (pingResult.g) {
            what = 104;
        } else {
            what = 105;
        }
        final Handler handler = this.activity.handler;
        handler.sendEmptyMessageDelayed(what, 500L);
    }

    @Override
    public final void b() {
        // 空实现
    }
}
