/*
 * Receives the result of the second ping on the network page and hands it to NetworkHandler; a and
 * b do nothing.
 */
package ui.listener;

import android.os.Handler;

import com.code.superproxy.activity.NetworkActivity;

public final class PingYoutubeCallback implements y9.b_2.b_3 {
    public final NetworkActivity activity;

    public PingYoutubeCallback(final NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // 空实现
    }

    @Override
    public final void c(final z9.c_2 pingResult) {
        int what;
        // 102 when g is set, otherwise 103. The message is delivered after 500 ms, and either code
        // goes on to start the last test.
        if (pingResult.g) {
            what = 102;
        } else {
            what = 103;
        }
        final Handler handler = this.activity.handler;
        handler.sendEmptyMessageDelayed(what, 500L);
    }

    @Override
    public final void b() {
        // 空实现
    }
}
