/*
 * Delayed task from postShowInsetAd that rebuilds the host's inset ad. When the host is resumed
 * and its refreshInsetAd flag is set, it destroys the current ad and posts a DelayedShowTask 50 ms
 * later with the same scene, container and size value.
 */
package ads;

import android.util.Log;
import android.view.ViewGroup;

public final class PendingInsetRefresh implements Runnable {

    public final ViewGroup container;
    public final InsetAdActivity host;
    public final AdScene holder;
    /**
     * Holds the value passed to postShowInsetAd as size, not a position.
     */
    public final int index;

    public PendingInsetRefresh(InsetAdActivity s, AdScene pH, ViewGroup pC, int pN) {
        host = s;
        holder = pH;
        container = pC;
        index = pN;
    }

    @Override
    public void run() {
        Log.e(host.tag, "-->  pendingRefreshInsetAd()  isResumed=" + host.resumed + "  refreshInsetAd=" + host.refreshInsetAd);
        // If either condition fails, the refresh is dropped and nothing is rescheduled.
        if (!host.resumed || !host.refreshInsetAd)
            return;
        Log.e(host.tag, "--> refreshInsetAd()");
        host.destroyInsetAd();
        host.handler.postDelayed(new DelayedShowTask(host, holder, container, index), 50);
    }
}
