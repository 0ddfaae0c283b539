/*
 * Starts the third ping of the network page; its PingFacebookCallback posts 104 or 105 to the
 * page's handler.
 */
package ui.listener;

import com.code.superproxy.activity.NetworkActivity;

// 网络检测页面：Facebook 连通性测试
public final class PingFacebookRunnable implements Runnable {
    public final NetworkActivity activity;

    public PingFacebookRunnable(final NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        y9.b_2 ping = y9.b_2.b("www.facebook.com");
        ping.c();
        // Same steps, in the same order, as the other two pings.
        ping.d = 1;
        ping.a(new PingFacebookCallback(this.activity));
    }
}
