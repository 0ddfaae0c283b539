/*
 * Receives lifecycle events for native ads (AdLoadTask registers it on the NAV path) and turns
 * them into status codes on the shared AdResource: 6 on close, 4 on load failure, 5 on impression.
 * After each status change it forwards the entry to the attached AdvertManager, and it does
 * nothing more when no handler is set. Clicks are only recorded through AdvertTracker, and a load
 * is only logged here, because the native-ad listener on the same loader records the loaded ad.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.Locale;


public final class AdListenerLogged extends AdListener {
    public final AdResource ad;


    @Override
    public final void onAdClicked() {
        Log.e("AdResource", "--> onAdClicked()");
        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            // The click record joins the placement's location and the ad unit, and it is written
            // only while a handler is attached.
            AdvertTracker.log("<"+ad.placement.getAdvLocation()+">广告被点击" + " ## " + ad.adUnit);

        }
    }

    @Override
    public final void onAdClosed() {
        Log.e("AdResource", "--> onAdClosed()");
        // The status is written before the handler call, so onAdClosed already sees 6 on the
        // entry.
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

    /**
     * The status is left unchanged here; NativeAdListener sets 3 and stores the loaded ad.
     */
    @Override
    public final void onAdLoaded() {
        Log.e("AdResource", "--> onAdLoaded()");

    }

    @Override
    public final void onAdOpened() {
        Log.e("AdResource", "--> onAdOpened()");
    }

    public AdListenerLogged(AdResource ad) {
        super();
        this.ad = ad;
    }
}
