/*
 * Receives banner events from the AdView built on AdLoadTask's BAN path and keeps the shared
 * AdResource's status in step: 3 when loaded, 4 on failure, 5 on impression, 6 on close. On each
 * of these it then hands the entry to the attached AdvertManager, and it skips that step when no
 * handler is set. Clicks and opens are only logged. Unlike the native listener, this one owns the
 * loaded transition, because a banner has no separate load callback.
 */
package ads;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.Locale;

public final class AdListenerSimple extends AdListener {

    public final AdResource ad;

    @Override
    public final void onAdClicked() {
        Log.e("AdResource", "--> onAdClicked()");

    }

    @Override
    public final void onAdClosed() {
        Log.e("AdResource", "--> onAdClosed()");
        ad.status = 6;

        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdClosed(ad);

        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

        Log.e("AdResource", "--> onAdFailedToLoad() loadAdError=" + loadAdError);
        ad.status = 4;
        String out = String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s",
                loadAdError.c, loadAdError.a, loadAdError.b);

        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdLoadFailed(ad);
        }
    }

    @Override
    public final void onAdImpression() {
        Log.e("AdResource", "--> onAdImpression()");
        ad.status = 5;

        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdShown(ad);

        }
    }

    @Override
    public final void onAdLoaded() {

        Log.e("AdResource", "--> onAdLoaded()");
        // The status and time are set before the handler call, so onAdLoaded sees a complete
        // entry.
        ad.status = 3;
        // The time comes from elapsedRealtime, which counts up steadily through sleep, so the age
        // of the ad stays right when the wall clock changes.
        ad.loadedTime = SystemClock.elapsedRealtime();
        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdLoaded(ad);
        }

    }

    @Override
    public final void onAdOpened() {
        Log.e("AdResource", "--> onAdOpened()");
    }

    public AdListenerSimple(AdResource ad) {
        super();
        this.ad = ad;
    }
}
