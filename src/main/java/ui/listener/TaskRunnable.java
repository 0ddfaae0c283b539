/*
 * Runnable whose type picks one of four jobs on target. It can start the second network-page ping,
 * notify advert listeners, pass a new c5.s_2 to task.d.d, or log a warning and call request.a().
 */
package ui.listener;

import android.util.Log;

import com.code.superproxy.activity.NetworkActivity;

import ads.AdCache;
import ads.AdvertManager;
import ads.AdResource;
import ads.AdScene;
import ads.AdvertEvent;
import ads.AdvertListener;
import o9.q0_2;

// 按类型分派的多用途 Runnable
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                NetworkActivity activity = (NetworkActivity) this.target;
                // PingYoutubeCallback later posts 102 or 103 to the page's handler.
                y9.b_2 ping = y9.b_2.b("www.youtube.com");
                ping.c();
                ping.d = 1;
                ping.a(new PingYoutubeCallback(activity));
                break;
            }
            case 1: {
                AdvertManager manager = (AdvertManager) this.target;
                AdResource homeAd = AdCache.getAd(AdScene.HOME, 3);
                AdResource reportAd = AdCache.getAd(AdScene.REPORT, 3);
                // Each listener gets one AdvertEvent with code 5 when a cached ad exists for HOME
                // or REPORT; when neither exists, no listener is notified.
                if (homeAd != null || reportAd != null) {
                    for (AdvertListener listener : manager.listeners) {
                        listener.onAdvertEvent(new AdvertEvent(null, 5));
                    }
                }
                break;
            }
            case 2: {
                c5.t_2 task = (c5.t_2) this.target;
                task.d.d(new c5.s_2(task));
                break;
            }
            default: {
                q0_2.a_2 request = (q0_2.a_2) this.target;
                // The warning includes the action from request.a, and request.a() is called after
                // it.
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + request.a.getAction() + " App may get closed.");
                request.a();
                break;
            }
        }
    }
}
